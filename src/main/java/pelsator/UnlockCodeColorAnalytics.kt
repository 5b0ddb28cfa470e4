/*
 * Sends each given action string as the action parameter of one ud_unlock_code_color event through
 * FirebaseEventLogger.
 */
package pelsator

import android.os.Bundle
import com.bribeza.base.app.BaseApplication

//解锁条码颜色弹窗
object UnlockCodeColorAnalytics {

    fun logAction(action: String) {
        val bundle = Bundle()
        bundle.putString("action", action)
        FirebaseEventLogger.logEvent(BaseApplication.application, "ud_unlock_code_color", bundle)
    }
}
