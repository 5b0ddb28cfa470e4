package secretaries

import com.blankj.utilcode.util.Utils
import com.easy.scan.qr.code.barcode.R

/**
 * The base URL of the app's backend, one setting for every request: the string api_base_url
 * (res/values/network.xml), unless the system property api.base.url or, at run time, baseUrl
 * (a test pointing the app at its own server) names another.
 */
object HostProvider {
    @Volatile
    @JvmStatic
    var baseUrl: String? = null

    /** The base URL, always ending in "/". */
    @JvmStatic
    fun baseUrl(): String {
        val url = baseUrl?.takeIf { it.isNotBlank() }
            ?: System.getProperty("api.base.url")?.takeIf { it.isNotBlank() }
            ?: Utils.getApp().getString(R.string.api_base_url)
        return if (url.endsWith("/")) url else "$url/"
    }
}
