/*
 * Logs event ud_barcode to Firebase through FirebaseEventLogger, with id, type and product_type
 * each stored as a string parameter.
 */
package pelsator

import android.os.Bundle
import com.bribeza.base.app.BaseApplication

object BarcodeAnalytics {
    fun logBarcode(type: String, productType: String, id: String) {
        val bundle = Bundle()
        bundle.putString("id", id)
        bundle.putString("type", type)
        bundle.putString("product_type", productType)
        FirebaseEventLogger.logEvent(
            BaseApplication.application,
            "ud_barcode",
            bundle
        )
    }
}
