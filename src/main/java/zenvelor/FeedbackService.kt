/*
 * Exposes the feedback list and feedback submission as Flows over FeedbackApi calls. Each method
 * obtains a FeedbackApi from ApiServiceFactory configured with PayloadCryptoConfig, wraps the
 * parameter object with RequestContent.create and passes the call's result to toFlow or
 * toUnitFlow. One shared instance is handed out through getOrCreate.
 */
package zenvelor

import calcinosis.FeedbackApi
import com.easy.scan.wallet.data.response.FeedbackListResponse
import com.bribeza.networklibrary.common.model.RequestContent
import com.bribeza.networklibrary.common.util.toFlow
import com.bribeza.networklibrary.common.util.toUnitFlow
import cupper.ApiServiceFactory
import kotlinx.coroutines.flow.Flow
import racing.AddFeedbackParams
import racing.ContactListParams
import dalnelin.PayloadCryptoConfig

/**
 * 反馈相关服务类
 * 负责管理用户反馈相关的API调用，如获取反馈列表和添加反馈
 */
class FeedbackService {

    /**
     * 获取反馈列表
     * @param param 反馈列表请求参数
     * @return 反馈列表的Flow
     */
    fun getFeedbackList(param: ContactListParams): Flow<FeedbackListResponse> {
        return toFlow(
            ApiServiceFactory.withConfig(PayloadCryptoConfig::class.java)
                .create(FeedbackApi::class.java)
                .getFeedbackList(RequestContent.create(param))
        )
    }

    /**
     * 添加反馈
     * @param param 添加反馈请求参数
     * @return 添加反馈结果的Flow
     */
    fun addFeedback(param: AddFeedbackParams): Flow<Unit> {
        // Callers get a Flow<Unit>, so no response data from the add call reaches them through
        // this method.
        return toUnitFlow(
            ApiServiceFactory.withConfig(PayloadCryptoConfig::class.java)
                .create(FeedbackApi::class.java)
                .addFeedback(RequestContent.create(param))
        )
    }

    companion object {
        @Volatile
        private var instance: FeedbackService? = null

        /**
         * 获取或创建FeedbackService实例
         * 使用Double-Check Locking模式确保线程安全
         * 
         * @return FeedbackService实例
         */
        fun getOrCreate(): FeedbackService = instance ?: synchronized(this) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            instance ?: FeedbackService().also { instance = it }
        }
    }
}
