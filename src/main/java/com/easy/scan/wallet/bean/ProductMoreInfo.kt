/*
 * Mutable title and description pair, both defaulting to empty strings.
 */
package com.easy.scan.wallet.bean

data class ProductMoreInfo (
    var title: String = "",
    var desc: String = ""
)
