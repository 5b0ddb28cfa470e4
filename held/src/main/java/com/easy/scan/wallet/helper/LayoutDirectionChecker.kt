package com.easy.scan.wallet.helper

import androidx.core.text.TextUtilsCompat
import com.easy.scan.wallet.util.LanguageUtil

object LayoutDirectionChecker {

    /**
     * Any failure while reading the locale falls back to false, meaning left-to-right.
     */
    fun isRtlLanguage(): Boolean {
        return try {
            val locale = LanguageUtil.currentLocale()
            val direction = TextUtilsCompat.getLayoutDirectionFromLocale(locale)
            direction == android.util.LayoutDirection.RTL
        } catch (e: Throwable) {
            false
        }
    }
}
