/*
 * Shows the object-identification result page for one image, taken either from a remote "http" URL
 * or from a local file path. A remote URL is recorded through ScanBarcodeManager and opened in
 * Google Lens inside the WebView right away. A local path is shown as a thumbnail under a scan
 * animation and handed to the view model for upload. EventCollector then receives a (path, url)
 * pair and either shows the retry panel or records the result and opens Lens. observeEvents runs
 * before the first reloadScan, so collection has started when the upload is requested.
 */
package com.easy.scan.wallet.ui.activity

import pelsator.ScanPhotoAnalytics
import pelsator.TakePhotoIdentifyAnalytics
import adjective.AdUnitIds
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.EncodeUtils
import com.bumptech.glide.Glide
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.ad.AdShowManager
import com.easy.scan.wallet.ad.AdBannerHelper
import com.easy.scan.wallet.manager.ScanBarcodeManager
import com.easy.scan.wallet.util.setPressScaleEffect
import com.easy.scan.wallet.viewmodel.ObjectCountViewModel
import com.google.android.gms.ads.AdView
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import com.bumptech.glide.request.RequestOptions
import quina.ActivityObjectDetectBinding
import com.easy.scan.wallet.util.isFastClick

class ObjectDetectActivity : BaseActivity<ActivityObjectDetectBinding>() {
    private val viewModel: ObjectCountViewModel by viewModels()
    /**
     * A missing extra becomes "", which does not start with "http" and so takes the local-file
     * branch below.
     */
    private val imageUrl by lazy { intent.getStringExtra("image_url") ?: "" }
    /**
     * Compared against "home_demo" and "gallery_demo" to choose the entry ad scene and the
     * analytics event.
     */
    private val entrance by lazy { intent.getStringExtra("entrance") ?: "" }

    override fun inflateBinding(): ActivityObjectDetectBinding {
        return ActivityObjectDetectBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, false)

        // Pad the content below the system bars in portrait only
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentRoot) { view, windowInsets ->
            val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            // Only the top system-bar inset is applied, and only in portrait; the other three
            // sides stay at zero padding.
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                0,
                if (isLandscape) 0 else insets.top,
                0,
                0
            )
            // Returning the insets without consuming them lets child views still receive them.
            windowInsets
        }

        // Demo entrances ("home_demo" or "gallery_demo") use their own ad scene; every other
        // entrance, including an empty one, uses the object scene.
        if (isDemoEntrance()) {
            AdShowManager.showAd(this, "ad_scenes_demo_enter_result")
        } else {
            AdShowManager.showAd(this, "ad_scenes_object_enter_result")
        }
        if (entrance == "gallery_demo") {
            ScanPhotoAnalytics.logScanPhoto("50_into_result_page")
        }

        bindClicks()
        observeEvents()

        // Local path: the upload overlay with a 200-pixel thumbnail and a running scan animation
        // stays up until EventCollector stops it.
        if (!imageUrl.startsWith("http")) {
            binding.flUploadPhoto.visibility = View.VISIBLE
            Glide
                .with(binding.cover)
                .load(File(imageUrl))
                .apply(RequestOptions.overrideOf(200))
                .into(binding.cover)
            binding.scanAnimView.start()
        } else {
            binding.flUploadPhoto.visibility = View.GONE
        }

        loadBannerAd()
        TakePhotoIdentifyAnalytics.logAction("30_into_result_page")

        // Back first walks the WebView's history, so only a back press with no history left shows
        // the exit ad and closes the page.
        onBackPressedDispatcher.addCallback {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                showExitAd()
                finish()
            }
        }

        // A remote URL needs no upload, so it is stored as both the path and the result URL before
        // Lens is loaded.
        if (imageUrl.startsWith("http")) {
            lifecycleScope.launch {
                ScanBarcodeManager.insertObjectDetectInfo(imageUrl, imageUrl)
                loadGoogleLens(imageUrl)
            }
        } else {
            reloadScan()
        }
    }

    /**
     * Slides the retry panel in over 400 ms; EventCollector calls this when the upload returns an
     * empty URL.
     */
    private fun showResultPanel() {
        binding.llRetryAgain.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(applicationContext, R.anim.dialog_translate_enter)
        animation.duration = 400
        animation.interpolator = LinearInterpolator()
        binding.llRetryAgain.startAnimation(animation)
    }

    private fun loadBannerAd() {
        val adView = AdView(this)
        val adContainer = binding.bannerAdContainer
        // The banner size comes from AdBannerHelper's available-width calculation, then an inline
        // adaptive size limited by 100; the primary and fallback ad units each pass their own tag.
        val baseSize = AdBannerHelper.availableWidthDp(applicationContext, 0)
        val limitedSize = AdBannerHelper.inlineAdaptiveSize(baseSize, 100)
        AdBannerHelper.loadBanner(
            adView,
            adContainer,
            limitedSize,
            AdUnitIds.bannerAdUnit,
            "br_banner_scan",
            "ad_scenes_indentify_result_banner",
            AdUnitIds.bannerFallbackAdUnit,
            "banner_fo"
        )
    }

    private fun bindClicks() {
        // Close always shows the exit ad and logs the exit event, even when the WebView has
        // history.
        binding.closeButton.setOnClickListener {
            showExitAd()
            TakePhotoIdentifyAnalytics.logAction("40_exit_result_page")
            finish()
        }

        binding.tryAgainButton.setPressScaleEffect()

        binding.tryAgainButton.setOnClickListener { view ->
            if (view.isFastClick()) return@setOnClickListener
            reloadScan()
        }

        setupWebView()
    }

    private fun hideResultPanel() {
        // Skipping an already hidden panel avoids replaying the exit animation; visibility turns
        // GONE only when the 200 ms slide-out ends, so the panel stays visible while it moves.
        if (binding.llRetryAgain.visibility == View.GONE) return
        val animation = AnimationUtils.loadAnimation(applicationContext, R.anim.dialog_translate_out)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                binding.llRetryAgain.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animation?) {}
        })
        animation.duration = 200
        animation.interpolator = LinearInterpolator()
        binding.llRetryAgain.startAnimation(animation)
    }

    /**
     * Shared by the first local load and every retry: hides the retry panel, then asks the view
     * model to upload the same imageUrl again.
     */
    private fun reloadScan() {
        hideResultPanel()
        viewModel.uploadUrl(imageUrl)
    }

    private fun setupWebView() {
        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.setNeedInitialFocus(true)
        webSettings.setSupportZoom(false)
        webSettings.builtInZoomControls = false
        webSettings.displayZoomControls = false
        // Multiple windows and script-opened windows are enabled for the Lens page.
        webSettings.setSupportMultipleWindows(true)
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.textZoom = 100
        webSettings.defaultFontSize = 16
        webSettings.minimumFontSize = 12
        webSettings.databaseEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.savePassword = false
        webSettings.setGeolocationEnabled(false)
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        webSettings.loadsImagesAutomatically = true
        webSettings.blockNetworkImage = false
        webSettings.allowFileAccess = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to an external browser.
        binding.webView.webViewClient = ResultWebViewClient()
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The progress bar stays visible during loading and becomes INVISIBLE only at
                // exactly 100.
                if (newProgress == 100) {
                    binding.loading.visibility = View.INVISIBLE
                } else {
                    binding.loading.visibility = View.VISIBLE
                }
                binding.loading.progress = newProgress
            }
        }
    }

    private fun observeEvents() {
        lifecycleScope.launch {
            viewModel.uploadResult.collect(EventCollector())
        }
    }

    /**
     * An empty URL means the upload produced no result: the animation stops and the retry panel
     * appears, while the upload overlay stays visible. Any other URL is recorded with its source
     * path, the overlay is hidden and Lens is loaded.
     */
    private inner class EventCollector : FlowCollector<Pair<String, String>> {
        override suspend fun emit(value: Pair<String, String>) {
            val path = value.first
            val url = value.second
            if (url.isEmpty()) {
                binding.scanAnimView.stop()
                showResultPanel()
            } else {
                ScanBarcodeManager.insertObjectDetectInfo(path, url)
                binding.scanAnimView.stop()
                binding.flUploadPhoto.visibility = View.GONE
                loadGoogleLens(url)
            }
        }
    }

    private fun showExitAd() {
        AdShowManager.showAd(this, "ad_scenes_exit_object_result_page")
    }

    private fun loadGoogleLens(url: String) {
        lifecycleScope.launch {
            // The image URL is passed through EncodeUtils.urlEncode and placed in the "url" query
            // parameter.
            binding.webView.loadUrl(
                "https://lens.google.com/uploadbyurl?url=${
                    EncodeUtils.urlEncode(
                        url
                    )
                }"
            )
        }
    }

    /**
     * Both demo entrances share the demo ad scene; only "gallery_demo" also logs the scan-photo
     * event in initView.
     */
    private fun isDemoEntrance(): Boolean {
        return entrance == "home_demo" || entrance == "gallery_demo"
    }

    private class ResultWebViewClient : WebViewClient()

    companion object {
        /**
         * The extra keys "image_url" and "entrance" must match the ones the lazy properties read;
         * a URL starting with "http" opens Lens directly, and anything else is treated as a local
         * file path.
         */
        fun start(context: Context, imageUrl: String, entrance: String) {
            val intent = Intent(context, ObjectDetectActivity::class.java)
            intent.putExtra("image_url", imageUrl)
            intent.putExtra("entrance", entrance)
            context.startActivity(intent)
        }
    }
}
