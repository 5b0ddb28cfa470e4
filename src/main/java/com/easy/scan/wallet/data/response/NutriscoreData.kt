package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The points and values behind a food's Nutri-Score (Open Food Facts' `nutriscore_data`): energy
 * in kJ per 100 g, and per nutrient its amount and the points it gives.
 */
data class NutriscoreData(
    @SerializedName("energy") var energy: String? = null,
    @SerializedName("energy_points") var energyPoints: Int? = null,
    @SerializedName("energy_value") var energyValue: Double? = null,
    @SerializedName("sugars_points") var sugarsPoints: Int? = null,
    @SerializedName("sugars_value") var sugarsValue: Double? = null,
    @SerializedName("saturated_fat_points") var saturatedFatPoints: Int? = null,
    @SerializedName("saturated_fat_value") var saturatedFatValue: Double? = null,
    @SerializedName("fiber_points") var fiberPoints: Int? = null,
    @SerializedName("fiber_value") var fiberValue: Double? = null,
    @SerializedName("fruits_vegetables_nuts_colza_walnut_olive_oils_points") var fruitsVegetablesNutsColzaWalnutOliveOilsPoints: Int? = null,
    @SerializedName("fruits_vegetables_nuts_colza_walnut_olive_oils_value") var fruitsVegetablesNutsColzaWalnutOliveOilsValue: Double? = null,
) : Serializable
