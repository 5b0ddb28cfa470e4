/*
 * Holds loading and message state as LiveData; only loading is exposed, read-only, through
 * getLoading.
 */
package com.easy.scan.wallet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ScanStateViewModel : ViewModel() {
    private val loadingState = MutableLiveData<Boolean>()
    private val messageState = MutableLiveData<String>()

    fun getLoading(): LiveData<Boolean> {
        return loadingState
    }
}
