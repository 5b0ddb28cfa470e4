/*
 * Price entry that Gson reads from the JSON fields title, price and url, with price kept as a
 * string; Serializable, so Java serialization can write it.
 */
package com.easy.scan.wallet.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ProductPriceInfo (
    @SerializedName("title")
    var title: String = "",
    @SerializedName("price")
    var price: String = "",
    @SerializedName("url")
    var url: String = "",

) : Serializable
