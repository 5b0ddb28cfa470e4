/*
 * Sends a user action to AppsFlyer as event user_action_event, with the action under key e_action;
 * runCatching discards any exception the call throws.
 */
package pelsator

import android.content.Context
import com.appsflyer.AppsFlyerLib

object AppsFlyerAnalytics {

    private val TAG: String = AppsFlyerAnalytics::class.java.simpleName

    fun logUserAction(action: String,
                      context: Context) {
        runCatching {
            val eventValues = LinkedHashMap<String, Any>()
            eventValues["e_action"] = action
            AppsFlyerLib.getInstance().logEvent(context, "user_action_event", eventValues)
        }
    }

}
