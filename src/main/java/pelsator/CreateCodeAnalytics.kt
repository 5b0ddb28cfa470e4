package pelsator

import android.os.Bundle
import com.bribeza.base.app.BaseApplication

//生成二维码page
object CreateCodeAnalytics {
    fun logAction(action: String) {
        val bundle = Bundle()
        bundle.putString("action", action)
        // Sent with the application context, like the history price event.
        FirebaseEventLogger.logEvent(
            BaseApplication.application.applicationContext,
            "ud_create_code",
            bundle
        )
    }
}
