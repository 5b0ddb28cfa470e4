/*
 * Wraps an activity and scene string as a function that shows an ad when invoked.
 */
package com.easy.scan.wallet.ad

import android.app.Activity
import outroot.AdLauncher

internal class ShowAdIntoObjectDetectAction(
        private val activity: Activity,
        private val scenes: String,
) : () -> Unit {

    /**
     * Shows with a null listener.
     */
    override fun invoke() {
        AdLauncher.show(activity = activity, scene = scenes, listener = null)
    }

}
