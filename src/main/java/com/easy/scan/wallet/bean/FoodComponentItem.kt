/*
 * Mutable data class for one component entry, where points and pointsMax default to -1 and strings
 * default to empty.
 */
package com.easy.scan.wallet.bean

data class FoodComponentItem(
    var id: String = "",
    var points: Int = -1,
    var pointsMax: Int = -1,
    var unit: String = "",
    var value: String = "",
    var desc: String = "",
    var isPositive: Boolean = false
)
