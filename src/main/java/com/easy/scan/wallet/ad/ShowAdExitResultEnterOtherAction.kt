/*
 * Keeps an activity and scene name so a caller can show the ad later by invoking it.
 */
package com.easy.scan.wallet.ad

import android.app.Activity
import outroot.AdLauncher

internal class ShowAdExitResultEnterOtherAction(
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
