/*
 * Mutable product record; string fields default to empty, and loading starts as true.
 */
package com.easy.scan.wallet.bean

data class ProductInfo (
    var type: String = "",
    var title: String = "",
    var description: String = "",
    var url: String = "",
    var price: String = "",
    var loading: Boolean = true
)
