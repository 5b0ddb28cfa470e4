/*
 * Carries one price result for a platform, with Gson mapping snake_case JSON keys onto camelCase
 * fields through SerializedName.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All seven fields are nullable strings defaulting to empty, so the price arrives as text beside
 * its separate unit and symbol.
 */
data class PriceCheckRespV2(

    @SerializedName("platform")
    var platform : String? = "",

    @SerializedName("price")
    var price : String? = "",

    @SerializedName("price_unit")
    var priceUnit : String? = "",

    @SerializedName("price_unit_symbol")
    var priceUnitSymbol : String? = "",

    @SerializedName("url")
    var url : String? = "",

    @SerializedName("title")
    var title : String? = "",

    @SerializedName("icon")
    var icon : String? = ""

): Serializable
