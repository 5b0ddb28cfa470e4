/*
 * Passes product requests straight to a ScanService: object counting, recommendations, scan
 * guides, product info lookup and product name submission. Each method returns the service call's
 * result untransformed, so callers see exactly the service's types. The companion keeps a single
 * lazily built instance shared by all callers.
 */
package com.easy.scan.wallet.data.repository

import com.easy.scan.wallet.data.request.ObjectCountParams
import com.easy.scan.wallet.data.response.ObjectCountResp
import kotlinx.coroutines.flow.Flow
import zenvelor.ScanService
import racing.ProductParams
import racing.RecommendProductParams
import racing.GuideDemoReq
import racing.AddScannerProductReq

class ProductRepository(
    private val remoteDataSource: ScanService,
) {
    companion object {
        @Volatile
        private var instance: ProductRepository? = null

        fun getInstance(
            remoteDataSource: ScanService = ScanService.getOrCreate()
        ): ProductRepository {
            // The second null check inside synchronized stops two threads that both saw null from
            // each building a repository; only the first caller's ScanService is ever used.
            return instance ?: synchronized(this) {
                instance ?: ProductRepository(remoteDataSource).also { instance = it }
            }
        }
    }

    /**
     * The Flow comes from the service unchanged; no mapping, retry or error handling is added
     * here.
     */
    fun objectCount(params: ObjectCountParams): Flow<ObjectCountResp> {
        return remoteDataSource.getObjectCount(params)
    }

    fun getRecommendFlow(params: RecommendProductParams) = remoteDataSource
        .getRecommendProducts(
            params
        )

    fun scanGuide(params: GuideDemoReq) = remoteDataSource
        .getScanGuide(
            params
        )

    fun getBookFlow(params: ProductParams) = remoteDataSource
        .getProductInfo(
            params
        )

    fun submitProduct(params: AddScannerProductReq) = remoteDataSource
        .submitProductName(
            params
        )
}
