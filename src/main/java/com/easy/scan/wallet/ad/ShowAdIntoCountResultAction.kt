/*
 * Keeps an activity and scene name and shows the ad for them on each invocation.
 */
package com.easy.scan.wallet.ad

import android.app.Activity
import outroot.AdLauncher

internal class ShowAdIntoCountResultAction(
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
