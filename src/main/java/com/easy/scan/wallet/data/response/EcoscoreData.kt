/*
 * Wraps an eco score read from JSON as a nullable string.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class    EcoscoreData(
    @SerializedName("score")
    var score : String? = ""
) : Serializable
