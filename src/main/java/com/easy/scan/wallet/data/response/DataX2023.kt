/*
 * Gson-mapped, serializable score breakdown: negative and positive point totals with their maxima,
 * a protein count with its reason, positive nutrient names, and nested Components.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Point and count values are held as nullable strings, so callers must parse them; missing keys
 * leave null.
 */
data class DataX2023(
    @SerializedName("components")
    var components: Components? = null,
    @SerializedName("count_proteins")
    var countProteins: String? = null,
    @SerializedName("count_proteins_reason")
    var countProteinsReason: String? = null,
    @SerializedName("negative_points")
    var negativePoints: String? = null,
    @SerializedName("negative_points_max")
    var negativePointsMax: String? = null,
    @SerializedName("positive_nutrients")
    var positiveNutrients: List<String>? = null,
    @SerializedName("positive_points")
    var positivePoints: String? = null,
    @SerializedName("positive_points_max")
    var positivePointsMax: String? = null
) : Serializable
