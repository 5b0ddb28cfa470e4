/*
 * Holds one negative scoring entry from Gson, keeping every number as a raw string.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only points_max differs from its property name.
 */
data class Negative(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("points")
    var points: String? = null,
    @SerializedName("points_max")
    var pointsMax: String? = null,
    @SerializedName("unit")
    var unit: String? = null,
    @SerializedName("value")
    var value: String? = null
) : Serializable {
}
