/*
 * Groups the scan endpoints: object counting, recommended products, scan guide, product details
 * and product name submission. Every method follows the same path: a ScanApi obtained from
 * ApiServiceFactory under PayloadCryptoConfig, the parameter wrapped with RequestContent.create,
 * and the call result turned into a Flow by toFlow, or by toUnitFlow for the submission whose
 * caller receives only Unit. No state is shared besides the singleton held in the companion
 * object.
 */
package zenvelor

import calcinosis.ScanApi
import com.easy.scan.wallet.data.request.ObjectCountParams
import com.easy.scan.wallet.data.response.NewProductInfoResponseV2
import com.easy.scan.wallet.data.response.ObjectCountResp
import com.easy.scan.wallet.data.response.RecommendProductListResponse
import com.easy.scan.wallet.data.response.ScanGuideDemoResponse
import com.bribeza.networklibrary.common.model.RequestContent
import com.bribeza.networklibrary.common.util.toFlow
import com.bribeza.networklibrary.common.util.toUnitFlow
import cupper.ApiServiceFactory
import kotlinx.coroutines.flow.Flow
import racing.GuideDemoReq
import racing.AddScannerProductReq
import racing.ProductParams
import racing.RecommendProductParams
import dalnelin.PayloadCryptoConfig

/**
 * 扫描相关服务类
 * 负责管理扫描相关的API调用，如获取物体计数、推荐产品列表和扫描引导
 */
class ScanService {

    /**
     * 获取物体计数
     * @param params 物体计数请求参数
     * @return 物体计数响应的Flow
     */
    fun getObjectCount(params: ObjectCountParams): Flow<ObjectCountResp> {
        // create is invoked on every call and its result is not stored in this class, so the
        // service keeps no per-request state.
        return toFlow(
            ApiServiceFactory.withConfig(PayloadCryptoConfig::class.java)
                .create(ScanApi::class.java)
                .getObjectCount(RequestContent.create(params))
        )
    }

    /**
     * 获取推荐的产品列表
     * @param params 推荐产品列表请求参数
     * @return 推荐产品列表响应的Flow
     */
    fun getRecommendProducts(params: RecommendProductParams): Flow<RecommendProductListResponse> {
        return toFlow(
            ApiServiceFactory.withConfig(PayloadCryptoConfig::class.java)
                .create(ScanApi::class.java)
                .getRecommendProducts(RequestContent.create(params))
        )
    }

    /**
     * 获取扫描引导
     * @param params 扫描引导请求参数
     * @return 扫描引导响应的Flow
     */
    fun getScanGuide(params: GuideDemoReq): Flow<ScanGuideDemoResponse> {
        return toFlow(
            ApiServiceFactory.withConfig(PayloadCryptoConfig::class.java)
                .create(ScanApi::class.java)
                .getScanGuide(RequestContent.create(params))
        )
    }

    /**
     * 获取产品详细信息
     * @param params 产品详情请求参数
     * @return 产品详细信息响应的Flow
     */
    fun getProductInfo(params: ProductParams): Flow<NewProductInfoResponseV2> {
        // The ProductParams passed here carries barcode, barcode type and stores, which go into
        // the request under their SerializedName keys.
        return toFlow(
            ApiServiceFactory.withConfig(PayloadCryptoConfig::class.java)
                .create(ScanApi::class.java)
                .getProductInfo(RequestContent.create(params))
        )
    }

    /**
     * 提交产品名称
     * @param params 提交产品名称请求参数
     * @return 提交结果的Flow
     */
    fun submitProductName(params: AddScannerProductReq): Flow<Unit> {
        // Returns Flow<Unit>, so no response payload from submitProductName reaches callers.
        return toUnitFlow(
            ApiServiceFactory.withConfig(PayloadCryptoConfig::class.java)
                .create(ScanApi::class.java)
                .submitProductName(RequestContent.create(params))
        )
    }

    companion object {
        @Volatile
        private var instance: ScanService? = null

        /**
         * 获取或创建ScanService实例
         * 使用Double-Check Locking模式确保线程安全
         * 
         * @return ScanService实例
         */
        fun getOrCreate(): ScanService = instance ?: synchronized(this) {
            // Double-checked creation: the first read skips locking once the instance is set, and
            // the read inside synchronized(this) keeps a second instance from being built.
            instance ?: ScanService().also { instance = it }
        }
    }
}
