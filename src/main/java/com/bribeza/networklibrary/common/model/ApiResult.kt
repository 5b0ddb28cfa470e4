package com.bribeza.networklibrary.common.model

import com.google.gson.annotations.SerializedName

/**
 * The envelope of every server answer: {"code":0,"message":"","data":<payload>}. Code 0 is
 * success; errorCode and result are the names some callers read code and data by.
 */
data class ApiResult<T>(
    @SerializedName("code")
    val code: Int = -1,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("data")
    val data: T? = null
) {
    val errorCode: Int
        get() = code

    val result: T?
        get() = data
}
