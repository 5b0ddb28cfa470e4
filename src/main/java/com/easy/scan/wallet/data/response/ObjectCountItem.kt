/*
 * Gson model holding a cls string and floats x1, y1, x2 and y2, which default to empty and zero.
 * Unlike its sibling models, it is not Serializable.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName

data class ObjectCountItem(
    @SerializedName("cls")
    var cls: String = "",
    @SerializedName("x1")
    var x1: Float = 0F,
    @SerializedName("y1")
    var y1: Float = 0F,
    @SerializedName("x2")
    var x2: Float = 0F,
    @SerializedName("y2")
    var y2: Float = 0F,
)
