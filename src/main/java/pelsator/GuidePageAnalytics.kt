/*
 * Logs the given action as Firebase event ud_guide_page, with the application as context.
 */
package pelsator

import android.os.Bundle
import com.bribeza.base.app.BaseApplication

//启动教程埋点
object GuidePageAnalytics {

    fun logAction(action: String) {
        val bundle = Bundle()
        bundle.putString("action", action)
        FirebaseEventLogger.logEvent(BaseApplication.application, "ud_guide_page", bundle)
    }
}
