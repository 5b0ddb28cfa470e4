package startup

import android.content.Context
import com.easy.scan.wallet.util.LanguageUtils

/**
 * Start-up step the launcher runs before its own creation: applies the app language (the stored
 * choice, else the detected one) to the application's resources, so that text read through the
 * application context (toasts, notifications, the ad and purchase helpers) is in the same
 * language as the activities, which wrap their own context in BaseActivity.attachBaseContext.
 */
object StartupInitializer {

    fun init(context: Context) {
        val appContext = context.applicationContext ?: context
        // A failure leaves the application resources in the device language.
        runCatching {
            val wrapped = LanguageUtils.wrapContext(appContext) ?: return
            @Suppress("DEPRECATION")
            appContext.resources.updateConfiguration(
                wrapped.resources.configuration,
                appContext.resources.displayMetrics
            )
        }
    }
}
