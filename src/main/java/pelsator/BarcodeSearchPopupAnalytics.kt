/*
 * Logs the given action string as event ud_barcode_search_popup through FirebaseEventLogger, using
 * the application as context.
 */
package pelsator

import android.os.Bundle
import com.bribeza.base.app.BaseApplication

//条形码搜索pop
object BarcodeSearchPopupAnalytics {
    fun logAction(action: String) {
        val bundle = Bundle()
        bundle.putString("action", action)
        FirebaseEventLogger.logEvent(
            BaseApplication.application,
            "ud_barcode_search_popup",
            bundle
        )
    }
}
