/*
 * Keeps an activity and scene string and shows the matching ad each time it is invoked.
 */
package com.easy.scan.wallet.ad

import android.app.Activity
import outroot.AdLauncher

internal class ShowAdQrIntoInfoAction(
        private val activity: Activity,
        private val scenes: String,
) : () -> Unit {

    /**
     * No listener is supplied.
     */
    override fun invoke() {
        AdLauncher.show(activity = activity, scene = scenes, listener = null)
    }

}
