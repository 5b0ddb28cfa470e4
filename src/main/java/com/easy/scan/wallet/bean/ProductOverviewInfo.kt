/*
 * Nullable key-value pair that Gson maps from the JSON fields "key" and "value".
 */
package com.easy.scan.wallet.bean

import com.google.gson.annotations.SerializedName

data class ProductOverviewInfo (
    @SerializedName("key")
    var key: String? = "",
    @SerializedName("value")
    var value: String? = ""
)
