/*
 * Serves as the one shared access point to the scan database, with two DAOs: one for QR history
 * records and product details, one for scan results. Each method forwards its request to one of
 * them. Scan-result reads and writes go through handleResponse and return Resource values, and
 * loadResultById, loadAllResult and updateResult also wrap those in call. History methods return
 * the DAO value as it is, such as a row id, a changed-row count or a nullable entity.
 */
package com.easy.scan.wallet.data.repository

import com.easy.scan.wallet.data.Resource
import com.easy.scan.wallet.data.dao.DataBase
import com.easy.scan.wallet.data.dao.entity.QRHistoryEntity
import zalvetro.QrScanHistoryDao
import zalvetro.ScanResultDao
import subside.ScanProductDetail
import subside.ScanResult

object DbRepository : BaseRepository() {
    /**
     * Both DAOs are fetched once, when the object is first used, so that first use also calls
     * DataBase.getInstance().
     */
    private val historyDao: QrScanHistoryDao = DataBase.getInstance().historyDao()
    private val resultDao: ScanResultDao = DataBase.getInstance().resultDao()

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
        return historyDao.getScanProductDetail(recId)
    }

    suspend fun insertProductDetail(scanProductDetail: ScanProductDetail): Long  {
        return historyDao.insertSacnProductDetail(scanProductDetail)
    }

    suspend fun saveHistory(record: QRHistoryEntity): Long {
        return historyDao.insertQrHistory(record)
    }

    /**
     * Makes the same DAO call as saveHistory, so both return the id that insertQrHistory gives
     * back.
     */
    suspend fun insertHistory(record: QRHistoryEntity): Long {
        return historyDao.insertQrHistory(record)
    }

    suspend fun getAllHistory(): List<QRHistoryEntity> {
       return historyDao.getHistoryList()
    }

    suspend fun getHistoryById(id: Long): QRHistoryEntity? {
        return historyDao.getById(id)
    }

    suspend fun getHistoryByIds(id: ArrayList<Long>): List<QRHistoryEntity> {
        return historyDao.getByIds(id)
    }

    /**
     * Returns nothing, because the Resource produced by call is not passed back to the caller.
     */
    suspend fun updateResult(result: ScanResult) {
        call { updateResultByResult(result) }
    }

    suspend fun insertResult(result: ScanResult): Resource<Long> {
        return handleResponse(resultDao.insert(result))
    }

    suspend fun deleteHistories(recIdList: ArrayList<Long>): Int {
        return historyDao.deleteByIds(recIdList)
    }


    suspend fun updateHistory(
        id: Long,
        contentType: String,
        productData: String,
        noteText: String,
        titleText: String
    ): Int  {
        // Arguments are passed by position to updateCoverInfo, so their order here must match the
        // order of the DAO's parameters.
        return historyDao.updateCoverInfo(id, contentType, productData, noteText, titleText)
    }

    suspend fun queryAllResult(): Resource<List<ScanResult>> {
        return handleResponse(resultDao.getAll())
    }

    suspend fun updateResultByResult(result: ScanResult): Resource<Unit> {
        return handleResponse(resultDao.update(result))
    }

    suspend fun queryResultById(id: Int): Resource<ScanResult?> {
        return handleResponse(resultDao.getById(id))
    }

    suspend fun updateScanIds(id: Long, batchScanIds: String): Int {
        return historyDao.updateBatchScanIds(id, batchScanIds)
    }

    suspend fun updateProductJson(recordId: Long, productDataV2: String): Int {
        return historyDao.updateProductDataV2(recordId, productDataV2)
    }

    suspend fun updateCoverImage(id: Long, coverImage: String): Int {
        return historyDao.updateCoverImage(id, coverImage)
    }
}
