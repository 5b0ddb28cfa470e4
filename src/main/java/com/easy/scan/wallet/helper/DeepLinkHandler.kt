/*
 * Collects a scan mode from install attribution links and publishes it through linkResults.
 * initialize registers two asynchronous callbacks, AppsFlyer first and then Facebook's deferred
 * app link, and both share one BooleanRef. A value taken from AppsFlyer marks the link handled,
 * and the Facebook path posts its scan_mode only if that flag is still false when it runs.
 * Exceptions inside both callbacks are swallowed.
 */
package com.easy.scan.wallet.helper

import pelsator.DeepLinkAnalytics
import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult
import com.facebook.FacebookSdk
import com.facebook.applinks.AppLinkData
import kotlin.jvm.internal.Ref

/**
 * 从 AppsFlyer Deep Link 与 Facebook 延迟深链读取推广渠道参数.
 */
object DeepLinkHandler {
    /** 存储从深链中解析出的参数结果（scan_mode 等） */
    val linkResults = MutableLiveData<String>()
    /**
     * Becomes true only when the Facebook deferred link supplied a non-empty scan_mode; it can be
     * read from outside but is set only here.
     */
    var deferredLinkFetched: Boolean = false
        private set

    fun initialize(context: Context) {
        val deepLinkHandled = Ref.BooleanRef()

        // 1. AppsFlyer Deep Link（先于 FB 注册）
        AppsFlyerLib.getInstance().subscribeForDeepLink { result ->
            try {
                if (result.status == DeepLinkResult.Status.FOUND) {
                    val deepLink = result.deepLink.deepLinkValue ?: ""
                    val sub1 = result.deepLink.getStringValue("deep_link_sub1") ?: ""
                    if (deepLink.isNotEmpty()) {
                        if (deepLink.startsWith("easyscanner://")) {
                            // 如果是 easyscanner://, 则从 scan_mode 参数中获取
                            val scanMode = Uri.parse(deepLink).getQueryParameter("scan_mode") ?: ""
                            linkResults.postValue(scanMode)
                            DeepLinkAnalytics.logDeepLink("af_sub", scanMode, true)
                            deepLinkHandled.element = scanMode.isNotEmpty()
                        } else {
                            // Other link values fall back to the deep_link_sub1 parameter; when
                            // the deep link value itself is empty nothing is posted and the flag
                            // stays false.
                            deepLinkHandled.element = sub1.isNotEmpty()
                            linkResults.postValue(sub1)
                        }
                    }
                } else {
                    DeepLinkAnalytics.logDeepLink("af_sub", "", false, result.error?.name ?: "")
                }
            } catch (_: Throwable) {
            }
        }

        // 2. Facebook 延迟深链, 仅在 AppsFlyer 未处理时使用其 scan_mode
        FacebookSdk.sdkInitialize(context)
        AppLinkData.fetchDeferredAppLinkData(context) { appLinkData ->
            try {
                val ref = appLinkData?.ref ?: ""
                val arg = appLinkData?.argumentBundle?.toString() ?: ""
                // Unlike its neighbours this string becomes "null" rather than empty when no link
                // data came back, because toString is called on a nullable result.
                val appLinkDataStr = appLinkData?.appLinkData.toString()
                val isAutoLink = appLinkData?.isAutoAppLink ?: false
                val targetUri = appLinkData?.targetUri?.toString() ?: ""
                val refererData = appLinkData?.refererData?.toString() ?: ""
                DeepLinkAnalytics.logAppLink(ref, arg, appLinkDataStr, isAutoLink, targetUri, refererData)
                if (!deepLinkHandled.element) {
                    val fbScanMode = appLinkData?.targetUri?.getQueryParameter("scan_mode") ?: ""
                    if (fbScanMode.isNotEmpty()) {
                        DeepLinkAnalytics.logDeepLink("fetch_fb_link", fbScanMode, true)
                        deepLinkHandled.element = true
                        deferredLinkFetched = true
                        linkResults.postValue(fbScanMode)
                    }
                }
            } catch (_: Throwable) {
            }
        }
    }
}
