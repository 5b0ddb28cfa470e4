package cupper

import java.util.concurrent.ConcurrentHashMap

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import torrinix.InterceptorRegistry
import torrinix.ServiceRegistry

/**
 * Builds the Retrofit services of a backend: withConfig(config class).create(service interface).
 * Each config class is instantiated once; its services come from torrinix's registry.
 */
object ApiServiceFactory {
    private val factories: MutableMap<Class<out HttpConfig>, ServiceFactory> = ConcurrentHashMap()

    fun withConfig(cls: Class<out HttpConfig>): ServiceFactory = factories[cls] ?: synchronized(this) {
        factories[cls] ?: ServiceFactory(cls.getDeclaredConstructor().newInstance()).also { factories[cls] = it }
    }

    class ServiceFactory internal constructor(private val config: HttpConfig) {
        /**
         * Built once per config, so the registry sees the same client (and its holders stay
         * equal) on every create().
         */
        val client: OkHttpClient by lazy { config.clientBuilder().build() }

        init {
            // The Retrofit builder of the config's key: the services read and write JSON with Gson.
            InterceptorRegistry.register(
                config.key,
                Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
            )
        }

        fun <T> create(cls: Class<T>): T =
            ServiceRegistry.getOrCreate(client, cls, config.baseUrl(cls), config.key).create()
    }
}
