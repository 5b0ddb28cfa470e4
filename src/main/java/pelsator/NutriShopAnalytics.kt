/*
 * Logs the given action as Firebase event ud_nutri_shop through FirebaseEventLogger, with the
 * application as context.
 */
package pelsator

import android.os.Bundle
import com.bribeza.base.app.BaseApplication

object NutriShopAnalytics {

    fun logAction(action: String) {
        val bundle = Bundle()
        bundle.putString("action", action)
        FirebaseEventLogger.logEvent(BaseApplication.application, "ud_nutri_shop", bundle)
    }
}
