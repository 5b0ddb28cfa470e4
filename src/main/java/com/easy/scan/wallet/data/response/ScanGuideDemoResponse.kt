/*
 * Gson-mapped Serializable payload holding two lists, code and item, each starting empty when no
 * value is supplied.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ScanGuideDemoResponse(
    @SerializedName("code")
    var code: List<DemoGuideCode> = arrayListOf(),
    @SerializedName("item")
    var item : List<DemoGuideItem> = arrayListOf()
): Serializable
