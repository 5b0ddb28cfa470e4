/*
 * Five string fields describing a price entry, each defaulting to empty.
 */
package com.easy.scan.wallet.bean

data class PriceInfo(
    var type: String = "",
    var description: String = "",
    var url: String = "",
    var price: String = "",
    var icon: String = "",
)
