/*
 * Supplies the base configuration with a host from HostProvider, the token from the stored
 * credentials, and a cipher from ultimata.CryptoHelper bound to the application context.
 */
package dalnelin

import android.util.Base64

import com.blankj.utilcode.util.Utils

import secretaries.HostProvider

class PayloadCryptoConfig : BaseHttpConfig() {
    /**
     * cls is ignored, so every service class gets the same base URL.
     */
    override fun baseUrl(cls: Class<*>): String {
        return HostProvider.baseUrl()
    }

    override fun decrypt(iv: String, data: ByteArray): String? {
        // Response bytes are Base64 text, and they are decoded here before decryption. This
        // mirrors the Base64 encoding the base class applies to outgoing bodies.
        return ultimata.CryptoHelper.decrypt(Utils.getApp(), iv, Base64.decode(data, Base64.DEFAULT))
    }

    override fun encrypt(iv: String, data: String): ByteArray? {
        return ultimata.CryptoHelper.encrypt(Utils.getApp(), iv, data)
    }

    override fun token(): String {
        return nidi.AuthStore.credentials().token()
    }
}
