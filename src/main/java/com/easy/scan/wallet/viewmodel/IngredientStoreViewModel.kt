/*
 * Fetches ingredient categories and paged products for a category from the IngredientRepository
 * singleton and republishes them to the UI. Each request launches its own coroutine in
 * viewModelScope. Categories land in a LiveData and products in a shared flow, and a failed load
 * publishes null.
 */
package com.easy.scan.wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.easy.scan.wallet.data.repository.IngredientRepository
import com.easy.scan.wallet.data.response.IngredientCategoryResponse
import com.easy.scan.wallet.data.response.OpenFoodResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import racing.CategoryProductParams

class IngredientStoreViewModel : ViewModel() {

    private val categoryList = MutableLiveData<List<IngredientCategoryResponse>>()
    /**
     * With no replay, a product list emitted while nothing is collecting is dropped, so collectors
     * must subscribe before requesting a page.
     */
    private val productFlow = MutableSharedFlow<List<OpenFoodResponse>?>()

    fun getCategories(): MutableLiveData<List<IngredientCategoryResponse>> = categoryList
    fun getProducts(): MutableSharedFlow<List<OpenFoodResponse>?> = productFlow

    /**
     * Setting value directly works because viewModelScope runs on the main dispatcher.
     */
    fun getIngredientCategoryList() {
        viewModelScope.launch {
            IngredientRepository.getInstance()
                .getIngredientCategoryList()
                // A failed load is reported to observers as null
                .catch { categoryList.value = null }
                .collect { categoryList.value = it }
        }
    }

    /**
     * Each call launches a separate load, so overlapping page requests can emit in completion
     * order.
     */
    fun getIngredientCategoryProductList(categoryName: String, currentPage: Int, currentSize: Int) {
        viewModelScope.launch {
            val request = CategoryProductParams(categoryName, currentPage, currentSize)

            IngredientRepository.getInstance()
                .getIngredientCategoryProductList(request)
                // A failed load is reported to collectors as null
                .catch { productFlow.emit(null) }
                .collect { productFlow.emit(it) }
        }
    }
}
