/*
 * Gson model of nutrient level strings. The hyphenated JSON key "saturated-fat" maps onto
 * saturatedFat, and any absent key stays null.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NutrientLevels(
    @SerializedName("fat")
    var fat: String? = null,
    @SerializedName("salt")
    var salt: String? = null,
    @SerializedName("saturated-fat")
    var saturatedFat: String? = null,
    @SerializedName("sugars")
    var sugars: String? = null,
) : Serializable
