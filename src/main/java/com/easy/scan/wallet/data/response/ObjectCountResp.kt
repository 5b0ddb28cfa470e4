/*
 * Holds a Gson-parsed response whose "objects" array becomes a list, empty by default.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName

data class ObjectCountResp(
	@SerializedName("objects")
	var objects: MutableList<ObjectCountItem> = mutableListOf()
)
