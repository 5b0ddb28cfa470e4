package config

import android.content.Context

/**
 * Multi-product purchase support, started by IapManager only when ConfigManager enables it (never
 * in this app), so there is nothing to set up.
 */
object MultiProductUtil {

    fun init(context: Context) {
    }
}
