/*
 * Holds one ingredient entry from a JSON response, with its fields filled by Gson through the key
 * names in the SerializedName annotations.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName

/**
 * Gson matches JSON keys, not Kotlin names, so the key text fills percentOfDailyNeeds. The Number
 * fields take integer or fractional JSON numbers alike. The String fields default to null when a
 * key is absent.
 */
data class Ingredients(
    @SerializedName("id") var id: String? = null,
    @SerializedName("rank") var rank: Number,
    @SerializedName("text") var percentOfDailyNeeds: String? = null,
    @SerializedName("vegan") var vegan: String? = null,
    @SerializedName("vegetarian") var vegetarian: String? = null,
    @SerializedName("percent_max") var percentMax: Number,
    @SerializedName("percent_min") var percentMin: Number,
    @SerializedName("ciqual_food_code") var ciqualFoodCode: String? = null,
    @SerializedName("percent_estimate") var percentEstimate: Number,
    @SerializedName("is_in_taxonomy") var isInTaxonomy: Number,
    @SerializedName("percent") var percent: Number,
    @SerializedName("has_sub_ingredients") var hasSubIngredients: String? = null,
    @SerializedName("quantity") var quantity: String? = null,
    @SerializedName("quantity_g") var quantityG: Number,
    @SerializedName("origins") var origins: String? = null,
    @SerializedName("ciqual_proxy_food_code") var ciqualProxyFoodCode: String? = null,
    @SerializedName("processing") var processing: String? = null,
    @SerializedName("from_palm_oil") var fromPalmOil: String? = null
)
