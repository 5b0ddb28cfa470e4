package api

import com.bribeza.networklibrary.common.model.ApiResult
import com.bribeza.networklibrary.common.model.RequestContent
import com.bribeza.networklibrary.common.util.ThreadUtils2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import cupper.ApiServiceFactory

import dalnelin.PayloadCryptoConfig

import http.ResponseCallback

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/**
 * POSTs to an endpoint by its full URL (ServerUrl) on the client of the app's services, so the body
 * is encrypted and signed like theirs, and parses the answer's data as the given class.
 */
class ServerApi private constructor() {
    private val gson = Gson()

    /**
     * The callback always runs once, on the main thread: with the server's answer, or with code -1
     * when the request fails or the answer cannot be read.
     */
    fun <T> post(url: String, body: Any?, cls: Class<T>, callback: ResponseCallback<T>) {
        val request = Request.Builder().url(url).post(RequestContent.create(body)).build()
        ApiServiceFactory.withConfig(PayloadCryptoConfig::class.java).client.newCall(request)
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    deliver(callback, ApiResult(-1, e.message ?: "request failed"))
                }

                override fun onResponse(call: Call, response: Response) {
                    val result: ApiResult<T> = response.use {
                        runCatching {
                            val text = it.body.string()
                            if (!it.isSuccessful) ApiResult<T>(-1, "HTTP ${it.code} $text")
                            else gson.fromJson<ApiResult<T>>(text, TypeToken.getParameterized(ApiResult::class.java, cls).type)
                                ?: ApiResult(-1, "empty answer")
                        }.getOrElse { e -> ApiResult(-1, e.message ?: "bad answer") }
                    }
                    deliver(callback, result)
                }
            })
    }

    private fun <T> deliver(callback: ResponseCallback<T>, result: ApiResult<T>) {
        ThreadUtils2.getHandler().post { callback.onResponse(result) }
    }

    companion object {
        @Volatile
        private var instance: ServerApi? = null

        @JvmStatic
        fun instance(): ServerApi = instance ?: synchronized(this) {
            instance ?: ServerApi().also { instance = it }
        }
    }
}
