/*
 * Holds an activity and scene name, and shows an ad for them when invoked.
 */
package com.easy.scan.wallet.ad

import android.app.Activity
import outroot.AdLauncher

internal class ShowAdExportPageAction(
        private val activity: Activity,
        private val scenes: String,
) : () -> Unit {

    /**
     * Passes no listener to the launcher.
     */
    override fun invoke() {
        AdLauncher.show(activity = activity, scene = scenes, listener = null)
    }

}
