package ultimata

import android.content.Context

import com.easy.scan.qr.code.barcode.R

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/CBC/PKCS5Padding of request and response bodies. The key is the app's api_cipher_key
 * setting (16 ASCII characters); the IV is the 16-character string each message names in its
 * X-Yolo-Auth header. Both return null when the data or IV is not valid.
 */
object CryptoHelper {
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    @JvmStatic
    fun encrypt(context: Context, iv: String, data: String): ByteArray? = runCatching {
        cipher(context, Cipher.ENCRYPT_MODE, iv).doFinal(data.toByteArray(Charsets.UTF_8))
    }.getOrNull()

    @JvmStatic
    fun decrypt(context: Context, iv: String, data: ByteArray): String? = runCatching {
        String(cipher(context, Cipher.DECRYPT_MODE, iv).doFinal(data), Charsets.UTF_8)
    }.getOrNull()

    private fun cipher(context: Context, mode: Int, iv: String): Cipher {
        val key = context.getString(R.string.api_cipher_key).toByteArray(Charsets.UTF_8)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(mode, SecretKeySpec(key, "AES"), IvParameterSpec(iv.toByteArray(Charsets.UTF_8)))
        return cipher
    }
}
