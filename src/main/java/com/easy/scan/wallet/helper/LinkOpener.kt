package com.easy.scan.wallet.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.easy.scan.wallet.ui.browser.BrowserActivity

/**
 * Helpers for opening web links and this app's settings page. `openInAppBrowser` starts the
 * in-app [BrowserActivity]; `openExternal` hands the URL off to another app. All entry points are
 * wrapped in `runCatching` so a malformed link or missing resolver never crashes the caller.
 */
object LinkOpener {

    fun openInAppBrowser(context: Context, url: String, title: String) {
        runCatching { BrowserActivity.start(context, url, title, true) }
    }

    fun openExternal(context: Context, url: String) {
        // If no app can handle the URL, the call is silently ignored.
        runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
    }

    /** Opens this app's system settings page. */
    fun openAppSettings(context: Context) {
        runCatching {
            val intent = Intent()
            // NEW_TASK lets this start from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The package URI selects this app's own details page.
            intent.data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(intent)
        }
    }
}
