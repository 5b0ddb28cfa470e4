package pelsator

import android.os.Bundle
import com.bribeza.base.app.BaseApplication
import tracking.EventTracker

//生成二维码page
object CreateCodeAnalytics {
    fun logAction(action: String) {
        val bundle = Bundle()
        bundle.putString("action", action)
        // Sent through EventTracker using the application context, like the history price event.
        EventTracker.logEvent(
            BaseApplication.appContext.applicationContext,
            "ud_create_code",
            bundle
        )
    }
}
