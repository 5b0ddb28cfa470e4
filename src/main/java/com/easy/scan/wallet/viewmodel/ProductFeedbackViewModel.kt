/*
 * Uploads a picture in two steps: uploadUrl shrinks large images and asks UploadRepository for an
 * upload address and an access address, then uploadToUrl sends the file there with an HTTP PUT.
 * Each upload ends in one uploadResult emission: the file path with its access address, or a blank
 * pair on any failure. Neither flow replays, so values emitted with no collector are dropped.
 */
package com.easy.scan.wallet.viewmodel

import android.graphics.BitmapFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ImageUtils
import com.easy.scan.wallet.ScanApplication
import com.easy.scan.wallet.data.repository.ProductRepository
import com.easy.scan.wallet.data.repository.UploadRepository
import com.easy.scan.wallet.util.BitmapSaver
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import racing.AddScannerProductReq
import racing.UploadPhotoParams

class ProductFeedbackViewModel : ViewModel() {

    /**
     * Emits true for each value the submit flow yields, and false if that flow throws.
     */
    val loading = MutableSharedFlow<Boolean>()
    val uploadResult = MutableSharedFlow<Pair<String, String>>()

    fun uploadUrl(file: String) = viewModelScope.launch(Dispatchers.IO) {
        try {
            var filePath = file
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            // With inJustDecodeBounds set, this call returns no bitmap and only fills outWidth and
            // outHeight; an unreadable file leaves them at -1, which skips the resize.
            BitmapFactory.decodeFile(filePath, options)
            // Large images are downsampled and re-saved before uploading
            if (options.outWidth > 1300 || options.outHeight > 1300) {
                // Example: a 2000 by 1000 image is resized because its width is over 1300, while a
                // 1300 by 1300 image is uploaded as it is.
                val sampleSize = ImageUtils.calculateInSampleSize(
                    options, 1300, 1300
                )
                options.inJustDecodeBounds = false
                options.inSampleSize = sampleSize
                val bitmap = BitmapFactory.decodeFile(filePath, options)
                val cachePath = BitmapSaver.saveBitmapToCache(
                    ScanApplication.application, bitmap
                )
                // If saving fails, the original full-size file is uploaded instead.
                if (cachePath != null) {
                    filePath = cachePath
                }
            }
            val request = UploadPhotoParams()
            request.businessType = "product_form"
            request.suffixName = ".jpg"
            val repoResult = UploadRepository.getInstance().getUploadPhotoUrl(request)
            val result = repoResult.data
            // Success needs both errorCode 0 and data; otherwise the caller gets the blank pair.
            if (repoResult.errorCode == 0 && result != null) {
                uploadToUrl(filePath, result.uploadUrl, result.accessUrl)
            } else {
                uploadResult.emit(Pair("", ""))
            }
        } catch (t: Throwable) {
            uploadResult.emit(Pair("", ""))
        }
    }

    private suspend fun uploadToUrl(
        filePath: String, uploadUrl: String, accessUrl: String
    ) {
        try {
            val okhttp = OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(10000, TimeUnit.MILLISECONDS)
                .build()
            val file = File(filePath)
            val part = file.asRequestBody(null)
            // The range header asks the storage server to reject any body outside 1 to 2097152
            // bytes.
            val putRequest = Request.Builder()
                .url(uploadUrl)
                .header("Content-Type", "application/octet-stream")
                .header("X-Goog-Content-Length-Range", "1,2097152")
                .put(part)
                .build()
            val response = okhttp.newCall(putRequest).execute()
            // use closes the response once the status is read, whether the call succeeded or not.
            if (response.use { it.isSuccessful }) {
                uploadResult.emit(Pair(filePath, accessUrl))
            } else {
                uploadResult.emit(Pair("", ""))
            }
        } catch (t: Throwable) {
            uploadResult.emit(Pair("", ""))
        }
    }

    fun submitProduct(req: AddScannerProductReq) {
        viewModelScope.launch(Dispatchers.IO) {
            ProductRepository.getInstance()
                .submitProduct(req)
                .catch { loading.emit(false) }
                .collect { loading.emit(true) }
        }
    }
}
