/*
 * Holds one book record parsed by Gson, with each property bound to a snake_case JSON key through
 * SerializedName, and Serializable so instances can be written by Java serialization.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson can use. Absent
 * keys then leave text fields empty and collections null, while an explicit JSON null still yields
 * null.
 */
data class GoogleBookRespV2(
    @SerializedName("isbn_code")
    var isbnCode: String? = "",
    @SerializedName("isbn_codes")
    var isbnCodes: String? = "",
    @SerializedName("title")
    var title: String? = "",
    @SerializedName("description")
    var description: String? = "",
    @SerializedName("image_url")
    var imageUrl: String? = "",
    @SerializedName("url")
    var url: String? = "",
    @SerializedName("author")
    var author: String? = "",
    @SerializedName("author_desc")
    var authorDesc: String? = "",
    @SerializedName("author_image")
    var authorImage: String? = "",
    @SerializedName("language")
    var language: String? = "",
    @SerializedName("ext_data")
    var extData: Map<String, String>? = null,

    @SerializedName("dynamic_fields")
    var dynamicFields: List<DynamicField>? = null

    ): Serializable
