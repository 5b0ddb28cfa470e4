/*
 * Carries one Gson-parsed entry whose fields are all nullable strings defaulting to null, so
 * points and points_max need parsing before arithmetic.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Positive(
	@SerializedName("id")
	var id: String? = null,
	@SerializedName("points")
	var points: String? = null,
	@SerializedName("points_max")
	var pointsMax: String? = null,
	@SerializedName("unit")
	var unit: String? = null,
	@SerializedName("value")
	var value: String? = null
) : Serializable
