/*
 * Book details read from JSON by Gson, including a list of BookPriceInfo entries under the prices
 * key.
 */
package com.easy.scan.wallet.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All parameters have defaults, so Kotlin emits a no-arg constructor that Gson can use; keys
 * missing from the JSON then keep their empty defaults instead of null.
 */
data class BookDetailInfo(
    @SerializedName("title")
    var title: String = "",

    @SerializedName("author_name")
    var authorName: String = "",

    @SerializedName("published")
    var published: String = "",

    @SerializedName("language")
    var language: String = "",

    @SerializedName("publisher")
    var publisher: String = "",

    @SerializedName("synopsis")
    var synopsis: String = "",

    @SerializedName("author_synopsis")
    var authorSynopsis: String = "",

    @SerializedName("prices")
    var prices: MutableList<BookPriceInfo> = arrayListOf()
) : Serializable
