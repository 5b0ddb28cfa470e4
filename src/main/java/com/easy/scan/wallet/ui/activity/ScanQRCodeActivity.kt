/*
 * Displays the result of the barcode held in ScanBarcodeManager. While a loading animation plays,
 * active VIP users get the result at once; everyone else gets a banner load plus a 2-second
 * fallback timer, and whichever finishes first calls showScanResult. That method is guarded by
 * resultShown so it runs only once. It hides the animation, may show an entrance ad, hands the
 * barcode and entrance to the view model, then routes by valueType to another activity or to a
 * fragment. The notification permission prompt follows the ad, or runs at once when no ad is
 * shown.
 */
package com.easy.scan.wallet.ui.activity

import pelsator.ScanPhotoAnalytics
import pelsator.ScanResultAnalytics
import adjective.AdUnitIds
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
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.ad.AdBannerHelper
import com.easy.scan.wallet.help.BarcodeTypeLabels
import com.easy.scan.wallet.help.EntranceAds
import com.easy.scan.wallet.helper.BarcodeLogger
import com.easy.scan.wallet.manager.ScanBarcodeManager
import com.easy.scan.wallet.subscription.VipInfoManager
import com.easy.scan.wallet.ui.dialog.NotificationDialog
import com.easy.scan.wallet.ui.fragment.BaseFragment
import com.easy.scan.wallet.ui.fragment.qrcode.ScanContactFragment
import com.easy.scan.wallet.ui.fragment.qrcode.ScanEmailFragment
import com.easy.scan.wallet.ui.fragment.qrcode.ScanInstagramFragment
import com.easy.scan.wallet.ui.fragment.qrcode.ScanMessageFragment
import com.easy.scan.wallet.ui.fragment.qrcode.ScanPhoneFragment
import com.easy.scan.wallet.ui.fragment.qrcode.ScanTextFragment
import com.easy.scan.wallet.ui.fragment.qrcode.ScanWebsiteFragment
import com.easy.scan.wallet.ui.fragment.qrcode.ScanWifiFragment
import com.easy.scan.wallet.viewmodel.ScanResultViewModel
import com.google.android.gms.ads.AdView
import adlistener.AdListener
import outroot.AdLauncher
import quina.ActivityScanQrCodeBinding
import com.easy.scan.wallet.util.showSafely
import java.util.Locale

class ScanQRCodeActivity : BaseActivity<ActivityScanQrCodeBinding>() {
    private val scanResultViewModel: ScanResultViewModel by viewModels()
    /**
     * The handler is bound to the main looper, so the delayed fallback runs on the UI thread; it
     * is cleared in onDestroy.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept as a field so the same Runnable instance can be removed in onDestroy.
     */
    private val showResultRunnable = Runnable { showScanResult() }
    /**
     * While true, the back callback ignores presses, so the user cannot leave during the loading
     * animation.
     */
    private var isAnimating: Boolean = false
    /**
     * Both the banner callback and the 2-second timer call showScanResult, and this flag turns the
     * second call into a no-op.
     */
    private var resultShown: Boolean = false
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        // The permission result is not used.
    }

    private fun showScanResult() {
        if (resultShown) return
        binding.root.setBackgroundColor(Color.parseColor("#F2F4F7"))
        resultShown = true
        hideAnimation()
        // With no barcode the method returns here, leaving the animation hidden and no result
        // screen shown.
        val barcode = ScanBarcodeManager.barcode ?: return

        // A false return from showEntranceAd leads to the permission prompt at once. Otherwise the
        // prompt waits for onAdClosed, and onAdFailed leaves it unrequested.
        if (!EntranceAds.showEntranceAd(ScanBarcodeManager.entrance, this, object : AdListener {
                override fun onAdShown(unitId: String?, adProvider: String?, scene: String?) {
                }

                override fun onAdClosed(unitId: String?, adProvider: String?, scene: String?) {
                    requestNotificationPermissionIfNeeded()

                }

                override fun onAdFailed(unitId: String?, adProvider: String?, scene: String?) {
                }

            })) {
            requestNotificationPermissionIfNeeded()
        }
        ScanResultAnalytics.logScanResult("10_page_show", BarcodeTypeLabels.label(barcode))
        // The barcode must reach the view model before openResultScreen, which reads it back from
        // there.
        scanResultViewModelRef.setBarcode(barcode, ScanBarcodeManager.historyEntity)
        scanResultViewModelRef.setSource(ScanBarcodeManager.entrance)
        openResultScreen()
        prepareResult()
        BarcodeLogger.record(barcode, "txt")
        AdLauncher.preload(this, "ad_scenes_scan_enter_result")
    }

    private fun requestNotificationPermissionIfNeeded() {
        // The flag lives in the companion object, so the prompt appears at most once across all
        // instances until markNotificationPromptShown(false) clears it.
        if (isNotificationPromptShown) return
        isNotificationPromptShown = true
        // From API 33 the runtime POST_NOTIFICATIONS grant is checked; below that there is no
        // runtime permission, so whether notifications are enabled is checked instead.
        val hasPermission = if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.areNotificationsEnabled()
        }
        // runCatching swallows any exception from launching the request or showing the dialog, so
        // the result screen still opens.
        runCatching {
            if (!hasPermission) {
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    NotificationDialog.newInstance().showSafely(supportFragmentManager)
                }
            }
        }
    }

    private fun hideAnimation() {
        isAnimating = false
        binding.llLoading.visibility = View.GONE
        binding.lottie.cancelAnimation()
    }

    private fun openResultScreen() {
        // The barcode comes from the view model, which showScanResult filled just before.
        val barcode = scanResultViewModelRef.barcode ?: return
        // Type 5 is a product, type 3 a book; both have their own screens.
        if (barcode.valueType == 5) {
            // finish() follows each launch so this activity does not stay under the dedicated
            // screen.
            ScanProductActivity.start(this)
            finish()
            return
        } else if (barcode.valueType == 3) {
            ScanBookActivity.start(this)
            finish()
            return
        }
        val fragment: BaseFragment<*> = when (barcode.valueType) {
            1 -> ScanContactFragment.newInstance()
            2 -> ScanEmailFragment.newInstance()
            4 -> ScanPhoneFragment.newInstance()
            6 -> ScanMessageFragment.newInstance()
            7 -> ScanTextFragment.newInstance()
            8 -> {
                // Each name is lowercased and searched for as a substring of the URL. forEach
                // never stops early, so the last match wins: a URL containing both "facebook" and
                // "instagram" yields "Instagram".
                val classList = listOf("Facebook", "Instagram", "Twitter", "Whatsapp", "Viber")
                var f: BaseFragment<*>? = null
                classList.forEach {
                    if (barcode.url?.url?.contains(it.lowercase(Locale.ROOT)) == true) {
                        f = ScanInstagramFragment.newInstance(it)
                    }
                }
                // When no name matched, the generic website fragment is used.
                f ?: ScanWebsiteFragment.create()
            }

            9 -> ScanWifiFragment.newInstance()
            else -> {
                val classList = listOf("Facebook://", "Instagram://", "Twitter://", "Whatsapp://","Viber://")
                var f: BaseFragment<*>? = null
                classList.forEach {
                    if (barcode.url?.url?.contains(it.lowercase(Locale.ROOT)) == true) {
                        f = ScanInstagramFragment.newInstance(it.replace("://", ""))
                    }
                }
                f ?: ScanTextFragment.newInstance()
            }
        }
        // replace keeps only one result fragment in the container; commit is applied
        // asynchronously.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }

    private fun loadBanner() {
        val adView = AdView(this)
        // The trailing lambda calls showScanResult, racing the 2-second timer posted in initView.
        AdBannerHelper.loadCollapsibleBanner(
            context = this,
            mAdView = adView,
            mLayoutBannerAds = binding.bannerAdContainer,
            adSize = AdBannerHelper.adSizeFor(this),
            key = AdUnitIds.bannerAdUnit,
            name = "banner_l_colla",
            adScene = "ad_scenes_result_page_banner"
        ) {
            showScanResult()
        }
    }

    private fun prepareResult() {
    }

    private val scanResultViewModelRef: ScanResultViewModel
        get() = scanResultViewModel

    override fun inflateBinding(): ActivityScanQrCodeBinding {
        return ActivityScanQrCodeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // releaseOrientation runs only on API level 26, and before super.onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            releaseOrientation()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // The pending fallback is dropped so showScanResult cannot run on a destroyed activity;
        // the null token then clears anything else queued on this handler.
        handler.removeCallbacks(showResultRunnable)
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // With no barcode, initView returns before the animation, the timer and the back callback
        // are set up.
        if (ScanBarcodeManager.barcode == null) return
        // Color 0 makes the status bar fully transparent, and light appearance switches its icons
        // to dark.
        com.blankj.utilcode.util.BarUtils.setStatusBarColor(this, 0)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        showAnimation()
        if (VipInfoManager.instance().isVipActive()) {
            showScanResult()
        } else {
            loadBanner()
            // 2_000 ms caps the wait for the banner; if the banner callback comes first, this
            // runnable's call does nothing.
            handler.postDelayed(showResultRunnable, 2_000)
        }
        // The callback replaces default back handling, so finish() must be called explicitly after
        // the exit ad.
        onBackPressedDispatcher.addCallback {
            if (isAnimating) return@addCallback
            EntranceAds.showExitAd(ScanBarcodeManager.entrance, this@ScanQRCodeActivity)
            finish()
        }
    }

    private fun showAnimation() {
        isAnimating = true
        binding.llLoading.isVisible = true
        binding.lottie.playAnimation()
    }

    companion object {

        /**
         * Only resetTimer writes this value here.
         */
        var lastTimestamp: Long = 0
        var isNotificationPromptShown = false

        /** Parent row id of the batch whose code is shown; 0 when the code is not from a batch. */
        var batchId: Long = 0L

        fun markNotificationPromptShown(shown: Boolean) {
            isNotificationPromptShown = shown
        }

        fun resetTimer(timestamp: Long) {
            lastTimestamp = timestamp
        }

        /**
         * Preloads two ad scenes before navigating, so they are ready by the time the result page
         * and history unlock need them.
         */
        fun start(context: Context) {
            AdLauncher.preload(context, "ad_scenes_scan_enter_result")
            AdLauncher.preload(context, "ad_scenes_unlock_history_price")
            if (ScanBarcodeManager.entrance == ScanBarcodeManager.ENTRANCE.ALBUM_DEMO) {
                ScanPhotoAnalytics.logScanPhoto("32_into_demo_result")
            }
            // Without a barcode this activity still opens, and initView then returns early.
            val barcode = ScanBarcodeManager.barcode ?:
            run {
                context.startActivity(Intent(context, ScanQRCodeActivity::class.java))
                return
            }
            // This is the same valueType routing as openResultScreen, so product and book codes
            // never start this activity from here.
            if (barcode.valueType == 5) {
                ScanProductActivity.start(context)
                return
            } else if (barcode.valueType == 3) {
                ScanBookActivity.start(context)
                return
            }
            context.startActivity(Intent(context, ScanQRCodeActivity::class.java))
        }
    }
}
