/*
 * Logs ud_scan_result with both action and type as string parameters, through FirebaseEventLogger
 * with the application as context.
 */
package pelsator

import android.os.Bundle
import com.bribeza.base.app.BaseApplication

object ScanResultAnalytics {
    fun logScanResult(action: String, type: String) {
        val bundle = Bundle()
        bundle.putString("action", action)
        bundle.putString("type", type)
        FirebaseEventLogger.logEvent(
            BaseApplication.application,
            "ud_scan_result",
            bundle
        )
    }
}
