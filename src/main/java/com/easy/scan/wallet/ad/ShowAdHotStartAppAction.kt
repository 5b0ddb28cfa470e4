/*
 * Wraps an activity, scene name and caller-supplied listener as a function that shows an ad when
 * invoked.
 */
package com.easy.scan.wallet.ad

import android.app.Activity
import adlistener.AdListener
import outroot.AdLauncher

internal class ShowAdHotStartAppAction(
        private val activity: Activity,
        private val scenes: String,
        private val listener: AdListener
) : () -> Unit {

    /**
     * Forwards the stored listener, unlike the null-listener actions.
     */
    override fun invoke() {
        AdLauncher.show(activity = activity, scene = scenes, listener = listener)
    }

}
