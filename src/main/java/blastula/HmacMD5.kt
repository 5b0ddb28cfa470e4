package blastula

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object HmacMD5 {
    /** HmacMD5 of [data] under [key], as lower-case hex; null when it cannot be computed. */
    @JvmStatic
    fun encode(data: String, key: String): String? = runCatching {
        val mac = Mac.getInstance("HmacMD5")
        mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), "HmacMD5"))
        mac.doFinal(data.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it.toInt() and 0xff) }
    }.getOrNull()
}
