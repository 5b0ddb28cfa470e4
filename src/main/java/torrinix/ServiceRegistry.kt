package torrinix

import android.text.TextUtils

import java.util.Collections

import okhttp3.OkHttpClient

object ServiceRegistry {
    // Map<ServiceClass, List<ServiceHolder>>
    @Volatile private var servicesByClass: MutableMap<Class<*>, MutableList<ServiceHolder<*>>>? = null

    private fun servicesFor(serviceClass: Class<*>): MutableList<ServiceHolder<*>> {
        val services = servicesMap()[serviceClass]

        // A class with no entry gets a new list, which is stored only by register or getOrCreate.
        return services ?: Collections.synchronizedList(mutableListOf<ServiceHolder<*>>())
    }

    @Synchronized
    private fun servicesMap(): MutableMap<Class<*>, MutableList<ServiceHolder<*>>> {
        if (servicesByClass == null)
            servicesByClass = Collections.synchronizedMap(HashMap<Class<*>, MutableList<ServiceHolder<*>>>(16))

        return servicesByClass!!
    }

    private fun register(holder: ServiceHolder<*>) {
        // Filed under the proxy's runtime class. create() builds the proxy first if there is none.
        val serviceType = holder.create()!!.javaClass
        val services = servicesFor(serviceType)
        // Duplicates are detected through ServiceHolder.equals.
        if (!services.contains(holder)) services.add(holder)
        servicesMap()[serviceType] = services
    }

    fun <T> getOrCreate(client: OkHttpClient?, cls: Class<T>, baseUrl: String, key: String): ServiceHolder<T> {
        val services = servicesFor(cls)
        // Reuse a holder whose base URL (empty when unset) matches
        @Suppress("UNCHECKED_CAST")
        var holder = services.firstOrNull {
            var url = it.baseUrl
            // A null or empty base URL counts as "".
            if (TextUtils.isEmpty(url)) url = ""
            url == baseUrl
        } as ServiceHolder<T>?

        if (null == holder)
            holder = ServiceHolder(key, client, baseUrl, cls)

        // Also filed under the requested class so later lookups find it.
        if (!services.contains(holder)) services.add(holder)
        servicesMap()[cls] = services

        // Runs for reused holders too. The contains check stops a second entry.
        register(holder)

        return holder
    }
}
