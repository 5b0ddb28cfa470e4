/*
 * Stores an activity and scene name, then shows that ad when invoked as a function.
 */
package com.easy.scan.wallet.ad

import android.app.Activity
import outroot.AdLauncher

internal class ShowAdQuitCountResultAction(
        private val activity: Activity,
        private val scenes: String,
) : () -> Unit {

    /**
     * Shows with no listener.
     */
    override fun invoke() {
        AdLauncher.show(activity = activity, scene = scenes, listener = null)
    }

}
