/*
 * Sends user feedback and loads the feedback conversation, both using the device's unique id as
 * conversation id. sendFeedback wraps one text or image message in a request and reports the
 * caller's messageId with a success flag on sendResult, while requestFeedbackList publishes the
 * fetched list to feedbackList.
 */
package com.easy.scan.wallet.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.DeviceUtils
import com.easy.scan.wallet.data.repository.FeedbackRepository
import com.easy.scan.wallet.data.response.FeedbackListResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import racing.AddFeedbackParams
import racing.ContactListParams
import racing.AddFeedbackMessage

class ContactViewModel : ViewModel() {
    val feedbackList = MutableLiveData<FeedbackListResponse>()
    /**
     * With no replay or buffer, a result emitted while nothing collects is dropped.
     */
    val sendResult = MutableSharedFlow<Pair<Long, Boolean>>() // 指定查询的类型Long,说明用户的参数是Long类型；指定返回的类型是Boolean，代表是否成功
    private var messageTexts = arrayListOf<String>()
    private var imageUris = arrayListOf<Uri>()

    fun sendFeedback(message: String, isPhoto: Boolean, messageId: Long) {
        viewModelScope.launch {
            val params = AddFeedbackParams().apply {
                conversationId = DeviceUtils.getUniqueDeviceId()
                val feedbackMessage = AddFeedbackMessage()
                // Only one of image or text is set, chosen by isPhoto.
                if (isPhoto) {
                    feedbackMessage.image = message
                } else {
                    feedbackMessage.text = message
                }
                messages.add(feedbackMessage)
            }
            // A failure emits false through catch, and each value the repository flow yields emits
            // true for the same messageId.
            FeedbackRepository.getInstance().addFeedback(params).catch {
                // 如果请求出错，可以添加一个错误处理消息
                sendResult.emit(Pair(messageId, false))
            }.collect {
                sendResult.emit(Pair(messageId, true))
            }
        }

    }

    fun requestFeedbackList() {
        viewModelScope.launch {
            val params = ContactListParams()
            params.conversationId = DeviceUtils.getUniqueDeviceId()
            FeedbackRepository.getInstance().getFeedbackList(params).catch {
                // On failure, observers get an empty response instead of keeping the previous
                // list.
                feedbackList.value = FeedbackListResponse()
            }.collect {
                feedbackList.value = it
            }
        }
    }
}
