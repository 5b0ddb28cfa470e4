package common

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens an app's store page: the Play Store app through a market:// link, else the same page on
 * the web. With neither available the tap does nothing.
 */
object MarketUtils {

    fun openMarket(context: Context, packageName: String) {
        val opened = open(context, "market://details?id=$packageName")
        if (!opened) {
            open(context, "https://play.google.com/store/apps/details?id=$packageName")
        }
    }

    private fun open(context: Context, url: String): Boolean = runCatching {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // NEW_TASK lets this start from the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }.isSuccess
}
