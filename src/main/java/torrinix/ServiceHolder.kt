/*
 * Hands out one dynamic proxy per holder implementing cls. Each call on the proxy builds a
 * Retrofit service for the holder's base URL, client and key, offers the call to
 * InterceptorRegistry.dispatch, and invokes the method on that service only when dispatch returns
 * null. Equality and hash use client, base URL and class but not key.
 */
package torrinix

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

import okhttp3.OkHttpClient

class ServiceHolder<T>(
        private val key: String,
        private var client: OkHttpClient?,
        val baseUrl: String,
        private val cls: Class<T>
) {
    private var proxy: T? = null

    fun create(): T {
        if (proxy == null)
            proxy = Proxy.newProxyInstance(cls.classLoader, arrayOf<Class<*>>(cls), handler()) as T

        return proxy!!
    }

    private fun handler() = InvocationHandler { proxy, method, args -> handle(this, proxy, method, args) }

    private fun handle(holder: ServiceHolder<*>, proxy: Any?, method: Method, args: Array<Any?>?): Any? {
        // A new Retrofit instance is built on every call, so a builder later registered for key is
        // picked up on the next call.
        val retrofitService = ClientRegistry.buildRetrofit(holder.baseUrl, holder.clientOrDefault(), holder.key).create(holder.cls)
        val intercepted = InterceptorRegistry.dispatch(key, retrofitService, method, args, self())
        if (intercepted != null) {
            return intercepted
        }

        // A method with no parameters arrives with null args, hence the two invoke forms.
        return if (args != null) method.invoke(retrofitService, *args) else method.invoke(retrofitService)
    }

    private fun clientOrDefault(): OkHttpClient {
        // Null falls back to the registry's default-key client, which is kept here after the first
        // call.
        if (client == null)
            client = ClientRegistry.getClient()

        return client!!
    }

    private fun self() = this

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        val that = other as ServiceHolder<*>
        if (client != that.client) return false

        if (baseUrl != that.baseUrl) return false

        if (cls != that.cls) return false

        return true
    }

    override fun hashCode(): Int {
        var result = client?.hashCode() ?: 0
        result = 31 * result + baseUrl.hashCode()
        result = 31 * result + cls.hashCode()
        return result
    }
}
