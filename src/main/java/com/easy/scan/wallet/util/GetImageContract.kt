/*
 * Opens the system content picker limited to image MIME types and returns the chosen item's Uri.
 */
package com.easy.scan.wallet.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

class GetImageContract : ActivityResultContract<Unit, Uri?>() {
    override fun createIntent(context: Context, input: Unit): Intent {
        return Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
        }
    }

    /**
     * The result code is not checked: any returned intent gives its data, and a missing intent
     * gives null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        return intent?.data
    }
}
