/*
 * Reports link events straight to FirebaseAnalytics rather than through FirebaseEventLogger,
 * fetching the instance for the application on each call. logAppLink copies six link fields into
 * ud_fb_link unchanged; logDeepLink records ud_deep_link with the scan mode, a status string and
 * an optional message.
 */
package pelsator

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.bribeza.base.app.BaseApplication

/**
 * deeplink相关统计
 */
object DeepLinkAnalytics {

    fun logAppLink(ref: String,
                   argument: String,
                   appLinkDataStr: String,
                   isAutoAppLink: Boolean,
                   uri: String,
                   refererData: String) {
        val bundle = Bundle()
        bundle.putString("ref", ref)
        bundle.putString("argument", argument)
        bundle.putString("appLinkDataStr", appLinkDataStr)
        bundle.putBoolean("isAutoAppLink", isAutoAppLink)
        bundle.putString("uri", uri)
        bundle.putString("refererData", refererData)
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(BaseApplication.application)
        mFirebaseAnalytics.logEvent("ud_fb_link", bundle)
    }

    /**
     * deep link,Scan Mode
     */
    fun logDeepLink(action: String, scanMode: String, success: Boolean, message: String? = null) {
        val bundle = Bundle()
        bundle.putString("action", action)
        bundle.putString("scan_mode", scanMode)
        // A success of true gives status suc, and false gives fail.
        bundle.putString("status", if (success) "suc" else "fail")
        // A null or empty message leaves the msg key out.
        if (!message.isNullOrEmpty()) bundle.putString("msg", message)
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(BaseApplication.application)
        mFirebaseAnalytics.logEvent("ud_deep_link", bundle)
    }

}
