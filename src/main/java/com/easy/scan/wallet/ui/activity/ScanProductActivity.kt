/*
 * Shows the result page for the barcode held in ScanBarcodeManager, starting with a Lottie loading
 * overlay. VIP users go straight to showResult. Other users load a collapsible banner, and either
 * its completion lambda or a runnable posted 2 seconds later calls showResult, whichever comes
 * first. showResult runs once: it hides the overlay, offers an entrance ad and then a notification
 * prompt, adds a shimmer placeholder, requests product data from the view model and collects
 * productInfoFlow to place a food or product fragment. onDestroy removes the pending runnable.
 */
package com.easy.scan.wallet.ui.activity

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View

import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import outroot.AdLauncher

import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.BarUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.ad.AdShowManager
import com.easy.scan.wallet.ad.AdBannerHelper
import com.easy.scan.wallet.help.EntranceAds
import com.easy.scan.wallet.manager.ScanBarcodeManager
import com.easy.scan.wallet.subscription.VipInfoManager
import com.easy.scan.wallet.ui.dialog.NotificationDialog
import com.easy.scan.wallet.ui.fragment.qrcode.NewScanFoodFragment
import com.easy.scan.wallet.ui.fragment.qrcode.NewScanProductFragment
import com.easy.scan.wallet.viewmodel.ScanResultViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdView

import adjective.AdUnitIds

import binding.ActivityScanProductBinding

import com.easy.scan.wallet.util.showSafely

import kotlinx.coroutines.launch

import adlistener.AdListener

class ScanProductActivity : BaseActivity<ActivityScanProductBinding>() {

    private val viewModel: ScanResultViewModel by viewModels()

    /**
     * Both the banner lambda and finishRunnable can call showResult, so this flag makes its body
     * run at most once.
     */
    private var resultShown = false
    /**
     * True while the Lottie overlay is visible; the back callback reads it to ignore presses.
     */
    private var isLoading = false

    private val handler = Handler(Looper.getMainLooper())

    // Shows the result after the delay even if the banner callback has not fired yet.
    private val finishRunnable = Runnable {
        loadResult(this)
    }

    /**
     * The result is ignored, so a granted or denied answer changes nothing here.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ScanProductActivity::class.java))
        }

        private fun onBackClick(activity: ScanProductActivity, view: View) = activity.finish()


        private fun loadResult(activity: ScanProductActivity) {
            activity.showResult()
        }
    }


    override fun inflateBinding(): ActivityScanProductBinding {
        return ActivityScanProductBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // releaseOrientation is called only on API 26 exactly, and before super.onCreate, so it
        // runs ahead of the base class setup.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            releaseOrientation()
        }
        super.onCreate(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val product = ScanBarcodeManager.barcode
        // With no barcode the method returns early, so there is no overlay, no ad and no back
        // callback, and back keeps its default behaviour.
        if (product == null) {
            return
        }

        BarUtils.setStatusBarColor(this, 0)
        showLoading()

        if (VipInfoManager.instance().isVipActive()) {
            showResult()
        } else {
            loadBanner()
            // This is the 2000 ms fallback: if the banner lambda has not run by then,
            // finishRunnable calls showResult.
            handler.postDelayed(finishRunnable, 2000L)
        }

        onBackPressedDispatcher.addCallback {
            // Back is ignored while the loading animation is visible.
            if (isLoading) return@addCallback
            // The exit ad is requested and the activity then finishes at once, without waiting for
            // the ad.
            EntranceAds.showExitAd(ScanBarcodeManager.entrance, this@ScanProductActivity)
            finish()
        }
    }

    private fun showLoading() {
        isLoading = true
        binding.loadingLayout.visibility = View.VISIBLE
        binding.lottie.playAnimation()
    }

    private fun hideLoading() {
        isLoading = false
        binding.loadingLayout.visibility = View.GONE
        binding.lottie.cancelAnimation()
    }


    private var loadingView: View? = null
    private var loadingShimmer: ShimmerFrameLayout? = null
    /**
     * The view is inflated unattached and added by hand, so loadingView keeps a reference that
     * removeLoadingView can later remove.
     */
    private fun addLoadingView() {
        val view = LayoutInflater.from(applicationContext)
            .inflate(R.layout.shimmer_product, binding.root, false)
        val backButton = view.findViewById<View>(R.id.back_button)
        val shimmerLayout = view.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)
        BarUtils.addMarginTopEqualStatusBarHeight(backButton)
        backButton.setOnClickListener { onBackClick(this, it) }

        shimmerLayout.startShimmer()
        binding.root.addView(view)
        loadingView = view
        loadingShimmer = shimmerLayout
    }

    private var productFragment: NewScanProductFragment? = null

    private fun removeLoadingView() {
        // This returns without work if addLoadingView never ran; loadingView is not cleared after
        // removal.
        val view = loadingView ?: return
        loadingShimmer?.stopShimmer()
        binding.root.removeView(view)
    }

    /**
     * Each emission removes the shimmer. When openFood is non-null and barcodeType is "food", a
     * new NewScanFoodFragment is added. Otherwise the first emission creates a
     * NewScanProductFragment through updateProductInfo, and later emissions reuse it through
     * showProductInfo.
     */
    private fun initEvent() {
        lifecycleScope.launch {
            viewModel.productInfoFlow.collect { response ->
                removeLoadingView()
                if (response?.openFood != null && response.barcodeType == "food") {
                    val fragment = NewScanFoodFragment()
                    fragment.productInfo = response
                    FragmentUtils.add(supportFragmentManager, fragment, R.id.container)
                } else {
                    val product = productFragment
                    if (product != null) {
                        product.showProductInfo(response)
                    } else {
                        val newFragment = NewScanProductFragment()
                        newFragment.updateProductInfo(response)
                        FragmentUtils.add(supportFragmentManager, newFragment, R.id.container)
                        productFragment = newFragment
                    }
                }
            }
        }
    }

    private fun checkNotificationPermission() {
        // The flag lives on ScanQRCodeActivity and is set before the permission check. Every later
        // call returns early, even if the user declines the prompt.
        val isPrompted = ScanQRCodeActivity.isNotificationPromptShown
        if (isPrompted) {
            return
        }
        ScanQRCodeActivity.isNotificationPromptShown = true
        // On API 33 and above POST_NOTIFICATIONS is a runtime permission, so it is checked
        // directly. Older versions check areNotificationsEnabled instead and show
        // NotificationDialog rather than a system prompt.
        val isGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.areNotificationsEnabled()
        }
        if (isGranted) {
            return
        }
        // Any exception from launching the request or showing the dialog is swallowed.
        runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                val dialog = NotificationDialog.newInstance()
                dialog.showSafely(supportFragmentManager)
            }
        }
    }

    private fun loadBanner() {
        val card = AdView(this)
        AdBannerHelper.loadCollapsibleBanner(
            this, card, binding.bannerAdContainer, AdBannerHelper.adSizeFor(this),
            AdUnitIds.bannerAdUnit, "banner_l_colla", "ad_scenes_result_page_banner"
        ) {
            showResult()
        }
    }

    private fun showResult() {
        if (resultShown) {
            return
        }
        resultShown = true
        hideLoading()
        binding.root.setBackgroundColor(Color.parseColor("#F2F4F7"))

        val product = ScanBarcodeManager.barcode
        if (product == null) return

        // When showEntranceAd returns true, the notification check waits for onAdClosed. When it
        // returns false, the check runs right away. onAdFailed does not call the check.
        val show = EntranceAds.showEntranceAd(
            ScanBarcodeManager.entrance,
            this,
            object : AdListener {
                override fun onAdFailed(unitId: String?, adProvider: String?, scene: String?) {}

                override fun onAdClosed(unitId: String?, adProvider: String?, scene: String?) {
                    checkNotificationPermission()
                }

                override fun onAdShown(unitId: String?, adProvider: String?, scene: String?) {}
            }
        )
        if (!show) {
            checkNotificationPermission()
        }

        // The shimmer placeholder covers the page until the first productInfoFlow emission removes
        // it.
        addLoadingView()
        val aiCode = ScanBarcodeManager.historyEntity
        viewModel.setBarcode(product, aiCode)

        // A null rawValue is sent as an empty string to both requests.
        viewModel.requestBookInfo(
            product.rawValue ?: "",
            product.format.toString(),
            product.valueType
        )
        viewModel.requestRecommendProductInfo(product.rawValue ?: "")
        // The collector starts after both requests are issued. It starts only once, because
        // resultShown guards this method.
        initEvent()
        AdLauncher.preload(this, "ad_scenes_scan_enter_result")
    }

    /**
     * The ad for adScenes is requested and the activity finishes without waiting for it.
     */
    fun showAdAndFinish(adScenes: String) {
        AdShowManager.showAd(this, adScenes)
        finish()
    }

    override fun onDestroy() {
        // This drops the pending finishRunnable, so showResult cannot run on a destroyed activity.
        handler.removeCallbacks(finishRunnable)
        super.onDestroy()
        // ScanQRCodeActivity.lastTimestamp is reset to 0 after the base onDestroy has run.
        ScanQRCodeActivity.lastTimestamp = 0L
    }
}
