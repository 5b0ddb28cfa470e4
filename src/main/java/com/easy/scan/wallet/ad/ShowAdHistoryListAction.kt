/*
 * Stores an activity and scene string and shows that ad whenever invoked as a function.
 */
package com.easy.scan.wallet.ad

import android.app.Activity
import outroot.AdLauncher

internal class ShowAdHistoryListAction(
        private val activity: Activity,
        private val scenes: String,
) : () -> Unit {

    /**
     * The listener is always null.
     */
    override fun invoke() {
        AdLauncher.show(activity = activity, scene = scenes, listener = null)
    }

}
