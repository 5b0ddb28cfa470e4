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
    /** N8: the objects found on an uploaded photo; body ObjectCountParams. */
    @POST("prod/api/scan/object/count")
    fun getObjectCount(@Body body: RequestContent): Call<ApiResult<ObjectCountResp>>

    /** N9: products like a scanned one; body RecommendProductParams. */
    @POST("prod/api/scan/recommend")
    fun getRecommendProducts(@Body body: RequestContent): Call<ApiResult<RecommendProductListResponse>>

    /** N10: the demo codes and items of a country; body GuideDemoReq. */
    @POST("prod/api/scan/guide")
    fun getScanGuide(@Body body: RequestContent): Call<ApiResult<ScanGuideDemoResponse>>

    /** N11: what is known about a barcode (food, book or other product, prices); body ProductParams. */
    @POST("prod/api/scan/product")
    fun getProductInfo(@Body body: RequestContent): Call<ApiResult<NewProductInfoResponseV2>>

    /** N12: a product the user names for an unknown barcode; body AddScannerProductReq. */
    @POST("prod/api/scan/product/submit")
    fun submitProductName(@Body body: RequestContent): Call<ApiResult<Any>>
}
