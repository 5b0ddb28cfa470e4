package webview

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Common set-up of the app's in-app browser WebView: JavaScript and DOM storage on, pages fitted
 * to the width, no zoom controls, no file access; then the given clients are attached.
 */
object WebViewHelper {

    @SuppressLint("SetJavaScriptEnabled")
    fun setup(webView: WebView, webViewClient: WebViewClient, chromeClient: WebChromeClient) {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.defaultTextEncodingName = "utf-8"
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(false)
        settings.builtInZoomControls = false
        settings.displayZoomControls = false
        settings.loadsImagesAutomatically = true
        settings.allowFileAccess = false
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webView.webViewClient = webViewClient
        webView.webChromeClient = chromeClient
    }
}
