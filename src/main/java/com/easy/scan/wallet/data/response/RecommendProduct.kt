/*
 * One recommended item as Gson maps it from snake_case JSON; all six fields are nullable strings
 * that default to empty, and getPrice joins the three price fields into one display string.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RecommendProduct(
    @SerializedName("barcode")
    var barcode: String? = "",
    @SerializedName("title")
    var title: String? = "",
    @SerializedName("image_url")
    var imageUrl: String? = "",
    @SerializedName("price")
    var price: String? = "",
    @SerializedName("price_unit")
    var priceUnit: String? = "",
    @SerializedName("price_unit_symbol")
    var priceUnitSymbol: String? = ""
) : Serializable
