package com.easy.scan.wallet.data.repository

import com.easy.scan.wallet.data.response.IngredientCategoryResponse
import com.easy.scan.wallet.data.response.OpenFoodResponse
import kotlinx.coroutines.flow.Flow
import params.PageParams
import zenvelor.ProductService

class IngredientRepository(private val remoteDataSource: ProductService) {

    fun fetchProducts(params: PageParams): Flow<List<OpenFoodResponse>> = remoteDataSource.fetchProducts(params)


    fun fetchCategories(): Flow<List<IngredientCategoryResponse>> = remoteDataSource.fetchCategories()

    companion object {
        @Volatile
        private var instance: IngredientRepository? = null

        // The argument is used only on the first call; later calls return the existing instance.
        fun getInstance(remoteDataSource: ProductService = ProductService.getInstance()) =
            instance ?: synchronized(this) {
                // Checked again under the lock so racing threads build only one repository.
                instance
                    ?: IngredientRepository(remoteDataSource).also { instance = it }
            }
    }
}
