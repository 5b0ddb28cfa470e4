/*
 * Holds an id, start and end color ints, and gradient and vip flags; only the two flags have
 * defaults.
 */
package com.easy.scan.wallet.bean

data class ColorInfo(
    var id: Int,
    var startColor: Int,
    var endColor: Int,
    var isGradient: Boolean = false,
    var isVip: Boolean = false
)
