package com.bribeza.networklibrary.common.model

import com.bribeza.networklibrary.common.util.MediaTypes
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * A request body: the JSON object of the common parameters (CommonParamsHolder) with the
 * request's own fields over them. Its type is the encrypted body type, so the client's
 * interceptor encrypts and signs it.
 */
class RequestContent private constructor(private val json: String) : RequestBody() {

    override fun contentType(): MediaType = MediaTypes.encryptedBodyType()

    override fun contentLength(): Long = json.toByteArray(Charsets.UTF_8).size.toLong()

    override fun writeTo(sink: BufferedSink) {
        sink.writeUtf8(json)
    }

    companion object {
        private val gson = Gson()

        @JvmStatic
        fun create(params: Any?): RequestContent {
            val body = JsonObject()
            // The request's own fields are added last, so they win over a common one of the same name.
            addFields(body, CommonParamsHolder.provider?.let { runCatching { it.provide() }.getOrNull() })
            addFields(body, params)
            return RequestContent(gson.toJson(body))
        }

        @JvmStatic
        fun empty(): RequestContent = create(null)

        private fun addFields(body: JsonObject, source: Any?) {
            if (source == null) return
            val tree: JsonElement = if (source is JsonElement) source else gson.toJsonTree(source)
            if (tree.isJsonObject) {
                tree.asJsonObject.entrySet().forEach { (key, value) -> body.add(key, value) }
            }
        }
    }
}
