/*
 * Gson fills this tree from a Google Books volumes search: each item pairs a volumeInfo with the
 * book's descriptive fields and a saleInfo with its sale state. Every property has a default, so
 * Kotlin emits a no-argument constructor and a key missing from the JSON keeps its default, while
 * an explicit JSON null sets null.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A Google Books API volumes answer (`/books/v1/volumes?q=isbn:…`), as Gson reads it: the matched
 * volumes with their identifiers (ISBN-10/13) and, where sold, the retail price.
 */
data class GoogleBookResponse(
    @SerializedName("kind")
    var kind: String? = "",
    @SerializedName("totalItems")
    var totalItems: Int = 0,
    @SerializedName("items")
    var items: List<Item>? = null
) : Serializable {

    /**
     * One matched volume, one entry of items.
     */
    data class Item(
        @SerializedName("id")
        var id: String? = "",
        @SerializedName("volumeInfo")
        var volumeInfo: VolumeInfo? = null,
        @SerializedName("saleInfo")
        var saleInfo: SaleInfo? = null
    ) : Serializable {

        /**
         * publishedDate stays the API's text rather than a parsed date, and authors keeps the
         * order the JSON lists.
         */
        data class VolumeInfo(
            @SerializedName("title")
            var title: String? = "",
            @SerializedName("authors")
            var authors: List<String>? = null,
            @SerializedName("publisher")
            var publisher: String? = "",
            @SerializedName("publishedDate")
            var publishedDate: String? = "",
            @SerializedName("description")
            var description: String? = "",
            @SerializedName("industryIdentifiers")
            var industryIdentifiers: List<IndustryIdentifier>? = null,
            @SerializedName("imageLinks")
            var imageLinks: ImageLinks? = null,
            @SerializedName("language")
            var language: String? = ""
        ) : Serializable {

            /**
             * One identifier of the volume: type names its scheme and identifier holds the value,
             * for example an ISBN's digits.
             */
            data class IndustryIdentifier(
                @SerializedName("type")
                var type: String? = "",
                @SerializedName("identifier")
                var identifier: String? = ""
            ) : Serializable

            data class ImageLinks(
                @SerializedName("smallThumbnail")
                var smallThumbnail: String? = "",
                @SerializedName("thumbnail")
                var thumbnail: String? = ""
            ) : Serializable
        }

        /**
         * retailPrice stays null when the answer carries no price for the book.
         */
        data class SaleInfo(
            @SerializedName("country")
            var country: String? = "",
            @SerializedName("saleability")
            var saleability: String? = "",
            @SerializedName("retailPrice")
            var retailPrice: RetailPrice? = null,
            @SerializedName("buyLink")
            var buyLink: String? = ""
        ) : Serializable {

            /**
             * amount is in the units of currencyCode; it stays null when the JSON has no amount.
             */
            data class RetailPrice(
                @SerializedName("amount")
                var amount: Double? = null,
                @SerializedName("currencyCode")
                var currencyCode: String? = ""
            ) : Serializable
        }
    }
}
