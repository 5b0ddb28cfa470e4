/*
 * Captures an activity and scene string and shows the matching ad each time it is invoked.
 */
package com.easy.scan.wallet.ad

import android.app.Activity
import outroot.AdLauncher

internal class ShowAdExitResultWithNutriAction(
        private val activity: Activity,
        private val scenes: String,
) : () -> Unit {

    /**
     * No listener is handed to the launcher.
     */
    override fun invoke() {
        AdLauncher.show(activity = activity, scene = scenes, listener = null)
    }

}
