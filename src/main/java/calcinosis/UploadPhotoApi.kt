package calcinosis

import com.bribeza.networklibrary.common.model.ApiResult
import com.bribeza.networklibrary.common.model.RequestContent
import com.easy.scan.wallet.data.response.GetUploadPhotoUrlResp
import retrofit2.http.Body
import retrofit2.http.POST

interface UploadPhotoApi {
    /**
     * Where to upload a photo (upload_url, sent the file by the caller itself) and where it is
     * seen afterwards (view_url); body UploadPhotoParams.
     */
    @POST("prod/api/upload/photo-url")
    suspend fun getUploadPhotoUrl(@Body body: RequestContent): ApiResult<GetUploadPhotoUrlResp>
}
