package calcinosis

import com.bribeza.networklibrary.common.model.ApiResult
import com.bribeza.networklibrary.common.model.RequestContent
import com.easy.scan.wallet.data.response.IngredientCategoryResponse
import com.easy.scan.wallet.data.response.OpenFoodResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** The ingredient store's catalogue. */
interface ProductApi {
    /** Every category; empty body. */
    @POST("prod/api/product/categories")
    fun getCategories(@Body body: RequestContent): Call<ApiResult<List<IngredientCategoryResponse>>>

    /** One page of a category's products; body CategoryProductParams. */
    @POST("prod/api/product/category/list")
    fun getCategoryProducts(@Body body: RequestContent): Call<ApiResult<List<OpenFoodResponse>>>
}
