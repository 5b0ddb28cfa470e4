/*
 * Exposes category lookups as Flows over ProductApi calls. Each method obtains a ProductApi
 * through ApiServiceFactory configured with PayloadCryptoConfig and hands the call result to
 * toFlow; getOrCreate lazily builds one shared instance.
 */
package zenvelor

import calcinosis.ProductApi
import com.easy.scan.wallet.data.response.IngredientCategoryResponse
import com.easy.scan.wallet.data.response.OpenFoodResponse
import com.bribeza.networklibrary.common.model.RequestContent
import com.bribeza.networklibrary.common.util.toFlow
import cupper.ApiServiceFactory
import kotlinx.coroutines.flow.Flow
import racing.CategoryProductParams
import dalnelin.PayloadCryptoConfig

/**
 * 产品相关服务类
 * 负责管理产品相关的API调用，如获取产品类别和类别下的产品列表
 */
class ProductService {

    /**
     * 获取类别下的产品列表
     * @param params 类别产品参数
     * @return 产品列表的Flow，包含开放食品响应列表
     */
    fun getCategoryProducts(params: CategoryProductParams): Flow<List<OpenFoodResponse>> {
        return toFlow(
            ApiServiceFactory.withConfig(PayloadCryptoConfig::class.java)
                .create(ProductApi::class.java)
                .getCategoryProducts(RequestContent.create(params))
        )
    }

    /**
     * 获取所有产品类别列表
     * @return 产品类别列表的Flow，包含产品类别响应列表
     */
    fun getCategories(): Flow<List<IngredientCategoryResponse>> {
        // The category list takes no parameters, so the request uses RequestContent.empty()
        // instead of wrapping an object.
        return toFlow(
            ApiServiceFactory.withConfig(PayloadCryptoConfig::class.java)
                .create(ProductApi::class.java)
                .getCategories(RequestContent.empty())
        )
    }


    companion object {
        @Volatile
        private var instance: ProductService? = null

        /**
         * 获取或创建ProductService实例
         * 使用Double-Check Locking模式确保线程安全
         *
         * @return ProductService实例
         */
        fun getOrCreate(): ProductService = instance ?: synchronized(this) {
            // Rechecks under the lock so only the first caller to get there constructs the
            // service.
            instance ?: ProductService().also { instance = it }
        }
    }
}
