package cybernetic

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tells when the app comes to the foreground (its first activity starts while none was started,
 * on launch and on every return, but not after a configuration change) and passes each activity
 * resume on.
 */
object AppLifecycleTracker {

    interface ActivityListener {
        fun onAppForeground()
        fun onActivityResumed(activity: Activity)
    }

    private var startedCount = 0
    private var changingConfig = false

    fun registerActivityCallbacks(application: Application, listener: ActivityListener) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                if (startedCount++ == 0 && !changingConfig) listener.onAppForeground()
                changingConfig = false
            }

            override fun onActivityStopped(activity: Activity) {
                changingConfig = activity.isChangingConfigurations
                if (startedCount > 0) startedCount--
            }

            override fun onActivityResumed(activity: Activity) = listener.onActivityResumed(activity)
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
