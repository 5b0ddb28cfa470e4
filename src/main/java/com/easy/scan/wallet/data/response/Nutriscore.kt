/*
 * Wraps the object under JSON key "2023" in x2023, which is null when the key is absent.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Nutriscore(
    @SerializedName("2023")
    var x2023: X2023? = null,
) : Serializable
