/*
 * Mutable data class of three strings and resId, each defaulting to empty or 0.
 */
package com.easy.scan.wallet.bean

data class GalleryDemoInfo(
    var type: String = "",
    var resId: Int = 0,
    var value: String = "",
    var mode: String = ""
)
