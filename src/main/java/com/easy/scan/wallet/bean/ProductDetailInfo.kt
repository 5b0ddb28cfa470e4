/*
 * Describes a product's details as Gson reads them from snake_case JSON, including nested lists of
 * NatritionFact rows and ProductPriceInfo entries.
 */
package com.easy.scan.wallet.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Absent keys keep the defaults: false, an empty title and score, and empty lists rather than
 * null.
 */
data class ProductDetailInfo(
    @SerializedName("is_food")
    var isFood: Boolean = false,
    @SerializedName("title")
    var title: String = "",
    @SerializedName("natrition_score")
    var natritionScore: String = "",
    @SerializedName("ingredient")
    var ingredient: List<String> = arrayListOf(),
    @SerializedName("ingredient_level")
    var ingredientLevel: List<String> = arrayListOf(),
    @SerializedName("ingredient_analysis")
    var ingredientAnalysis: List<String> = arrayListOf(),
    @SerializedName("natrition_facts")
    var natritionFacts: List<NatritionFact> = arrayListOf(),
    @SerializedName("prices")
    var prices: List<ProductPriceInfo> = arrayListOf()
) : Serializable {
}
