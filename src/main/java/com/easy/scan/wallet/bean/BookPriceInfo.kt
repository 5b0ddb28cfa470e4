/*
 * One entry of BookDetailInfo.prices, read by Gson from the title, price and url keys; the price
 * stays a String.
 */
package com.easy.scan.wallet.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BookPriceInfo(
    @SerializedName("title")
    var title: String = "",

    @SerializedName("price")
    var price: String = "",

    @SerializedName("url")
    var url: String = ""
) : Serializable
