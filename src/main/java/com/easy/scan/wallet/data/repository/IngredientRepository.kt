/*
 * Passes requests for ingredient categories and category products straight to a ProductService and
 * returns its Flows unchanged, with one shared instance created lazily.
 */
package com.easy.scan.wallet.data.repository

import com.easy.scan.wallet.data.response.IngredientCategoryResponse
import com.easy.scan.wallet.data.response.OpenFoodResponse
import kotlinx.coroutines.flow.Flow
import racing.CategoryProductParams
import zenvelor.ProductService

class IngredientRepository(private val remoteDataSource: ProductService) {

    fun getIngredientCategoryProductList(params: CategoryProductParams): Flow<List<OpenFoodResponse>> = remoteDataSource.getCategoryProducts(params)


    fun getIngredientCategoryList(): Flow<List<IngredientCategoryResponse>> = remoteDataSource.getCategories()

    companion object {
        @Volatile
        private var instance: IngredientRepository? = null

        // Uses double-checked locking: the volatile read skips the lock once the instance is set.
        // The second check stops two threads from both creating an instance. remoteDataSource
        // matters only on the call that creates it.
        fun getInstance(remoteDataSource: ProductService = ProductService.getOrCreate()) =
            instance ?: synchronized(this) {
                instance
                    ?: IngredientRepository(remoteDataSource).also { instance = it }
            }
    }
}
