package pelsator

import android.os.Bundle
import com.bribeza.base.app.BaseApplication
import language.LanguageUtils
import tracking.EventTracker

// Logs the given language together with the user's language.
object LanguageAnalytics {

    fun logLanguage(language: String) {
        val bundle = Bundle()
        bundle.putString("language", language)
        // The user language is looked up at logging time, so it can differ from the given
        // language.
        bundle.putString(
            "user_language",
            LanguageUtils.getUserLanguage(BaseApplication.appContext)
        )
        EventTracker.logEvent(
            BaseApplication.appContext.applicationContext,
            "ud_phone_language",
            bundle
        )
    }
}
