/*
 * Caches OkHttp clients and Retrofit builders by string key in two concurrent maps and combines
 * them into Retrofit instances. buildRetrofit resolves the client, records it under the key,
 * fetches or creates the builder, and then builds while holding the builder's lock, because one
 * mutable Retrofit.Builder is shared by every caller of a key.
 */
package torrinix

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import okhttp3.ConnectionPool
import okhttp3.OkHttpClient

import retrofit2.Retrofit

@Suppress("MemberVisibilityCanBePrivate")
object ClientRegistry {
    private val clients: MutableMap<String, OkHttpClient> = ConcurrentHashMap()
    private val retrofitBuilders: MutableMap<String, Retrofit.Builder> = ConcurrentHashMap()

    fun getClient(key: String = "default_http_default_key"): OkHttpClient {
        var client = clients[key]
        // A miss builds a fresh client, which is stored only when no Retrofit builder exists under
        // key yet; otherwise each call returns a new client.
        if (client == null) client = newClientBuilder().build()
        if (!retrofitBuilders.containsKey(key))
            setClient(key, client)

        return client
    }

    fun getRetrofitBuilder(key: String): Retrofit.Builder {
        var builder = retrofitBuilders[key]
        if (builder == null)
            builder = createRetrofitBuilder()
        if (!retrofitBuilders.containsKey(key))
            retrofitBuilders.put(key, builder)

        return builder
    }

    /**
     * Each client gets 20-second connect and read timeouts and a pool keeping up to 10 idle
     * connections for 5 minutes.
     */
    fun newClientBuilder(): OkHttpClient.Builder = OkHttpClient.Builder()
            .connectTimeout(20000, TimeUnit.MILLISECONDS)
            .readTimeout(20000, TimeUnit.MILLISECONDS)
            .connectionPool(ConnectionPool(10, 5, TimeUnit.MINUTES))

    fun setRetrofitBuilder(key: String, builder: Retrofit.Builder?) {
        retrofitBuilders[key] = builder ?: createRetrofitBuilder()
    }

    fun buildRetrofit(baseUrl: String, client: OkHttpClient?, key: String): Retrofit {
        val httpClient = client ?: getClient(key)
        if (!clients.containsKey(key))
            setClient(key, client)
        val builder = getRetrofitBuilder(key)
        return synchronized(builder) { builder.baseUrl(baseUrl).client(httpClient).build() }
    }

    fun setClient(key: String, client: OkHttpClient?) {
        clients[key] = client ?: newClientBuilder().build()
    }

    fun createRetrofitBuilder(): Retrofit.Builder = Retrofit.Builder()
}
