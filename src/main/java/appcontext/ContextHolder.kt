/*
 * Holds a Context that may arrive later and hands it to registered listeners: setContext stores it
 * and notifies each listener, while addListener notifies a newcomer at once if a context already
 * exists.
 */
package appcontext

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

class ContextHolder {

    @Volatile
    private var context: Context? = null
    private val listeners = CopyOnWriteArraySet<ContextListener>()

    val currentContext: Context?
        get() = context

    fun setContext(context: Context) {
        this.context = context
        for (listener in listeners) {
            listener.onContextReady(context)
        }
    }


    // A listener added after the context is set is notified right away.
    fun addListener(listener: ContextListener) {
        context?.let {
            listener.onContextReady(it)
        }
        listeners.add(listener)
    }

    /**
     * Only drops the stored reference; listeners receive no call.
     */
    fun clearContext() {
        this.context = null
    }

    fun removeListener(listener: ContextListener) {
        listeners.remove(listener)
    }
}
