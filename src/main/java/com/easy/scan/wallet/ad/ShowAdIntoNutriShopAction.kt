/*
 * Stores an activity and scene name and shows that ad each time it is called.
 */
package com.easy.scan.wallet.ad

import android.app.Activity
import outroot.AdLauncher

internal class ShowAdIntoNutriShopAction(
        private val activity: Activity,
        private val scenes: String,
) : () -> Unit {

    /**
     * No listener is passed along.
     */
    override fun invoke() {
        AdLauncher.show(activity = activity, scene = scenes, listener = null)
    }

}
