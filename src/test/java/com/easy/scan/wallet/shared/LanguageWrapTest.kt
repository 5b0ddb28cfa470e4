/*
 * Checks how LanguageUtils chooses and applies a language. A language saved under
 * StorageKeys.LANGUAGE takes precedence: wrapContext returns a context whose configuration uses
 * that locale and its text direction. With nothing saved, languageCode follows the device locale
 * and maps it to one of the app's codes.
 */
package com.easy.scan.wallet.shared

import com.easy.scan.wallet.util.LanguageUtils
import laser.CacheManager
import laser.StorageKeys
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import android.view.View

/** The language chosen in the app wraps each screen's context (BaseActivity.attachBaseContext). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LanguageWrapTest {
    @Test
    fun savedLanguageWrapsTheContext() {
        val app = RuntimeEnvironment.getApplication()
        // CacheManager must be initialised before any put, remove or read.
        CacheManager.init(app)
        CacheManager.put(StorageKeys.LANGUAGE, "ar")
        // The result is nullable, so the !! makes the test fail at once if no context is returned.
        val wrapped = LanguageUtils.wrapContext(app)!!
        val config = wrapped.resources.configuration
        assertEquals("ar", config.locales[0].language)
        // Arabic must also switch the layout to right-to-left, not just change the strings.
        assertEquals(View.LAYOUT_DIRECTION_RTL, config.layoutDirection)
    }

    @Test
    fun withoutASavedLanguageTheDeviceLanguageIsFollowed() {
        val app = RuntimeEnvironment.getApplication()
        CacheManager.init(app)
        // Removing the saved value lets the device locale decide.
        CacheManager.remove(StorageKeys.LANGUAGE)
        app.resources.configuration.setLocale(java.util.Locale("pt", "BR"))
        assertEquals("pt", LanguageUtils.languageCode())
        app.resources.configuration.setLocale(java.util.Locale("zh", "TW"))
        // Traditional Chinese for Taiwan maps to the script code zh-Hant, not to plain zh.
        assertEquals("zh-Hant", LanguageUtils.languageCode())
        app.resources.configuration.setLocale(java.util.Locale("de", "DE"))
        // A German device gets "en", the fallback this test expects.
        assertEquals("en", LanguageUtils.languageCode())
    }
}
