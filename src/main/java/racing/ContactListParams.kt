/*
 * Wraps a single conversation id for a contact list request, sent under the key conversation_id,
 * with equality and hashing based only on that id.
 */
package racing

import com.google.gson.annotations.SerializedName

/**
 * 获取联系人列表参数数据类
 * @property conversationId 会话ID
 */

class ContactListParams(
    @SerializedName("conversation_id")
    var conversationId: String = "",
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactListParams) return false

        return conversationId == other.conversationId
    }

    override fun hashCode(): Int {
        // Reassigning conversationId changes this value.
        return conversationId.hashCode()
    }

    override fun toString(): String {
        return "ContactListParams(conversationId=$conversationId)"
    }
}
