/*
 * Holds one nutrition fact row filled by Gson from snake_case keys; missing keys keep the
 * empty-string defaults.
 */
package com.easy.scan.wallet.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NatritionFact(
    @SerializedName("fact")
    var fact: String = "",
    @SerializedName("sold_of_hundred")
    var soldOfHundred: String = "",
    @SerializedName("sold_of_per_serving")
    var soldOfPerServing: String = ""
) : Serializable
