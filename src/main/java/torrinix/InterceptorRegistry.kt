/*
 * Routes proxied service calls to a ServiceInterceptor chosen by key and forwards builder
 * registrations to ClientRegistry.
 */
package torrinix

import java.lang.reflect.Method

import retrofit2.Retrofit

class InterceptorRegistry {
    companion object Dispatcher {
        private var interceptors: Map<String, ServiceInterceptor>? = null

        fun dispatch(key: String, service: Any?, method: Method, args: Array<Any?>?, holder: ServiceHolder<*>): Any? {
            // With no map set, no interceptor for key, or an interceptor that throws, null comes
            // back, which the caller reads as not intercepted.
            if (interceptors != null) try {
                return interceptors?.get(key)?.intercept(service, method, args, holder)
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            return null
        }

        fun register(key: String, builder: Retrofit.Builder?) {
            ClientRegistry.setRetrofitBuilder(key, builder)
        }
    }
}
