/*
 * Maps a product JSON object through Gson, binding snake_case keys such as image_url and ext_data
 * to camelCase Kotlin properties.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The extData default is a LinkedHashMap, which fits the HashMap type and keeps insertion order;
 * dynamicFields alone defaults to null rather than empty.
 */
data class OtherProductV2(
	@SerializedName("barcode")
	var barcode: String? = "",
	@SerializedName("title")
	var title: String? = "",
	@SerializedName("brand")
	var brand: String? = "",
	@SerializedName("description")
	var description: String? = "",
	@SerializedName("url")
	var url: String? = "",
	@SerializedName("image_url")
	var imageUrl: String? = "",
	@SerializedName("ext_data")
	var extData: HashMap<String,String> = linkedMapOf(),
	@SerializedName("dynamic_fields")
	var dynamicFields: List<DynamicField>? = null
) : Serializable
