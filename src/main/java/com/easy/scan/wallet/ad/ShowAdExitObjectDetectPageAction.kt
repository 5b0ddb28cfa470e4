/*
 * Wraps an activity and scene name as a no-argument function that shows an ad when called.
 */
package com.easy.scan.wallet.ad

import android.app.Activity
import outroot.AdLauncher

internal class ShowAdExitObjectDetectPageAction(
        private val activity: Activity,
        private val scenes: String,
) : () -> Unit {

    /**
     * No listener is given to the launcher.
     */
    override fun invoke() {
        AdLauncher.show(activity = activity, scene = scenes, listener = null)
    }

}
