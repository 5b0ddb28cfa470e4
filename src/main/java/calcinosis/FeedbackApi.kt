package calcinosis

import com.bribeza.networklibrary.common.model.ApiResult
import com.bribeza.networklibrary.common.model.RequestContent
import com.easy.scan.wallet.data.response.FeedbackListResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** Feedback chat (paths are relative to HostProvider's base URL). */
interface FeedbackApi {
    /** The messages of a conversation; body ContactListParams. */
    @POST("prod/api/feedback/list")
    fun getFeedbackList(@Body body: RequestContent): Call<ApiResult<FeedbackListResponse>>

    /** Adds the user's messages; body AddFeedbackParams. The answer's data is not read. */
    @POST("prod/api/feedback/add")
    fun addFeedback(@Body body: RequestContent): Call<ApiResult<Any>>
}
