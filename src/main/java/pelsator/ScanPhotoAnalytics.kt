/*
 * Logs ud_scan_photo with the action; type is added only when it is neither null nor empty, so an
 * empty string is left out.
 */
package pelsator

import android.os.Bundle
import com.bribeza.base.app.BaseApplication

//拍照识别图片action
object ScanPhotoAnalytics {

    fun logScanPhoto(action: String, type: String? = null) {
        val bundle = Bundle()
        bundle.putString("action", action)
        if (!type.isNullOrEmpty()) bundle.putString("type", type)
        FirebaseEventLogger.logEvent(BaseApplication.application, "ud_scan_photo", bundle)
    }
}
