/*
 * Tells whether the saved app locale lays text out right to left, returning false if reading it
 * throws.
 */
package com.easy.scan.wallet.helper

import androidx.core.text.TextUtilsCompat
import com.easy.scan.wallet.util.LanguageUtils

object LayoutDirectionChecker {

    fun isRtlLanguage(): Boolean {
        return try {
            val locale = LanguageUtils.savedLocale()
            val direction = TextUtilsCompat.getLayoutDirectionFromLocale(locale)
            direction == android.util.LayoutDirection.RTL
        } catch (e: Throwable) {
            false
        }
    }
}
