/*
 * Holds product details for one barcode lookup, read from JSON by Gson through the SerializedName
 * keys, together with a nested list of store offers. Both classes implement Serializable, and the
 * nested SaleList has to as well for a whole UpcPlatform to serialize.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every text field starts as an empty string yet stays nullable, so callers must handle null as
 * well as blank values; saleList alone starts as null rather than empty.
 */
data class UpcPlatform(
    @SerializedName("title") var title: String? = "",
    @SerializedName("brand") var brand: String? = "",
    @SerializedName("image_url") var imageUrl: String? = "",
    @SerializedName("upc") var upc: String? = "",
    @SerializedName("ean") var ean: String? = "",
    @SerializedName("category") var category: String? = "",
    @SerializedName("description") var description: String? = "",
    @SerializedName("ingredients") var ingredients: String? = "",
    @SerializedName("additional_attributes") var additionalAttributes: String? = "",
    @SerializedName("sale_list") var saleList: List<SaleList>? = null,
) : Serializable {
    /**
     * One store's offer for the product; price and salePrice are kept as strings beside a separate
     * currency, so any arithmetic needs parsing first.
     */
    data class SaleList(
        @SerializedName("unique_id") var uniqueId: String? = "",
        @SerializedName("upc") var upc: String? = "",
        @SerializedName("product_name") var productName: String? = "",
        @SerializedName("product_url") var productUrl: String? = "",
        @SerializedName("image_url") var imageUrl: String? = "",
        @SerializedName("price") var price: String? = "",
        @SerializedName("currency") var currency: String? = "",
        @SerializedName("sale_price") var salePrice: String? = "",
        @SerializedName("store_name") var storeName: String? = "",
    ) : Serializable
}
