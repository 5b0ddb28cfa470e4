/*
 * Runs barcode detection on an image and passes the first barcode found to a callback posted to
 * the main looper. The file variant decodes the file on the IO dispatcher, downsampling large
 * images, and on a hit saves the bitmap before reporting both the barcode and the string the save
 * returns. The bitmap variant skips decoding and saving. An unreadable file, null bitmap, empty
 * result or detection failure reports null, plus an empty string in the file variant. Both
 * functions return once detection is started, before the callback runs.
 */
package com.easy.scan.wallet.camera_analyze

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.ImageUtils
import com.easy.scan.wallet.helper.ScanHelper
import com.google.mlkit.vision.common.InputImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mivoza.Barcode

object ImageAnalyzer {

    suspend fun detectImageQRAndShot(filePath: String, callback: (Barcode?, String) -> Unit) {
        withContext(Dispatchers.IO) {
            val bitmap = runCatching {
                val option = BitmapFactory.Options()
                // The bounds-only pass fills outWidth and outHeight without allocating pixels.
                option.inJustDecodeBounds = true
                BitmapFactory.decodeFile(filePath, option)
                // A 4000x3000 image takes this branch and is decoded at reduced size; a 1200x900
                // image is decoded at full size.
                if (option.outWidth > 1500 || option.outHeight > 1500) {
                    option.inJustDecodeBounds = false
                    option.inSampleSize = ImageUtils.calculateInSampleSize(option, 1500, 1500)
                    BitmapFactory.decodeFile(filePath, option)
                } else
                    BitmapFactory.decodeFile(filePath)
            }.getOrNull()
            // Posting through this handler makes every callback run on the main thread, whatever
            // thread the listener or save runs on.
            val mUiHandler = Handler(Looper.getMainLooper())
            if (bitmap == null) {
                mUiHandler.post { callback(null, "") }
                return@withContext
            }
            val detector = BarcodeScannerDetector.getDetector()
            detector.process(InputImage.fromBitmap(bitmap, 0)).addOnSuccessListener {
                if (it.size > 0) {
                    val firstBarcode = it.first()
                    // save bitmap
                    CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
                       // The save runs in its own unscoped coroutine, so the callback fires only
                       // after saving finishes.
                       val value = ScanHelper.saveBitmap(bitmap)
                       mUiHandler.post {
                           callback(firstBarcode, value)
                       }
                    }
                } else {
                    mUiHandler.post { callback(null, "") }
                }
            }.addOnFailureListener {
                mUiHandler.post { callback(null, "") }
            }
        }
    }

    suspend fun detectImageQR(bitmap: Bitmap?, callback: (Barcode?) -> Unit) {
        withContext(Dispatchers.IO) {
            val mUiHandler = Handler(Looper.getMainLooper())
            if (bitmap == null) {
                mUiHandler.post { callback(null) }
                return@withContext
            }
            val detector = BarcodeScannerDetector.getDetector()
            detector.process(InputImage.fromBitmap(bitmap, 0)).addOnSuccessListener {
                if (it.size > 0) {
                    mUiHandler.post { callback(it.first()) }
                } else {
                    mUiHandler.post { callback(null) }
                }
            }.addOnFailureListener {
                mUiHandler.post { callback(null) }
            }
        }
    }
}
