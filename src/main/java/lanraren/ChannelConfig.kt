/*
 * Exposes private debug and channel values through read-only getters on the companion.
 */
package lanraren

class ChannelConfig {
    companion object Holder {
        private var debug = false
        private var channel = "gp"

        val isDebug: Boolean get() = debug
        val channelName: String get() = channel
    }
}
