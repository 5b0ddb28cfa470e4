/*
 * Gson model of one ingredient entry, mapping snake_case JSON keys to properties, with percentages
 * as Double and flags such as vegan kept as strings.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every property is nullable and defaults to null, so any key missing from the JSON stays null,
 * and callers must null-check before use.
 */
data class Ingredient(
    @SerializedName("ciqual_food_code")
    var ciqualFoodCode: String? = null,
    @SerializedName("ciqual_proxy_food_code")
    var ciqualProxyFoodCode: String? = null,
    @SerializedName("from_palm_oil")
    var fromPalmOil: String? = null,
    @SerializedName("has_sub_ingredients")
    var hasSubIngredients: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("percent")
    var percent: Double? = null,
    @SerializedName("percent_estimate")
    var percentEstimate: Double? = null,
    @SerializedName("rank")
    var rank: String? = null,
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("vegan")
    var vegan: String? = null,
    @SerializedName("vegetarian")
    var vegetarian: String? = null
): Serializable
