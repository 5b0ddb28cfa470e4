/*
 * Callback that receives the Context once the holder has one.
 */
package appcontext

import android.content.Context

interface ContextListener {
    fun onContextReady(context: Context)
}
