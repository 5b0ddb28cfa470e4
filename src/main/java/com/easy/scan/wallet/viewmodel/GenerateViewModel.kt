package com.easy.scan.wallet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity-scoped view model shared by the create-code forms. A true value asks the visible form
 * to generate its code, the same as pressing its generate button.
 */
class GenerateViewModel : ViewModel() {

    private val generateLiveData = MutableLiveData<Boolean>()

    fun generateEvent(): LiveData<Boolean> = generateLiveData
}
