/*
 * Uploads a local image and runs object counting on an image URL, reporting both through shared
 * flows. uploadUrl shrinks images with a side over 1300 px, asks UploadRepository for an
 * upload/access URL pair, then posts the file bytes with OkHttp. Success emits (file, accessUrl)
 * on uploadResult, and every failure emits ("", ""). requestObjectDetect sends an image URL and
 * model id to ProductRepository and emits the detected objects, or null on error, on objects. Both
 * flows have no replay, so results emitted while nothing collects are dropped.
 */
package com.easy.scan.wallet.viewmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.ImageUtils
import com.easy.scan.wallet.ScanApplication
import com.easy.scan.wallet.data.repository.ProductRepository
import com.easy.scan.wallet.data.repository.UploadRepository
import com.easy.scan.wallet.data.request.ObjectCountParams
import com.easy.scan.wallet.data.response.ObjectCountItem
import com.easy.scan.wallet.util.BitmapSaver.saveBitmapToCache

import java.io.File
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import racing.UploadPhotoParams

class ObjectCountViewModel : ViewModel() {

    /**
     * Null means the detection request failed.
     */
    val objects = MutableSharedFlow<List<ObjectCountItem>?>()

    /**
     * Pairs the uploaded file path with its access URL; empty strings mean the upload failed.
     */
    val uploadResult = MutableSharedFlow<Pair<String, String>>()

    /**
     * Uses the blocking execute, so it must run off the main thread; uploadUrl calls it on
     * Dispatchers.IO.
     */
    private suspend fun uploadToUrl(file: String, uploadUrl: String, accessUrl: String) {
        try {
            val client = OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(10000, TimeUnit.MILLISECONDS)
                .build()
            val requestBody: RequestBody = File(file).asRequestBody()
            val request = Request.Builder()
                .url(uploadUrl)
                .addHeader("Content-Type", "application/octet-stream")
                .addHeader("X-Goog-Content-Length-Range", "1,2097152")
                .post(requestBody)
                .build()
            // Only the HTTP status is checked; use closes the response.
            val result = client.newCall(request).execute().use { it.isSuccessful }
            if (result) {
                uploadResult.emit(file to accessUrl)
            } else {
                uploadResult.emit("" to "")
            }
        } catch (e: Throwable) {
            uploadResult.emit("" to "")
        }
    }

    fun uploadUrl(file: String) = viewModelScope.launch(Dispatchers.IO) {
        try {
            var uploadFile = file
            /// 缩放图片，减少上传体积
            BitmapFactory.Options().apply {
                // Bounds-only decode fills outWidth and outHeight without allocating pixels.
                inJustDecodeBounds = true
                BitmapFactory.decodeFile(uploadFile, this)
                val maxSideLen = 1300
                if (outWidth > maxSideLen || outHeight > maxSideLen) {
                    // BitmapFactory decodes each side at about 1/inSampleSize, so 4 turns
                    // 4000x3000 into 1000x750.
                    val calculateInSampleSize = ImageUtils.calculateInSampleSize(this, maxSideLen, maxSideLen)
                    inJustDecodeBounds = false
                    inSampleSize = calculateInSampleSize
                    // 缩放后的图片
                    val sampleBitmap: Bitmap = BitmapFactory.decodeFile(uploadFile, this)
                    // Later steps use the cached copy; images at or under 1300 px upload
                    // unchanged.
                    val afterUri = saveBitmapToCache(ScanApplication.application, sampleBitmap)
                    uploadFile = afterUri
                }
            }
            val param = UploadPhotoParams()
            param.businessType = "easy_scan"
            param.suffixName = ".jpg"
            val resp = UploadRepository.getInstance().getUploadPhotoUrl(param)
            val body = resp.data
            // Proceeds only when code is 0 and data is present.
            if (resp.code == 0 && body != null) {
                uploadToUrl(uploadFile, body.uploadUrl, body.accessUrl)
            } else {
                uploadResult.emit("" to "")
            }
        } catch (t: Throwable) {
            uploadResult.emit("" to "")
        }
    }

    fun requestObjectDetect(imageUrl: String, mode: String) {
        viewModelScope.launch {
            val params = ObjectCountParams()
            params.image = imageUrl
            params.modelId = mode
            ProductRepository.getInstance().objectCount(params)
                .catch {
                    objects.emit(null)
                }
                .collect {
                    objects.emit(it.objects)
                }
        }
    }
}
