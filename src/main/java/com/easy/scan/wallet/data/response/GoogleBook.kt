/*
 * Holds book details read from JSON: ISBN code, title, description, image, link and author image.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Fields are nullable with empty defaults, so a JSON null still yields null.
 */
data class GoogleBook(
    @SerializedName("isbn_code")
    var isbnCode : String? = "",
    @SerializedName("title")
    var title : String? = "",
    @SerializedName("description")
    var description : String? = "",
    @SerializedName("image_url")
    var imageUrl : String? = "",
    @SerializedName("url")
    var url : String? = "",
    @SerializedName("author_image")
    var authorImage : String? = "",
) : Serializable
