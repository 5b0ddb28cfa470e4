/*
 * Holds one product lookup result with an optional section per source, each read by Gson from its
 * snake_case JSON key; an absent key leaves that property null, and the whole object is Java
 * Serializable.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NewProductInfoResponse(
    @SerializedName("ebay")
    var ebay: ProductEbay? = null,
    @SerializedName("open_food")
    var openFood: OpenFoodResponse? = null,
    @SerializedName("amazon_keepa")
    var amazon: ProductAmazonKeepa? = null,
    @SerializedName("custom")
    var custom: Custom? = null,
    @SerializedName("walmart")
    var walmart: ProductWalmart? = null,
    @SerializedName("google_book")
    var googleBook: GoogleBook? = null,
    @SerializedName("upc_platform")
    var upcPlatform: UpcPlatform? = null
) : Serializable
