package calcinosis

import com.bribeza.networklibrary.common.model.ApiResult
import com.bribeza.networklibrary.common.model.RequestContent
import com.easy.scan.wallet.subscription.server.response.VipStatusResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface VipApi {
    /** Whether the server holds a verified purchase for this app (x-token); empty body. */
    @POST("prod/api/vip/status")
    fun getVipStatus(@Body body: RequestContent): Call<ApiResult<VipStatusResponse>>
}
