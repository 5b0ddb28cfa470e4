package com.easy.scan.wallet.helper

import com.google.gson.JsonObject

/*
 * The Open Food Facts "nutriments" values the PDF food tables print, read from the product's
 * nutriments JSON object (kept as a JsonObject in OpenFoodResponse). A missing or null key
 * reads as null; numbers read as their text, e.g. 1.2 gives "1.2".
 */

private fun JsonObject.text(key: String): String? {
    val value = get(key)
    if (value == null || value.isJsonNull || !value.isJsonPrimitive) return null
    return value.asString
}

val JsonObject.energyKcal100g: String? get() = text("energy-kcal_100g")
val JsonObject.energyKcalUnit: String? get() = text("energy-kcal_unit")
val JsonObject.saltValue: String? get() = text("salt_value")
val JsonObject.saltUnit: String? get() = text("salt_unit")
val JsonObject.proteinsValue: String? get() = text("proteins_value")
val JsonObject.proteinsUnit: String? get() = text("proteins_unit")
val JsonObject.carbohydratesValue: String? get() = text("carbohydrates_value")
val JsonObject.carbohydratesUnit: String? get() = text("carbohydrates_unit")
val JsonObject.fatValue: String? get() = text("fat_value")
val JsonObject.fatUnit: String? get() = text("fat_unit")
val JsonObject.saturatedFatValue: String? get() = text("saturated-fat_value")
val JsonObject.saturatedFatUnit: String? get() = text("saturated-fat_unit")
val JsonObject.sugarsValue: String? get() = text("sugars_value")
val JsonObject.sugarsUnit: String? get() = text("sugars_unit")
