/*
 * Runs DbRepository calls for ScanResult records in coroutines on the IO dispatcher and publishes
 * their outcomes through LiveData. Each public method starts its own coroutine, so callers observe
 * allResults, insertedId or resultById to get results. On Resource.Error, each loader posts a
 * fallback value instead of the data.
 */
package com.easy.scan.wallet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.easy.scan.wallet.data.Resource
import com.easy.scan.wallet.data.repository.DbRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import subside.ScanResult

class DBViewModel : ViewModel() {

    private val repository = DbRepository

    private val _resultsCache = MutableLiveData<List<ScanResult>>()
    private val _insertedId = MutableLiveData<Long>()
    private val _insertedResult = MutableLiveData<ScanResult>()
    private val _savedId = MutableLiveData<Long>()
    private val _success = MutableLiveData<Boolean>()
    private val _filteredResults = MutableLiveData<List<ScanResult>>()
    private val _updated = MutableLiveData<Boolean>()
    private val _resultList = MutableLiveData<List<ScanResult>>()
    private val _resultById = MutableLiveData<ScanResult>()
    private val _allResults = MutableLiveData<List<ScanResult>>()
    private val _hasError = MutableLiveData<Boolean>()
    private val _message = MutableLiveData<String>()
    private val _count = MutableLiveData<Int>()

    val allResults: LiveData<List<ScanResult>> get() = _allResults
    val insertedId: LiveData<Long> get() = _insertedId
    val resultById: LiveData<ScanResult> get() = _resultById

    fun insertResult(result: ScanResult) {
        // Work runs off the main thread, so results go out with postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            val response = repository.insertResult(result)
            if (response is Resource.Success) {
                _insertedId.postValue(response.data)
                // Writes the new row id back into the caller's object as an Int, for example 42L
                // becomes 42, before that object is posted.
                result.id = response.data.toInt()
                _insertedResult.postValue(result)
            } else if (response is Resource.Error) {
                // Observers of insertedId can tell a failed insert from a real id by the value -1.
                _insertedId.postValue(-1L)
            }
        }
    }

    fun getAllResult() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = repository.loadAllResult()
            if (response is Resource.Success) {
                _allResults.postValue(response.data)
            } else if (response is Resource.Error) {
                // On error, observers still receive a one-element list holding a default
                // ScanResult, not an empty list.
                _allResults.postValue(listOf(ScanResult()))
            }
        }
    }

    fun update(result: ScanResult) {
        viewModelScope.launch(Dispatchers.IO) {
            // The repository's response is not read, so no LiveData changes after an update.
            repository.updateResult(result)
        }
    }

    fun getResultById(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = repository.loadResultById(id)
            if (response is Resource.Success) {
                _resultById.postValue(response.data)
            } else if (response is Resource.Error) {
                // A failed lookup posts a default ScanResult instead of leaving resultById
                // unchanged.
                _resultById.postValue(ScanResult())
            }
        }
    }
}
