/*
 * Logs ud_demo_popup with the action, adding type only when it is non-null; callers must pass type
 * explicitly since it has no default.
 */
package pelsator

import android.os.Bundle
import com.bribeza.base.app.BaseApplication

//产品demo埋点
object DemoPopupAnalytics {
    fun logAction(action: String, type: String?) {
        val bundle = Bundle()
        bundle.putString("action", action)
        type?.let { bundle.putString("type", it) }
        FirebaseEventLogger.logEvent(
            BaseApplication.application.applicationContext,
            "ud_demo_popup",
            bundle
        )
    }
}
