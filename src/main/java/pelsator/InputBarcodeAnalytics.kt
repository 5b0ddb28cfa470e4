/*
 * Logs the given action as ud_input_barcode through FirebaseEventLogger, with the application as
 * context.
 */
package pelsator

import android.os.Bundle
import com.bribeza.base.app.BaseApplication

//输入条形码埋点
object InputBarcodeAnalytics {
    fun logAction(action: String) {
        val bundle = Bundle()
        bundle.putString("action", action)
        FirebaseEventLogger.logEvent(
            BaseApplication.application,
            "ud_input_barcode",
            bundle
        )
    }
}
