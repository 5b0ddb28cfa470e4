/*
 * Holds one product's display fields as mutable strings, with only description nullable, plus a
 * loading flag.
 */
package com.easy.scan.wallet.data.response

data class ProductInfo(
    var type: String = "",
    var title: String = "",
    var description: String? = "",
    var url: String = "",
    var price: String = "",
    var icon: String = "",
    var loading: Boolean = false
)
