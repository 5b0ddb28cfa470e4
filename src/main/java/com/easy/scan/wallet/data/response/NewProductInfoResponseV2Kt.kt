/*
 * Joins a price check's unit, symbol and price into one string, skipping any null or empty part.
 */
@file:JvmName("NewProductInfoResponseV2Kt")

package com.easy.scan.wallet.data.response

fun PriceCheckRespV2.getPrice() =
    StringBuilder().apply {
        if (!priceUnit.isNullOrEmpty()) append("${priceUnit ?: ""} ")
        if (!priceUnitSymbol.isNullOrEmpty()) append(priceUnitSymbol ?: "")
        // For example, unit "USD" with no symbol and price "5" gives "USD 5".
        append(price ?: "")
    }.toString()
