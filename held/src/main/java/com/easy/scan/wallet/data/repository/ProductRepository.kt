package com.easy.scan.wallet.data.repository

import com.easy.scan.wallet.data.request.ObjectCountParams
import com.easy.scan.wallet.data.response.ObjectCountResp
import kotlinx.coroutines.flow.Flow
import remote.ProductRemoteDataSource
import request.ProductInfoParams
import request.RecommendProductListParams
import request.ScanGuideDemoParams
import request.SubmitProductParams

class ProductRepository(
    private val remoteDataSource: ProductRemoteDataSource,
) {
    companion object {
        @Volatile
        private var instance: ProductRepository? = null

        fun getInstance(
            remoteDataSource: ProductRemoteDataSource = ProductRemoteDataSource.getInstance()
        ): ProductRepository {
            // The first call wins: the data source given then is kept for every later call, and
            // later arguments are ignored.
            return instance ?: synchronized(this) {
                instance ?: ProductRepository(remoteDataSource).also { instance = it }
            }
        }
    }

    /**
     * Passes the data source's Flow through as is, with no caching or mapping here.
     */
    fun objectCount(params: ObjectCountParams): Flow<ObjectCountResp> {
        return remoteDataSource.getObjectCount(params)
    }

    /**
     * These return types are inferred from the data source methods, so changing those changes this
     * class's API.
     */
    fun recommendProducts(params: RecommendProductListParams) = remoteDataSource
        .getRecommendProductList(
            params
        )

    fun scanGuide(params: ScanGuideDemoParams) = remoteDataSource
        .getScanGuideDemo(
            params
        )

    fun productInfo(params: ProductInfoParams) = remoteDataSource
        .getProductInfo(
            params
        )

    fun submitProduct(params: SubmitProductParams) = remoteDataSource
        .submitProduct(
            params
        )
}
