/*
 * Holds an activity, scene name and caller-supplied listener, showing the ad with that listener
 * whenever invoked.
 */
package com.easy.scan.wallet.ad

import android.app.Activity
import adlistener.AdListener
import outroot.AdLauncher

internal class ShowAdOpenResultWithScanAction(
        private val activity: Activity,
        private val scenes: String,
        private val listener: AdListener
) : () -> Unit {

    /**
     * The stored listener is forwarded to the launcher unchanged.
     */
    override fun invoke() {
        AdLauncher.show(activity = activity, scene = scenes, listener = listener)
    }

}
