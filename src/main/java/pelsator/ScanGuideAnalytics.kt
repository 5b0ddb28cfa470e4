/*
 * Logs the given action as Firebase event ud_scan_guide through FirebaseEventLogger, with the
 * application as context.
 */
package pelsator

import android.os.Bundle
import com.bribeza.base.app.BaseApplication

//扫描教程埋点
object ScanGuideAnalytics {

    fun logAction(action: String) {
        val bundle = Bundle()
        bundle.putString("action", action)
        FirebaseEventLogger.logEvent(BaseApplication.application, "ud_scan_guide", bundle)
    }
}
