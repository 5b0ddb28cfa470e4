/*
 * Gson-mapped, serializable holder for lists of Negative and Positive entries; a list missing from
 * the JSON stays null.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Components(
    @SerializedName("negative")
    var negative: List<Negative>? = null,
    @SerializedName("positive")
    var positive: List<Positive>? = null,
) : Serializable
