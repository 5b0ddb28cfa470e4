/*
 * Parses a JSON pair of URLs, "upload_url" and "view_url", the latter stored as accessUrl.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName

data class GetUploadPhotoUrlResp(
    @SerializedName("upload_url")
    val uploadUrl: String = "",
    @SerializedName("view_url")
    val accessUrl: String = ""
)
