/*
 * Keeps the barcode currently being shown, its saved history record and how it arrived, as
 * singleton state that later screens read. Each scan, album, demo, shop, similar-product and
 * typed-input method inserts a history row through insertQrScanInfo on the IO dispatcher, then
 * stores the returned record, the barcode and an ENTRANCE value. startHistory and startBatchScan
 * set the same state from a record already held, with no insert. The object-detect and
 * object-count helpers only insert rows and leave the state untouched.
 */
package com.easy.scan.wallet.manager

import com.easy.scan.wallet.data.QRHistoryManager
import com.easy.scan.wallet.data.dao.entity.QRHistoryEntity
import com.easy.scan.wallet.util.BarcodeTypes
import com.easy.scan.wallet.helper.ScanHelper
import com.easy.scan.wallet.util.QrBitmapGenerator
import com.bribeza.base.app.BaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mivoza.Barcode

object ScanBarcodeManager {

    /**
     * Written only by the methods below; the setter is private, so other code replaces it through
     * updateBarcode or one of the entry methods.
     */
    var barcode: Barcode? = null
        private set

    /**
     * 代表二维码如何进入的
     */
    private var mode: ENTRANCE = ENTRANCE.SCAN

    /**
     * Read-only view of mode, so callers can branch on the entrance but not change it.
     */
    val entrance: ENTRANCE
        get() = mode

    /**
     * Unlike barcode, this has a public setter, so any caller may replace the record without
     * changing barcode or mode.
     */
    var historyEntity: QRHistoryEntity? = null

    /**
     * Sets all three pieces of state from an existing record and inserts nothing, so no duplicate
     * history row is written.
     */
    fun startHistory(barcode: Barcode, data: QRHistoryEntity) {
        this.barcode = barcode
        this.historyEntity = data
        mode = ENTRANCE.HISTORY
    }

    fun startBatchScan(barcode: Barcode, data: QRHistoryEntity) {
        this.barcode = barcode
        this.historyEntity = data
        mode = ENTRANCE.BATCH_SCAN
    }

    /**
     * Replaces only the barcode; historyEntity and the entrance stay as they were.
     */
    fun updateBarcode(barcode: Barcode) {
        this.barcode = barcode
    }

    suspend fun albumScanSuccess(barcode: Barcode, url: String) {
        // The assignments come after the insert, so if the insert throws, the previous barcode,
        // record and entrance are kept.
        withContext(Dispatchers.IO) {
            // 二维码入库
            val qrHistory = insertQrScanInfo(barcode, url)
            historyEntity = qrHistory
            // 当前二维码
            this@ScanBarcodeManager.barcode = barcode
            // 相关跳转处理
            mode = ENTRANCE.ALBUM
        }
    }

    suspend fun scanSuccess(barcode: Barcode, url: String) {
        withContext(Dispatchers.IO) {
            // 二维码入库
            val qrHistory = insertQrScanInfo(barcode, url)
            historyEntity = qrHistory
            // 当前二维码
            this@ScanBarcodeManager.barcode = barcode
            // 相关跳转处理
            mode = ENTRANCE.SCAN
        }
    }

    suspend fun demoScanSuccess(barcode: Barcode) {
        withContext(Dispatchers.IO) {
            // 二维码入库
            val qrHistory = insertQrScanInfo(barcode, "")
            historyEntity = qrHistory
            // 当前二维码
            this@ScanBarcodeManager.barcode = barcode
            // 相关跳转处理
            mode = ENTRANCE.SCAN_DEMO
        }
    }

    suspend fun albumDemoSuccess(barcode: Barcode) {
        withContext(Dispatchers.IO) {
            // 二维码入库
            val qrHistory = insertQrScanInfo(barcode, "")
            historyEntity = qrHistory
            // 当前二维码
            this@ScanBarcodeManager.barcode = barcode
            // 相关跳转处理
            mode = ENTRANCE.ALBUM_DEMO
        }
    }

    suspend fun fromNutriShop(barcode: Barcode) {
        withContext(Dispatchers.IO) {
            // 二维码入库
            val qrHistory = insertQrScanInfo(barcode, "")
            historyEntity = qrHistory
            // 当前二维码
            this@ScanBarcodeManager.barcode = barcode
            // 相关跳转处理
            mode = ENTRANCE.NUTRI_SHOP
        }
    }

    suspend fun fromSimilarProduct(barcode: Barcode) {
        withContext(Dispatchers.IO) {
            // 二维码入库
            val qrHistory = insertQrScanInfo(barcode, "")
            historyEntity = qrHistory
            // 当前二维码
            this@ScanBarcodeManager.barcode = barcode
            // 相关跳转处理
            mode = ENTRANCE.SIMILAR_PRODUCT
        }
    }

    suspend fun fromInputBarcode(barcode: Barcode) {
        withContext(Dispatchers.IO) {
            // 生成码图
            val bitmap = if (barcode.format == 256) {
                QrBitmapGenerator.generateQrBitmapPlain(barcode.rawValue, 200, 200)
            } else {
                QrBitmapGenerator.generateQrWithCaption(
                    BaseApplication.application,
                    barcode.rawValue,
                    QrBitmapGenerator.toBarcodeFormat(barcode.format),
                    200,
                    50,
                    false
                )
            }
            // The saved file's path becomes the url, so this record, unlike the other non-scan
            // entries, has a snapshot.
            val url = ScanHelper.saveBitmap(bitmap)
            // 二维码入库
            val qrHistory = insertQrScanInfo(barcode, url)
            historyEntity = qrHistory
            // 当前二维码
            this@ScanBarcodeManager.barcode = barcode
            // 相关跳转处理
            mode = ENTRANCE.INPUT_BARCODE
        }
    }

    /**
     * Records which path set the current barcode; each entry method writes exactly one of these
     * values.
     */
    enum class ENTRANCE {
        SCAN,
        ALBUM,
        INPUT_BARCODE,
        HISTORY,
        BATCH_SCAN,
        SCAN_DEMO,
        ALBUM_DEMO,
        NUTRI_SHOP,
        SIMILAR_PRODUCT
    }

    /**
     * Stores the text as the cover image with an empty raw value, then copies the id from the
     * insert onto the returned record.
     */
    suspend fun insertObjectDetectInfo(url: String, text: String) = QRHistoryEntity(
        snapshotPath = url,
        rawValue = "",
        createDate = System.currentTimeMillis(),
        coverName = "Scan Item",
        coverImage = text,
    ).also {
        it.id = QRHistoryManager.insert(it)
    }

    /**
     * The total is kept as a string in rawValue.
     */
    suspend fun insertObjectCountInfo(url: String, text: String, total: String) =
        QRHistoryEntity(
            snapshotPath = url,
            rawValue = total,
            createDate = System.currentTimeMillis(),
            coverName = "Object Count",
            coverImage = text,
        ).also {
            it.id = QRHistoryManager.insert(it)
        }

    /**
     * 插入二维码历史
     */
    suspend fun insertQrScanInfo(
        barcode: Barcode,
        url: String,
        page: Int = 0
    ) = QRHistoryEntity(
        valueType = barcode.valueType,
        snapshotPath = url,
        rawValue = barcode.rawValue.orEmpty(),
        createDate = System.currentTimeMillis(),
        coverName = BarcodeTypes.toDisplayName(barcode.format),
        format = barcode.format,
        coverImage = url,
        mode = page
    ).also {
        // The id returned by the insert is written back onto the record, so callers get the stored
        // id along with the other fields.
        it.id = QRHistoryManager.insert(it)
    }
}
