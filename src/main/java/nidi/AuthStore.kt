package nidi

import com.blankj.utilcode.util.Utils
import com.easy.scan.qr.code.barcode.R

/**
 * The app's credentials for its backend, from its settings (res/values/network.xml): the token
 * sent as x-token and the key that signs encrypted bodies.
 */
object AuthStore {
    class Credentials(private val token: String, private val signKey: String) {
        fun token(): String = token

        fun signKey(): String = signKey
    }

    /** Read on each call, so a changed setting takes effect on the next request. */
    @JvmStatic
    fun credentials(): Credentials {
        val resources = Utils.getApp().resources
        return Credentials(resources.getString(R.string.api_token), resources.getString(R.string.api_sign_key))
    }
}
