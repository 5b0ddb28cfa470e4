/*
 * Logs ud_count_page with a required action; type and entrance are added only when not null, so an
 * empty string is still sent.
 */
package pelsator

import android.os.Bundle
import com.bribeza.base.app.BaseApplication

object CountPageAnalytics {
    /**
     * 调用相机进行自动计数页面
     */
    fun logCountPage(action: String, type: String? = null, entrance: String? = null) {
        val bundle = Bundle()
        bundle.putString("action", action)
        type?.let { bundle.putString("type", it) }
        entrance?.let { bundle.putString("entrance", it) }
        FirebaseEventLogger.logEvent(
            BaseApplication.application.applicationContext,
            "ud_count_page",
            bundle
        )
    }
}
