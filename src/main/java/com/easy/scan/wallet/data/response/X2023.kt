/*
 * Gson fills this score object through the SerializedName keys. Each field is a nullable string
 * defaulting to null, so an absent key stays null, and Serializable allows Java serialization of
 * it.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Values stay strings, so callers parse score or grade themselves.
 */
data class X2023(
    @SerializedName("category_available")
    var categoryAvailable: String? = null,
    @SerializedName("data")
    var data: DataX2023? = null,
    @SerializedName("grade")
    var grade: String? = null,
    @SerializedName("nutrients_available")
    var nutrientsAvailable: String? = null,
    @SerializedName("nutriscore_applicable")
    var nutriscoreApplicable: String? = null,
    @SerializedName("nutriscore_computed")
    var nutriscoreComputed: String? = null,
    @SerializedName("score")
    var score: String? = null
) : Serializable {
    override fun toString(): String {
        return "X2023(categoryAvailable=$categoryAvailable, data=$data, grade=$grade, nutrientsAvailable=$nutrientsAvailable, nutriscoreApplicable=$nutriscoreApplicable, nutriscoreComputed=$nutriscoreComputed, score=$score)"
    }
}
