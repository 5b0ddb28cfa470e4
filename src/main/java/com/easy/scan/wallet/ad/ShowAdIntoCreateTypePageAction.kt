/*
 * Captures an activity and scene string so the ad can be shown later by invoking this object.
 */
package com.easy.scan.wallet.ad

import android.app.Activity
import outroot.AdLauncher

internal class ShowAdIntoCreateTypePageAction(
        private val activity: Activity,
        private val scenes: String,
) : () -> Unit {

    /**
     * The listener argument is null here.
     */
    override fun invoke() {
        AdLauncher.show(activity = activity, scene = scenes, listener = null)
    }

}
