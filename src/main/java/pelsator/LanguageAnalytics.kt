/*
 * Logs ud_phone_language with the passed language under key language and, under user_language,
 * whatever LanguageUtils.languageCode returns at call time, so both values travel in one event.
 */
package pelsator

import android.os.Bundle
import com.bribeza.base.app.BaseApplication
import com.easy.scan.wallet.util.LanguageUtils

// Logs the given language together with the user's language.
object LanguageAnalytics {

    fun logLanguage(language: String) {
        val bundle = Bundle()
        bundle.putString("language", language)
        bundle.putString(
            "user_language",
            LanguageUtils.languageCode()
        )
        FirebaseEventLogger.logEvent(
            BaseApplication.application.applicationContext,
            "ud_phone_language",
            bundle
        )
    }
}
