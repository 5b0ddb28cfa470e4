/*
 * Holds a feedback entry's text and image for Gson JSON mapping.
 */
package racing

import com.google.gson.annotations.SerializedName

data class AddFeedbackMessage(

    @SerializedName("text")
    var text: String = "",
    @SerializedName("image")
    var image: String = ""
)
