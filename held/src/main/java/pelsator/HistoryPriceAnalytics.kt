package pelsator

import android.os.Bundle
import com.bribeza.base.app.BaseApplication
import tracking.EventTracker

object HistoryPriceAnalytics {

    /**
     * 单条记录历史价格
     */
    fun logAction(action: String) {
        val bundle = Bundle()
        bundle.putString("action", action)
        // Sent through EventTracker with the application context, not through FirebaseEventLogger.
        EventTracker.logEvent(
            BaseApplication.appContext.applicationContext,
            "ud_history_price",
            bundle
        )
    }
}
