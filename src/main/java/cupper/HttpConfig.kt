package cupper

import okhttp3.OkHttpClient

/**
 * How the services of one backend are built: their OkHttp client, the key their Retrofit builder
 * and client are registered under, and the base URL of each service interface.
 */
interface HttpConfig {
    fun clientBuilder(): OkHttpClient.Builder

    val key: String

    fun baseUrl(cls: Class<*>): String
}
