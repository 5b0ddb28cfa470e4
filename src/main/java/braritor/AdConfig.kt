/*
 * Reports a debug flag and picks the ad app id based on it.
 */
package braritor

object AdConfig {
    val isDebug: Boolean get() = debug
    private var debug = false

    val appId: String = if (debug) "ca-app-pub-0000000000000000~0000000001" else "ca-app-pub-0000000000000000~0000000000"
}
