package calcinosis

import com.bribeza.networklibrary.common.model.ApiResult
import com.bribeza.networklibrary.common.model.RequestContent
import com.easy.scan.wallet.data.response.NewProductInfoResponseV2
import com.easy.scan.wallet.data.response.ObjectCountResp
import com.easy.scan.wallet.data.response.RecommendProductListResponse
import com.easy.scan.wallet.data.response.ScanGuideDemoResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** Lookups behind the scanner's result screens. */
interface ScanApi {
    /** The objects found on an uploaded photo; body ObjectCountParams. */
    @POST("prod/api/scan/object/count")
    fun getObjectCount(@Body body: RequestContent): Call<ApiResult<ObjectCountResp>>

    /** Products like a scanned one; body RecommendProductParams. */
    @POST("prod/api/scan/recommend")
    fun getRecommendProducts(@Body body: RequestContent): Call<ApiResult<RecommendProductListResponse>>

    /** The demo codes and items of a country; body GuideDemoReq. */
    @POST("prod/api/scan/guide")
    fun getScanGuide(@Body body: RequestContent): Call<ApiResult<ScanGuideDemoResponse>>

    /** What is known about a barcode (food, book or other product, prices); body ProductParams. */
    @POST("prod/api/scan/product")
    fun getProductInfo(@Body body: RequestContent): Call<ApiResult<NewProductInfoResponseV2>>

    /** A product the user names for an unknown barcode; body AddScannerProductReq. */
    @POST("prod/api/scan/product/submit")
    fun submitProductName(@Body body: RequestContent): Call<ApiResult<Any>>
}
