/*
 * Builds a one-key Bundle holding the action and logs it as ud_history_price through
 * FirebaseEventLogger; no other parameters are attached.
 */
package pelsator

import android.os.Bundle
import com.bribeza.base.app.BaseApplication

object HistoryPriceAnalytics {

    /**
     * 单条记录历史价格
     */
    fun logAction(action: String) {
        val bundle = Bundle()
        bundle.putString("action", action)
        // Sent with the application context.
        FirebaseEventLogger.logEvent(
            BaseApplication.application.applicationContext,
            "ud_history_price",
            bundle
        )
    }
}
