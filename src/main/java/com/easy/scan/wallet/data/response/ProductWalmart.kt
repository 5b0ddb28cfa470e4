/*
 * Serializable product record read through Gson, where snake_case JSON keys such as image_url and
 * price_unit_symbol map to camelCase properties; every field is nullable and defaults to an empty
 * string.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProductWalmart(
    var title: String? = "",
    var keyword: String? = "",
    @SerializedName("image_url")
    var imageUrl: String? = "",
    @SerializedName("description")
    var description: String? = "",
    @SerializedName("url")
    var url: String? = "",
    @SerializedName("price")
    var price: String? = "",
    @SerializedName("price_unit_symbol")
    var priceUnitSymbol: String? = ""
) : Serializable
