package com.easy.scan.wallet.event

/**
 * Decides whether a value set while no observer is registered reaches the next observer.
 */
enum class LiveEventConfig {
    /**
     * Normal
     * ie:
     * send event (liveDataA.value = x) -> liveDataA.observe(this) -> lost notify
     */
    Normal,

    /**
     * 首次observe的时候，接收
     */
    PreferFirstObserver
}
