/*
 * Wraps an activity and scene string so invoking this object shows their ad.
 */
package com.easy.scan.wallet.ad

import android.app.Activity
import outroot.AdLauncher

internal class ShowAdQuitPurchasePageAction(
        private val activity: Activity,
        private val scenes: String,
) : () -> Unit {

    /**
     * The listener passed is always null.
     */
    override fun invoke() {
        AdLauncher.show(activity = activity, scene = scenes, listener = null)
    }

}
