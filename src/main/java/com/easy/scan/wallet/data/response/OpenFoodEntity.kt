/*
 * Holds product details as nullable strings defaulting to empty, plus a score Int defaulting to
 * zero and an item list, all Java-serializable.
 */
package com.easy.scan.wallet.data.response

import java.io.Serializable

data class OpenFoodEntity(
	var imageUrl: String? = "",
	var productName: String? = "",
	var brands: String? = "",
	var code: String? = "",
	var nutriscoreGrade: String? = "",
	var novaGroups: String? = "",
	var foodSCORE: String? = "",
	var calories: String? = "",
	var foodSCOREValue: Int? = 0,

	var items: MutableList<Item> = mutableListOf()

) : Serializable
