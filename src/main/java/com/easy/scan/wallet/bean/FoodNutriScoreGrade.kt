/*
 * Two strings that Gson reads and writes under their SerializedName keys, and the class is
 * Serializable so Java serialization can write it.
 */
package com.easy.scan.wallet.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FoodNutriScoreGrade(
    @SerializedName("nutriscoreGrade") var nutriscoreGrade: String = "",
    @SerializedName("novaGroups") var novaGroups: String = "",
) : Serializable
