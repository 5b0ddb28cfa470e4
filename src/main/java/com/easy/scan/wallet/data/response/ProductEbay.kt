/*
 * Holds one product record that Gson decodes from JSON, with all six fields kept as text.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The defaults give Gson a no-argument constructor, so absent keys stay empty strings rather than
 * null.
 */
data class ProductEbay(
    @SerializedName("keyword")
    var keyword: String? = "",
    @SerializedName("image_url")
    var imageUrl: String? = "",
    @SerializedName("title")
    var title: String? = "",
    @SerializedName("price")
    var price: String? = "",
    @SerializedName("description")
    var description: String? = "",
    @SerializedName("url")
    var url: String? = "",
) : Serializable
