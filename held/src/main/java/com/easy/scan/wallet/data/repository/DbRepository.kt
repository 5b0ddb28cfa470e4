package com.easy.scan.wallet.data.repository

import com.easy.scan.wallet.data.Resource
import com.easy.scan.wallet.data.dao.DataBase
import com.easy.scan.wallet.data.dao.entity.QRHistoryEntity
import dao.HistoryDao
import dao.ResultDao
import subside.ScanProductDetail
import model.ScanResult

object DbRepository : BaseRepository() {
    /**
     * Both DAOs are fetched once, on first use of this object, so DataBase.getInstance() must work
     * by then; every later call shares them.
     */
    private val historyDao: HistoryDao = DataBase.getInstance().historyDao()
    private val resultDao: ResultDao = DataBase.getInstance().resultDao()

    /**
     * The id is an Int here, while the history methods key on Long.
     */
    suspend fun loadResultById(id: Int): Resource<ScanResult?> {
        return call {
            queryResultById(id)
        }
    }

    suspend fun loadAllResult(): Resource<List<ScanResult>> {
        return call {
            queryAllResult()
        }
    }

    suspend fun getProductDetail(recId: Long): ScanProductDetail?  {
        return historyDao.getProductDetail(recId)
    }

    suspend fun insertProductDetail(scanProductDetail: ScanProductDetail): Long  {
        return historyDao.insertProductDetail(scanProductDetail)
    }

    /**
     * Runs the same DAO insert as insertHistory.
     */
    suspend fun saveHistory(record: QRHistoryEntity): Long {
        return historyDao.insertHistory(record)
    }

    suspend fun insertHistory(record: QRHistoryEntity): Long {
        return historyDao.insertHistory(record)
    }

    suspend fun getAllHistory(): List<QRHistoryEntity> {
       return historyDao.getAllHistory()
    }

    suspend fun getHistoryById(id: Long): QRHistoryEntity {
        return historyDao.getHistoryById(id)
    }

    suspend fun getHistoryByIds(id: ArrayList<Long>): List<QRHistoryEntity> {
        return historyDao.getHistoryByIds(id)
    }

    /**
     * The Resource built by call is dropped, so callers get no result or error value back.
     */
    suspend fun updateResult(result: ScanResult) {
        call { updateResultByResult(result) }
    }

    /**
     * The DAO call runs before handleResponse receives its value, so anything it throws never
     * reaches handleResponse.
     */
    suspend fun insertResult(result: ScanResult): Resource<Long> {
        return handleResponse(resultDao.insertResult(result))
    }

    suspend fun updateHistoryStatus(recId: Long, status: Int): Int  {
        return historyDao.updateHistoryStatus(recId, status)
    }

    suspend fun deleteHistories(recIdList: ArrayList<Long>): Int {
        return historyDao.deleteHistories(recIdList)
    }

    suspend fun updateHistoryContent(id: Long, text: String): Int  {
        return historyDao.updateHistoryContent(id, text)
    }

    suspend fun updateHistoryNote(id: Long, text: String): Int  {
        return historyDao.updateHistoryNote(id, text)
    }

    suspend fun updateHistoryTitle(id: Long, text: String): Int  {
        return historyDao.updateHistoryTitle(id, text)
    }


    suspend fun updateHistory(
        id: Long,
        contentType: String,
        productData: String,
        noteText: String,
        titleText: String
    ): Int  {
        return historyDao.updateHistory(id, contentType, productData, noteText, titleText)
    }

    /**
     * loadAllResult runs this inside call; direct callers get no such wrapping.
     */
    suspend fun queryAllResult(): Resource<List<ScanResult>> {
        return handleResponse(resultDao.getAllResults())
    }

    suspend fun updateResultByResult(result: ScanResult): Resource<Unit> {
        return handleResponse(resultDao.updateResult(result))
    }

    suspend fun queryResultById(id: Int): Resource<ScanResult?> {
        return handleResponse(resultDao.getResultById(id))
    }
}
