package com.bribeza.networklibrary.common.util

import com.bribeza.networklibrary.common.model.ApiResult
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Call

/** A server answer whose code is not 0; [code] and the message are the server's. */
class ApiException(val code: Int, message: String) : IOException(message)

/**
 * Runs the call when the flow is collected (on the IO dispatcher) and emits the answer's data.
 * An HTTP error, a code other than 0 or an answer without data ends the flow with an exception.
 */
fun <T> toFlow(call: Call<ApiResult<T>>): Flow<T> = flow {
    val result = execute(call)
    emit(result.data ?: throw ApiException(result.code, "no data"))
}.flowOn(Dispatchers.IO)

/** Like toFlow, for calls whose answer carries nothing the caller needs: emits Unit on code 0. */
fun <T> toUnitFlow(call: Call<ApiResult<T>>): Flow<Unit> = flow {
    execute(call)
    emit(Unit)
}.flowOn(Dispatchers.IO)

// A Call runs once; each collection (a retry too) runs a fresh copy of it.
private fun <T> execute(call: Call<ApiResult<T>>): ApiResult<T> {
    val response = call.clone().execute()
    val body = response.body()
    if (!response.isSuccessful || body == null) {
        throw ApiException(response.code(), "HTTP ${response.code()} ${response.message()}")
    }
    if (body.code != 0) throw ApiException(body.code, body.message)
    return body
}
