/*
 * Holds one demo-guide entry from JSON: item text paired with an image URL.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DemoGuideItem(
    @SerializedName("item") var item: String = "",
    @SerializedName("image_url") var imageUrl: String = "",
) : Serializable
