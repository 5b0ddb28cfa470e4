/*
 * Gson-mapped, serializable pairing of a code with an image URL; both fields default to empty
 * strings.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DemoGuideCode(
    @SerializedName("code")
    var code: String = "",

    /*
    * 引导图
    */
    @SerializedName("image_url")
    var imageUrl: String = "",
) : Serializable
