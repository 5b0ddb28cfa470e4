/*
 * A title and content text pair read from JSON, both defaulting to empty strings.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DynamicField(
    @SerializedName("title") var title: String = "",
    @SerializedName("content") var content: String = ""
) : Serializable
