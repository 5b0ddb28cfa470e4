/*
 * Holds the ingredient-analysis groups that Gson reads from JSON, one nullable string list per
 * key; a key absent from the JSON leaves its list null.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The annotations are needed because keys such as "en:palm-oil" contain colons and hyphens, which
 * Kotlin property names cannot.
 */
data class IngredientsAnalysis(
    @SerializedName("en:maybe-vegan")
    var enMaybeVegan: List<String>? = null,
    @SerializedName("en:maybe-vegetarian")
    var enMaybeVegetarian: List<String>? = null,
    @SerializedName("en:palm-oil")
    var enPalmOil: List<String>? = null,
    @SerializedName("en:palm-oil-content-unknown")
    var enPalmOilContentUnknown: List<String>? = null,
    @SerializedName("en:vegan-status-unknown")
    var enVeganStatusUnknown: List<String>? = null,
    @SerializedName("en:vegetarian-status-unknown")
    var enVegetarianStatusUnknown: List<String>? = null
) : Serializable
