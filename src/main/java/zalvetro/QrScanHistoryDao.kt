/*
 * Suspend functions over scan history records and their product details, so every call needs a
 * coroutine. Single-id reads return a nullable entity, while list reads and full reads return a
 * list. Inserts return a Long, and the updates and the delete return an Int, with meanings the
 * implementation defines.
 */
package zalvetro

import com.easy.scan.wallet.data.dao.entity.QRHistoryEntity
import subside.ScanProductDetail

/** Scan history (`qr_scan_history`) and product details (`scan_product_detail`); QrScanHistoryDaoImpl implements it. */
interface QrScanHistoryDao {
    suspend fun insertQrHistory(entity: QRHistoryEntity): Long

    suspend fun insertSacnProductDetail(detail: ScanProductDetail): Long

    suspend fun getByIds(arrayList: ArrayList<Long>): List<QRHistoryEntity>

    suspend fun getById(id: Long): QRHistoryEntity?

    suspend fun getScanProductDetail(recordId: Long): ScanProductDetail?

    suspend fun getHistoryList(): List<QRHistoryEntity>

    suspend fun deleteByIds(arrayList: ArrayList<Long>): Int

    /**
     * Writes the four cover fields of one record together in a single call.
     */
    suspend fun updateCoverInfo(id: Long, coverName: String, coverImage: String, desc: String, extraJson: String): Int

    suspend fun updateColorInfoId(id: Long, colorInfoId: Int): Int

    suspend fun updateProductDataV2(recordId: Long, productDataV2: String): Int

    suspend fun updateBatchScanIds(id: Long, batchScanIds: String): Int

    suspend fun updateCoverImage(id: Long, coverImage: String): Int
}
