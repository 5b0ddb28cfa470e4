/*
 * Wraps the JSON "messages" array in a mutable list of FeedbackMessage, empty by default.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FeedbackListResponse(
    @SerializedName("messages")
    val messages: MutableList<FeedbackMessage> = mutableListOf(),
) : Serializable
