/*
 * Parameters for an object count request; Gson writes modelId under the JSON key model_id.
 */
package com.easy.scan.wallet.data.request

import com.google.gson.annotations.SerializedName
import com.bribeza.networklibrary.http.librequest.BaseRequest

data class ObjectCountParams(
    @SerializedName("model_id")
    var modelId: String = "",
    @SerializedName("image")
    var image: String = "",
) : BaseRequest()
