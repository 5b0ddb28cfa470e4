package config

import android.content.Context

/**
 * Settings of the billing setup. This app sells single products only, so multi-product purchase
 * stays off.
 */
object ConfigManager {

    class IapConfig(private val multiProductEnabled: Boolean = false) {
        fun isMultiProductEnabled() = multiProductEnabled
    }

    private val config = IapConfig()

    /**
     * The config is fixed, so there is nothing to load.
     */
    fun init(context: Context) {
    }

    fun getConfig(): IapConfig = config
}
