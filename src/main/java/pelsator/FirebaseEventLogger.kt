/*
 * Forwards an event name and parameter Bundle to the FirebaseAnalytics instance for the given
 * context; @JvmStatic lets Java callers invoke it without INSTANCE.
 */
package pelsator

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseEventLogger {
    private val TAG: String = FirebaseEventLogger::class.java.simpleName

    @JvmStatic
    fun logEvent(context: Context, eventName: String, params: Bundle) {
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        mFirebaseAnalytics.logEvent(eventName, params)
    }
}
