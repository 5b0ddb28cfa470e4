/*
 * Compresses a picked image, asks the backend for a direct upload URL, PUTs the file there and
 * reports the result on resultFlow as a local path and access URL pair, or two empty strings on
 * any failure. It also gathers multi-mode scans: the first item inserts one history row in a
 * coroutine, and later items wait for that insert and then rewrite the row's id list. clear resets
 * this state so the next item starts a new row.
 */
package com.easy.scan.wallet.ui.fragment.main

import android.graphics.BitmapFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ImageUtils
import com.easy.scan.wallet.ScanApplication
import com.easy.scan.wallet.data.dao.entity.QRHistoryEntity
import com.easy.scan.wallet.data.repository.DbRepository
import com.easy.scan.wallet.data.repository.UploadRepository
import com.easy.scan.wallet.util.BitmapSaver.saveBitmapToCache
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import racing.UploadPhotoParams

class HomeScannerViewModel : ViewModel() {

    val qrHistory = mutableListOf<QRHistoryEntity>()

    var selectedIds = mutableListOf<Long>()

    /**
     * Stays 0 until the insert coroutine returns the new row id.
     */
    var lastEntityId = 0L

    private var insertJob: Job? = null

    /**
     * No replay is set, so a result emitted while nothing collects is dropped.
     */
    val resultFlow = MutableSharedFlow<Pair<String, String>>()

    fun uploadUrl(file: String) = viewModelScope.launch(Dispatchers.IO) {
        try {
            //上传文件前先来一手图片压缩
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(file, options)
            var targetFile = file
            // Only images wider or taller than 1300 px are decoded again at a reduced sample size
            // and saved to a cache file; smaller ones are uploaded as the original file.
            if (options.outWidth > 1300 || options.outHeight > 1300) {
                options.inSampleSize = ImageUtils.calculateInSampleSize(options, 1300, 1300)
                options.inJustDecodeBounds = false
                val bitmap = BitmapFactory.decodeFile(file, options)
                targetFile =
                    saveBitmapToCache(ScanApplication.application, bitmap)
            }

            // 请求一个直传后端的url
            val config = UploadPhotoParams().apply {
                businessType = "easy_scan"
                suffixName = ".jpg"
            }
            val result = UploadRepository.getInstance().getUploadPhotoUrl(config)
            val resp = result.data
            // Both a zero error code and non-null data are needed to go on.
            if (result.errorCode == 0 && resp != null) {
                uploadToUrl(targetFile, resp.uploadUrl, resp.accessUrl)
            } else {
                resultFlow.emit("" to "")//传空，调用方再额外做相关提示
            }
        } catch (e: Throwable) { //图片压缩时可能发生异常
            //发生异常后，发出url为空的结果，告诉上传图片的函数调用方，图片上传失败了
            resultFlow.emit("" to "")
        }
    }

    private suspend fun uploadToUrl(filePath: String, uploadUrl: String, accessUrl: String) {
        try {
            val client = OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(10000, TimeUnit.MILLISECONDS)
                .build()

            val file = File(filePath)
            val fileBody = file.asRequestBody()


            val request = Request.Builder()
                .url(uploadUrl)
                .header("Content-Type", "application/octet-stream")
                .header("X-Goog-Content-Length-Range", "1,2097152")
                .put(fileBody)
                .build()


            // This blocking call runs on the IO dispatcher of the coroutine that uploadUrl
            // launched.
            val response = client.newCall(request).execute()
            val success = response.use { it.isSuccessful }
            if (success) {
                resultFlow.emit(filePath to accessUrl)
            } else {
                resultFlow.emit("" to "")//传空，调用方再额外做相关提示
            }
        } catch (e: Throwable) {
            resultFlow.emit("" to "")//传空，调用方再额外做相关提示
        }
    }


    fun addScanInfoInMultiMode(item: QRHistoryEntity) {
        // The id is recorded before the row exists, so the first row stores only this id as
        // rawValue.
        selectedIds.add(item.id)
        // A second call made before the insert finishes sees insertJob set, so it goes to the else
        // branch and does not insert a second row.
        if (lastEntityId <= 0 && insertJob == null) {
            insertJob = viewModelScope.launch {
                QRHistoryEntity(
                    rawValue = item.id.toString(),
                    createDate = System.currentTimeMillis(),
                    snapshotPath = item.snapshotPath,
                    mode = 1
                ).run {
                    lastEntityId = DbRepository.insertHistory(this)
                }
            }
        } else {
            viewModelScope.launch {
                // Waits for the first insert so that lastEntityId holds the real row id before the
                // update; ids 5 and 7 are then stored as "5,7".
                insertJob?.join()
                DbRepository.updateScanIds(lastEntityId, selectedIds.joinToString(","))
            }
        }
        qrHistory.add(item)
    }

    fun clear() {
        qrHistory.clear()
        lastEntityId = 0
        // Clearing both the job and the id makes the next call insert a fresh row.
        insertJob = null
        selectedIds.clear()
    }

}
