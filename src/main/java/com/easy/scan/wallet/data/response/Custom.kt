/*
 * Gson-mapped, serializable item record that maps snake_case JSON keys to camel-case properties,
 * with price kept as separate amount, unit and unit-symbol fields.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Properties default to empty strings but are nullable, so callers must still handle null.
 */
data class Custom(
    @SerializedName("keyword")
    var keyWord: String? = "",
    @SerializedName("image_url")
    var imageUrl: String? = "",
    @SerializedName("title")
    var title: String? = "",
    @SerializedName("description")
    var description: String? = "",
    @SerializedName("url")
    var url: String? = "",
    @SerializedName("site_id")
    var siteId: String? = "",
    @SerializedName("price")
    var price: String? = "",
    @SerializedName("price_unit")
    var priceUnit: String? = "",
    @SerializedName("price_unit_symbol")
    var priceUnitSymbol: String? = "",
) : Serializable
