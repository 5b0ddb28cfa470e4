/*
 * Describes one feedback message from JSON: text, image, comment time and message type.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FeedbackMessage(
    @Transient
    var messageId : Long = 0,

    @SerializedName("text")
    var text : String = "",

    @SerializedName("image")
    var image : String = "",

    @SerializedName("comment_time")
    var commentTime : Long = 0,

    @SerializedName("message_type")
    var messageType : String = "",

    @Transient
    var state : Int = 1,
) : Serializable
