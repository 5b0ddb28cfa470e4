/*
 * Builds display strings from book volume fields.
 */
package com.easy.scan.wallet.data.response

fun GoogleBookResponse.Item.VolumeInfo.getIdentifiers(): String {
    return StringBuilder().apply {
        // A null list gives an empty string, and every identifier keeps a trailing ", ".
        industryIdentifiers?.forEach { append("${it.identifier}, ") }
    }.toString()
}

fun GoogleBookResponse.Item.SaleInfo.RetailPrice.getPrice(): String {
    return StringBuilder().apply {
        // A null currency code still leaves the leading space before the amount.
        append("${currencyCode ?: ""} ")
        append(amount)
    }.toString()
}
