package com.bribeza.networklibrary.common.util

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

object MediaTypes {
    /**
     * The type of the bodies the client encrypts and signs (RequestContent's type): JSON, sent as
     * Base64 text under the same type. Compared with MediaType.equals, so it is kept as one instance.
     */
    private val ENCRYPTED_BODY: MediaType = "application/json; charset=utf-8".toMediaType()

    @JvmStatic
    fun encryptedBodyType(): MediaType = ENCRYPTED_BODY
}
