/*
 * Shows a web page in a full-screen activity, with a title bar, a close button and a progress bar.
 * The caller starts it through the companion's start method, which passes the URL, title and ad
 * flag as intent extras; the lazy properties read them back on first use. initView optionally
 * shows an ad, then attaches both client objects to the WebView before loading the URL. The inner
 * clients update the shared binding: the chrome client drives the progress bar and title, and the
 * web client reroutes link navigation.
 */
package com.easy.scan.wallet.ui.browser

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.blankj.utilcode.util.BarUtils
import com.easy.scan.wallet.ad.AdShowManager
import com.easy.scan.wallet.helper.LinkOpener
import com.easy.scan.wallet.ui.activity.BaseActivity
import quina.ActivityBrowserBinding
import webview.WebViewHelper

class BrowserActivity : BaseActivity<ActivityBrowserBinding>() {

    /**
     * A missing extra becomes an empty string, which lets onReceivedTitle fill the title from the
     * page.
     */
    private val websiteTitle: String by lazy {
        intent.getStringExtra(EXTRA_BROWSER_TITLE) ?: ""
    }
    private val websiteUrl: String by lazy {
        intent.getStringExtra(EXTRA_BROWSER_URL) ?: ""
    }
    /**
     * Without the extra, no ad is shown.
     */
    private val showAd: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_SHOW_AD, false)
    }

    override fun inflateBinding(): ActivityBrowserBinding = ActivityBrowserBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        // Colour 0 is fully transparent, so the close button gets a top margin equal to the status
        // bar height to stay below it.
        BarUtils.setStatusBarColor(this, 0)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.closeButton)
        if (showAd) {
            AdShowManager.showAd(this, SCENE_OPEN_BROWSER)
        }
        binding.tvTitle.text = websiteTitle
        // The clients are set up before the first load so that they see the first page's progress
        // and title.
        setupWebView()
        loadInitialUrl()
    }

    private fun setupWebView() {
        binding.closeButton.setOnClickListener { onCloseClicked() }
        binding.webView.let {
            it.scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
            it.isVerticalScrollBarEnabled = true
            it.isHorizontalScrollBarEnabled = false
            it.setBackgroundColor(Color.WHITE)
            WebViewHelper.setup(it, BrowserWebClient(), BrowserChromeClient())
        }
    }

    private fun loadInitialUrl() {
        // With an empty URL the WebView stays blank and only the close button works.
        if (TextUtils.isEmpty(websiteUrl)) {
            return
        }
        binding.webView.loadUrl(websiteUrl)
    }

    private fun onCloseClicked() {
        finish()
    }

    override fun onDestroy() {
        // The WebView is destroyed before the base class runs its own teardown.
        binding.webView.destroy()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_BROWSER_TITLE = "browser_title"
        private const val EXTRA_BROWSER_URL = "browser_url"
        private const val EXTRA_SHOW_AD = "show_ad"
        private const val SCENE_OPEN_BROWSER = "ad_scenes_open_browser"

        fun start(context: Context, url: String, title: String, showAd: Boolean) {
            // If starting the activity throws, the stack trace is printed and the caller carries
            // on.
            runCatching {
                val intent = Intent(context, BrowserActivity::class.java)
                intent.putExtra(EXTRA_BROWSER_TITLE, title)
                intent.putExtra(EXTRA_BROWSER_URL, url)
                intent.putExtra(EXTRA_SHOW_AD, showAd)
                context.startActivity(intent)
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    inner class BrowserChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            binding.progressBar.progress = newProgress
            // The bar hides once a load reaches 100 and shows again when a later load reports
            // progress below 100.
            if (newProgress >= 100) {
                binding.progressBar.visibility = View.GONE
            } else {
                binding.progressBar.visibility = View.VISIBLE
            }
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // A title passed by the caller always wins; the page's own title is only used when
            // none was given.
            if (websiteTitle.isEmpty() && title != null) {
                binding.tvTitle.text = title
            }
        }
    }

    inner class BrowserWebClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // A null or empty URL goes to the default handling instead of being posted.
            if (!url.isNullOrEmpty()) {
                // Posted to the main looper so it runs after this callback returns. The posted
                // handler takes over the load, so the WebView does not load it itself.
                Handler(Looper.getMainLooper()).post {
                    loadOrOpenUrl(url, view, this@BrowserActivity)
                }
                return true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        // Web links load in the WebView; other schemes are handed to the helper.
        private fun loadOrOpenUrl(url: String, view: WebView?, activity: BrowserActivity) {
            // Any exception from loading or opening is caught and dropped without a trace.
            runCatching {
                if (url.startsWith("http")) {
                    view?.loadUrl(url)
                } else {
                    LinkOpener.openExternal(activity, url)
                }
            }
        }
    }
}
