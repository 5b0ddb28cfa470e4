package com.easy.scan.wallet.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.easy.scan.wallet.bean.FoodNutriScoreGrade
import com.easy.scan.wallet.data.dao.entity.QRHistoryEntity
import com.easy.scan.wallet.data.repository.DbRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The scan history list the history screen shows; reloaded after each insert and on refresh. */
object QRHistoryManager {
    private val history = MutableLiveData<List<QRHistoryEntity>>()
    val historyLiveData: LiveData<List<QRHistoryEntity>> get() = history

    fun refresh() {
        CoroutineScope(Dispatchers.IO).launch { load() }
    }

    suspend fun insert(entity: QRHistoryEntity): Long {
        val id = DbRepository.insertHistory(entity)
        load()
        return id
    }

    private suspend fun load() {
        val list = DbRepository.getAllHistory()
        // The list shows a food's grades, kept as JSON in extraJson.
        list.filter { it.extraJson.isNotEmpty() }.forEach {
            it.infoBean = runCatching { GsonUtils.fromJson(it.extraJson, FoodNutriScoreGrade::class.java) }.getOrNull()
        }
        history.postValue(list)
    }
}
