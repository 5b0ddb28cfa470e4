/*
 * Builds one OkHttpClient.Builder and reuses it across calls. Its interceptor encrypts and signs
 * POST bodies of the encrypted media type, stamps every request with a fresh IV and the token, and
 * decrypts responses that carry an IV in the same header. Subclasses supply the cipher through
 * encrypt and decrypt, and they supply the token. The base class handles Base64 encoding of
 * outgoing bodies, the signature from the stored sign key, and the header plumbing. A logging
 * interceptor comes next; its logger tracks the IV header per thread so it can decrypt body lines
 * it is handed.
 */
package dalnelin

import okio.Buffer

import android.text.TextUtils
import android.util.Base64

import com.bribeza.networklibrary.common.util.MediaTypes
import com.bribeza.networklibrary.common.util.RandomUtils

import cupper.HttpConfig

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor

abstract class BaseHttpConfig : HttpConfig {
    /**
     * Filled on the first clientBuilder call. Later calls skip construction and reuse it, so the
     * timeouts and interceptors are fixed from then on.
     */
    private var cachedBuilder: OkHttpClient.Builder? = null
    /**
     * Milliseconds: 15000 is 15 seconds, and the read and write timeouts below are 30 seconds
     * each.
     */
    private var connectTimeout = 15000L
    private var readTimeout = 30000L
    private var writeTimeout = 30000L

    /**
     * Read on every request and sent as the x-token header, whatever the method.
     */
    abstract fun token(): String
    /**
     * Receives the IV from a response's X-Yolo-Auth header and the raw response body bytes. A null
     * result becomes an empty body.
     */
    abstract fun decrypt(iv: String, data: ByteArray): String?

    /** Hook for subclasses to adjust the builder that gets cached. */
    open fun customizeBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        return builder
    }

    /**
     * Receives the per-request IV and the UTF-8 request body. The interceptor Base64-encodes the
     * returned bytes before sending.
     */
    abstract fun encrypt(iv: String, data: String): ByteArray?

    final override fun clientBuilder(): OkHttpClient.Builder {
        // customizeBuilder runs on every call, even when the cached builder is reused, and its
        // return value is what gets cached. The caller receives httpBuilder itself.
        var httpBuilder: OkHttpClient.Builder? = cachedBuilder
        if (null == httpBuilder) {
            httpBuilder = OkHttpClient.Builder()
            httpBuilder = woadwaxen.HttpClientSetup
                .decorate(
                    httpBuilder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                        .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                        .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                        .addInterceptor(
                            object : Interceptor {
                                override fun intercept(chain: Interceptor.Chain): Response {
                                    var request: Request = chain.request()
                                    val requestBody: RequestBody? = request.body
                                    val builder: Request.Builder = request.newBuilder()
                                    // A new 16-character IV is drawn for each request and sent in
                                    // X-Yolo-Auth whether or not the body gets encrypted.
                                    val iv: String = RandomUtils.randomString(16)
                                    if ("POST" == request.method) {
                                        val contentType = if (requestBody == null) null else requestBody.contentType()
                                        // Only POSTs whose body media type equals
                                        // MediaTypes.encryptedBodyType() are rewritten. Other
                                        // methods, null bodies and other content types pass
                                        // through with only the headers added.
                                        if (requestBody != null && contentType != null && contentType == MediaTypes.encryptedBodyType()) {
                                            // Replace the body with its encrypted, Base64-encoded form and sign it
                                            val content: String = Buffer().run {
                                                requestBody.writeTo(this)
                                                this.readByteString().utf8()
                                            }
                                            // Base64.DEFAULT wraps lines and ends with a newline.
                                            // The signature is computed over exactly this string,
                                            // so the signed text and the sent text match.
                                            val encryptedBody: String = Base64.encodeToString(encrypt(iv, content), Base64.DEFAULT)
                                            var signature: String? = blastula.HmacMD5.encode(encryptedBody, signKey())
                                            // A null signature becomes an empty string, and the
                                            // empty check below then leaves Authorization unset
                                            // rather than sending an empty header.
                                            if (null == signature) signature = ""
                                            if (!TextUtils.isEmpty(signature)) {
                                                builder.header("Authorization", signature)
                                            }
                                            // The encrypted text replaces the original body and
                                            // keeps the same encrypted media type.
                                            builder.post(encryptedBody.toRequestBody(MediaTypes.encryptedBodyType()))
                                        }
                                    }
                                    builder.header("X-Yolo-Auth", iv)
                                    builder.header("x-token", token())
                                    request = builder.build()
                                    var response: Response = chain.proceed(request)
                                    // A missing header yields an empty string, which skips
                                    // decryption and returns the response unchanged.
                                    val responseIv: String = response.header("X-Yolo-Auth")
                                        ?: ""
                                    // The response carries its own IV in the same header; decrypt the body with it
                                    if (!TextUtils.isEmpty(responseIv)) {
                                        val body: ResponseBody? = response.body
                                        if (null != body) {
                                            // bytes() reads and consumes the whole body, so the
                                            // response has to be rebuilt with a new body. A null
                                            // decryption result becomes an empty body that keeps
                                            // the original content type.
                                            var s: String? = decrypt(responseIv, body.bytes())
                                            if (null == s) s = ""
                                            response = response.newBuilder()
                                                .body(
                                                    s.toResponseBody(body.contentType())
                                                )
                                                .build()
                                        }
                                    }
                                    return response
                                }
                            }
                        )
                        .addInterceptor(
                            HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                                // At BASIC level only the request and response lines reach this
                                // logger, so no X-Yolo-Auth header or body is seen and nothing is
                                // decrypted.
                                private val iv = ThreadLocal<String>()
                                // True when the previous logged line was empty, which is treated
                                // as the gap before a body, so the next line is handled as body
                                // text. ThreadLocal keeps the state of concurrent calls apart.
                                private val atBody = ThreadLocal<Boolean>()
                                override fun log(message: String) {
                                    // Read before atBody is updated, so it reflects the line
                                    // before this one.
                                    val bodyIv: String? = if (atBody.get() == true) iv.get() else null
                                    atBody.set(message.isEmpty())
                                    // 13 is the length of "X-Yolo-Auth: ", so the substring is the
                                    // header value. A line starting with --> or <-- clears the IV
                                    // left from an earlier exchange.
                                    if (message.startsWith("X-Yolo-Auth: ", ignoreCase = true)) iv.set(message.substring(13))
                                    else if (message.startsWith("-->") || message.startsWith("<--")) iv.remove()
                                    // Any exception from decrypt is caught and, like a null
                                    // result, falls back to logging the original message.
                                    var result: String? = if (null == bodyIv) null else runCatching { decrypt(bodyIv, message.toByteArray()) }.getOrNull()
                                    if (null == result) result = message
                                    HttpLoggingInterceptor.Logger.DEFAULT.log(result)
                                }
                            }).setLevel(HttpLoggingInterceptor.Level.BASIC)
                        )
                )
        }
        cachedBuilder = customizeBuilder(httpBuilder)
        return httpBuilder
    }

    /**
     * The same constant for every subclass instance; final, so subclasses cannot change it.
     */
    final override val key: String
        get() = "yolo_http_key"

    /**
     * Looked up on each signed request rather than stored in this class.
     */
    private fun signKey(): String {
        return nidi.AuthStore.credentials().signKey()
    }
}
