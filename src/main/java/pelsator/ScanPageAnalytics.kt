/*
 * Logs each scan page action as ud_scan_page through FirebaseEventLogger, passing the application
 * object as context.
 */
package pelsator

import android.os.Bundle
import com.bribeza.base.app.BaseApplication

object ScanPageAnalytics {

    /**
     * 扫描页
     */
    fun logAction(action: String) {
        val bundle = Bundle()
        bundle.putString("action", action)
        FirebaseEventLogger.logEvent(BaseApplication.application, "ud_scan_page", bundle)
    }
}
