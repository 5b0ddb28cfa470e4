/*
 * Holds the feedback request body that Gson serializes under the keys conversation_id and
 * messages, with value-based equality over both fields. Every constructor parameter has a default,
 * so Kotlin also emits a no-argument constructor on the JVM.
 */
package racing

import com.google.gson.annotations.SerializedName

/**
     * 反馈参数数据类
     * @property conversationId 会话ID
     * @property messages 消息列表
     */
    
class AddFeedbackParams(
            @SerializedName("conversation_id")
            var conversationId: String = "",
            @SerializedName("messages")
    val messages: MutableList<AddFeedbackMessage> = ArrayList(),
) {
            override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is AddFeedbackParams) return false

                    // Checks the id first and only then compares messages, which List equality
                    // does element by element and in order.
                    if (conversationId != other.conversationId) return false
                    return messages == other.messages
            }

            override fun hashCode(): Int {
                    var result = conversationId.hashCode()
                    result = 31 * result + messages.hashCode()
                    return result
            }

            override fun toString(): String {
                    return "AddFeedbackParams(conversationId=$conversationId, messages=$messages)"
            }
    }
