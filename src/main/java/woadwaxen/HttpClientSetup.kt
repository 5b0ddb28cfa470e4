package woadwaxen

import okhttp3.OkHttpClient

/**
 * The last step of building the backend's OkHttp client, after its timeouts and interceptors.
 * This build adds nothing more (no proxy, no certificate pinning), so the builder is returned as
 * it is.
 */
object HttpClientSetup {
    @JvmStatic
    fun decorate(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder
}
