package pelsator

import android.os.Bundle
import com.bribeza.base.app.BaseApplication

// Funnel events (scan_code, allow_camera, scan_photo, identify_success ...), logged under their own name.
object EventAnalytics {

    /**
     * The type ("qr", "barcode") is sent only when non-empty.
     */
    fun logEvent(name: String, type: String? = null) {
        val bundle = Bundle()
        if (!type.isNullOrEmpty()) bundle.putString("type", type)
        FirebaseEventLogger.logEvent(BaseApplication.application, name, bundle)
    }
}
