/*
 * Extension that counts a FeedbackMessage as feedback only when messageType is exactly
 * "assistant".
 */
package com.easy.scan.wallet.data.response


fun FeedbackMessage.isFeedbackMessage(): Boolean {
    return messageType == "assistant"
}
