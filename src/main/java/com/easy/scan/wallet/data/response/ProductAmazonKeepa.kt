/*
 * Holds one product record that Gson decodes from a JSON response, mapping each snake_case key
 * such as price_unit_symbol to a camelCase property. Every value stays as raw text, including
 * price and the package measurements, so any number parsing happens outside this class.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson calls. A key
 * missing from the JSON leaves the empty string, while an explicit JSON null yields null.
 */
data class ProductAmazonKeepa(
    @SerializedName("asin")
    var asin: String? = "",
    @SerializedName("url")
    var url: String? = "",
    @SerializedName("price")
    var price: String? = "",
    @SerializedName("price_unit_symbol")
    var priceUnitSymbol: String? = "",
    @SerializedName("title")
    var title: String? = "",
    @SerializedName("author")
    var author: String? = "",
    @SerializedName("image_url")
    var imageUrl: String? = "",
    @SerializedName("description")
    var description: String? = "",
    @SerializedName("product_type")
    var productType: String? = "",
    @SerializedName("color")
    var color: String? = "",
    @SerializedName("size")
    var size: String? = "",
    @SerializedName("edition")
    var edition: String? = "",
    @SerializedName("format")
    var format: String? = "",
    @SerializedName("brand")
    var brand: String? = "",
    @SerializedName("package_weight")
    var packageWeight: String? = "",
    @SerializedName("package_width")
    var packageWidth: String? = "",
    @SerializedName("package_height")
    var packageHeight: String? = "",
    @SerializedName("package_length")
    var packageLength: String? = "",
    @SerializedName("manufacturer")
    var manufacturer: String? = ""
) : Serializable
