package com.easy.scan.wallet.help

import com.blankj.utilcode.util.VibrateUtils

/**
 * The short vibration played on a scan hit (ScanHelper.triggerFeedback, when the settings allow
 * vibration). Needs the VIBRATE permission.
 */
object FeedbackHelper {
    private const val DURATION_MS = 50L

    fun trigger() {
        runCatching { VibrateUtils.vibrate(DURATION_MS) }
    }
}
