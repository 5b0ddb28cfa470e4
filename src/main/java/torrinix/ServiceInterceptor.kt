/*
 * A non-null return replaces the proxied call; null lets it proceed.
 */
package torrinix

import java.lang.reflect.Method

interface ServiceInterceptor {
    fun intercept(service: Any?, method: Method, args: Array<Any?>?, caller: ServiceHolder<*>): Any?
}
