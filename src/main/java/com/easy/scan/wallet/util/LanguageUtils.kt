/*
 * Decides the app's language code and applies it to contexts. languageCode returns the code saved
 * under StorageKeys.LANGUAGE and falls back to detectLanguage, which maps the system locale onto a
 * fixed set of supported codes. savedLocale and wrapContext turn that code into a Locale, with
 * "zh-Hant" mapped to Locale.TAIWAN. wrapContext also sets the JVM and LocaleList defaults, so
 * calling it affects locale-dependent formatting across the process.
 */
package com.easy.scan.wallet.util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList
import android.text.TextUtils
import laser.CacheManager
import laser.StorageKeys
import com.blankj.utilcode.util.Utils
import java.util.Locale

object LanguageUtils {

    // 支持以下语言的自动选择，特殊语言可单独在存储里指定语言
    fun detectLanguage(): String {
        return try {
            // Unsupported languages, and any failure while reading the configuration, yield "en".
            // Chinese maps to "zh-Hant" only for Taiwan or Hong Kong, so zh-CN gives "en".
            var locale = Utils.getApp().resources.configuration.locale
            val language = locale.language.lowercase(Locale.ROOT)
            val country = locale.country.lowercase(Locale.ROOT)
            when {
                language == "hi" -> "hi"
                language == "it" -> "it"
                language == "es" -> "es"
                language == "pt" -> "pt"
                language == "fr" -> "fr"
                language == "in" -> "in"
                language == "ar" -> "ar"
                language == "ro" -> "ro"
                language == "ru" -> "ru"
                language == "el" -> "el"
                language == "zh" && (country == "tw" || country == "hk") -> "zh-Hant"
                else -> "en"
            }
        } catch (e: Throwable) {
            "en"
        }
    }

    /**
     * 获取存储的语言
     */
    fun savedLocale(): Locale? {
        val language = languageCode()
        return if (TextUtils.isEmpty(language))
            Resources.getSystem().configuration.locale
        else if (language == "zh-Hant")
            Locale.TAIWAN
        else
            Locale(language)
    }

    /**
     * 获取当前语言
     */
    fun languageCode(): String {
        var language: String = CacheManager.getString(StorageKeys.LANGUAGE, "")
        if (language.isEmpty()) {
            language = detectLanguage()
        }
        return language
    }

    fun wrapContext(newBase: Context): Context? {
        val language = languageCode()
        // For example, a stored "ar" gives Locale("ar"), and setLayoutDirection then makes the
        // configuration right-to-left.
        var locale = Locale(language)
        if (language == "zh-Hant") {
            locale = Locale.TAIWAN
        } else if (language == "zh-Hans") {
            locale = Locale.CHINA
        }
        val configuration: Configuration = newBase.getResources().getConfiguration()
        configuration.setLocale(locale)
        configuration.setLayoutDirection(configuration.locale)
        Locale.setDefault(locale)
        LocaleList.setDefault(LocaleList(locale))
        return newBase.createConfigurationContext(configuration)
    }

}
