/*
 * Mutable data class pairing a url string with resId, defaulting to empty and 0.
 */
package com.easy.scan.wallet.bean

data class DemoItemInfo(
    var url: String = "",
    var resId: Int = 0,
)
