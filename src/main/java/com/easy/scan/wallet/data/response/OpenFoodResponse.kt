/*
 * Maps one Open Food Facts product, as Gson reads it: names, brands, categories and countries as
 * text, and the Nutri-Score breakdown, eco-score, nutrient levels, NOVA markers and ingredient
 * analysis as nested objects. nutriments stays a raw JsonObject, so its per-nutrient keys are
 * untyped and must be looked up by name.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import com.google.gson.JsonObject

/**
 * ingredients, ingredientsN and ingredients_analysis have no default, so there is no no-argument
 * constructor and Gson creates the object without running one. A key absent from the JSON
 * therefore leaves its property null, false or zero, not the default written here, even for
 * non-null types. ingredientsN, typed Number, is read as Gson's LazilyParsedNumber, so
 * "ingredients_n": 12 gives intValue() 12.
 */
data class OpenFoodResponse(
    @SerializedName("code") var code: String = "",
    @SerializedName("image_url") var imageUrl: String = "",
    @SerializedName("product_name") var productName: String = "",
    @SerializedName("product_name_en") var productNameEn: String = "",
    @SerializedName("generic_name") var genericName: String = "",
    @SerializedName("generic_name_en") var genericNameEn: String = "",
    @SerializedName("brands") var brands: String = "",
    @SerializedName("categories") var categories: String = "",
    @SerializedName("countries") var countries: String = "",
    @SerializedName("countries_tags") var countriesTags: List<String> = listOf(),
    @SerializedName("nutriscore_grade") var nutriscoreGrade: String = "",
    @SerializedName("quantity") var quantity: String = "",
    @SerializedName("nutriments") var nutriments: JsonObject? = null,
    @SerializedName("nutriscore") var nutriscore: Nutriscore? = null,
    @SerializedName("nutriscore_data") var nutriscoreData: NutriscoreData? = null,
    @SerializedName("ecoscore_data") var ecoscoreData: EcoscoreData? = null,
    @SerializedName("nutrient_levels") var nutrientLevels: NutrientLevels? = null,
    @SerializedName("nova_groups") var novaGroups: String = "",
    @SerializedName("nova_groups_tags") var novaGroupsTags: List<String> = listOf(),
    @SerializedName("serving_size") var servingSize: String = "",
    @SerializedName("nova_groups_markers") var novaGroupsMarkers: NovaGroupsMarkers? = null,
    @SerializedName("ingredients") var ingredients: Ingredients,
    @SerializedName("ingredients_text") var ingredientsText: String? = null,
    @SerializedName("image_ingredients_url") var imageIngredientsUrl: String = "",
    @SerializedName("ingredients_n") var ingredientsN: Number,
    @SerializedName("allergens") var allergens: String? = null,
    @SerializedName("nutrition_score_warning_fruits_vegetables_nuts_estimate_from_ingredients") var nutritionScoreWarningFruitsVegetablesNutsEstimateFromIngredients: String? = null,
    @SerializedName("nutrition_score_warning_fruits_vegetables_nuts_estimate_from_ingredients_value") var nutritionScoreWarningFruitsVegetablesNutsEstimateFromIngredientsValue: String? = null,
    @SerializedName("ingredients_analysis") var ingredients_analysis: IngredientsAnalysis,
    @SerializedName("ingredients_analysis_tags") var ingredientsAnalysisTags: List<String>? = null,
    @SerializedName("allergens_tags") var allergens_tags: List<String>? = null,
    @SerializedName("brand_owner") var brand_owner: String = "",
    @SerializedName("from_db") var from_db: Boolean = false,
    @SerializedName("Platform") var Platform: String = "",

    ) : Serializable
