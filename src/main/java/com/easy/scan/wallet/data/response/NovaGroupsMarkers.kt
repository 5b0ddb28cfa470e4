/*
 * Maps the JSON keys "3" and "4", which are invalid as Kotlin names, to nested string lists.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NovaGroupsMarkers(
    @SerializedName("3")
    var x3: List<List<String>>? = null,
    @SerializedName("4")
    var x4: List<List<String>>? = null,
) : Serializable
