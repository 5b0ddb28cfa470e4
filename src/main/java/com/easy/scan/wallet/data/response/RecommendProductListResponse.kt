/*
 * Wraps the recommend_list JSON array and adds a display-price formatter for each
 * RecommendProduct.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RecommendProductListResponse(
    @SerializedName("recommend_list")
    var recommendProduct: List<RecommendProduct>
) : Serializable

// Builds "<unit> <symbol><price>", leaving out empty parts.
fun RecommendProduct.getPrice(): String {
    val builder = StringBuilder()

    // The space goes only after the unit, so unit "USD" with no symbol and price "5" gives "USD
    // 5", and adding symbol "$" gives "USD $5".
    priceUnit?.run {
        if (isNotEmpty()) {
            builder.append(this)
            builder.append(" ")
        }
    }

    priceUnitSymbol?.run {
        if (isNotEmpty()) {
            builder.append(this)
        }
    }

    // A null price adds nothing, so when all three fields are null or empty the result is an empty
    // string.
    builder.append(price ?: "")

    return builder.toString()
}
