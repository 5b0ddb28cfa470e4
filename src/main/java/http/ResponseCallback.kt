package http

import com.bribeza.networklibrary.common.model.ApiResult

/** Receives the answer of a ServerApi request on the main thread; a failure arrives as code -1. */
fun interface ResponseCallback<T> {
    fun onResponse(result: ApiResult<T>)
}
