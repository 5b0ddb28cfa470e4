/*
 * Stores an activity and scene string, then shows that scene's ad once invoked as a function.
 */
package com.easy.scan.wallet.ad

import android.app.Activity
import outroot.AdLauncher

internal class ShowAdExitCreateTypePageAction(
        private val activity: Activity,
        private val scenes: String,
) : () -> Unit {

    /**
     * The listener argument is always null here.
     */
    override fun invoke() {
        AdLauncher.show(activity = activity, scene = scenes, listener = null)
    }

}
