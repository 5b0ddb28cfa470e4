/*
 * Handles scan-time side effects and saves images. Vibration and the beep run only when their
 * ScanSettings switches are on. Each save method encodes a bitmap as JPEG into a file from
 * QrImageFactory.createImageFile and returns the file's absolute path. saveImage first turns a
 * camera Image into a Bitmap through an NV21 byte array and a full-quality JPEG round trip,
 * applies the rotation, then crops the same way saveCroppedBitmap does. An empty result means no
 * file was produced; saveCroppedBitmap lets exceptions reach the caller, while the other two turn
 * them into that empty result.
 */
package com.easy.scan.wallet.helper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import com.easy.scan.wallet.help.FeedbackHelper
import com.easy.scan.wallet.help.SoundPlayer
import com.bribeza.base.app.BaseApplication
import settings.ScanSettings
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import kotlin.math.max
import kotlin.math.min

object ScanHelper {
    
    fun triggerFeedback() {
        if (ScanSettings.isVibrateEnabled()) {
            FeedbackHelper.trigger()
        }
    }
        
    fun playBeep() {
        if (ScanSettings.isSoundEnabled()) {
            SoundPlayer.playSound(BaseApplication.application, "beep.wav")
        }
    }

    /**
     * Returns an empty string when rect is null. Unlike saveImage and saveBitmap, it does not
     * catch exceptions, so crop or I/O failures reach the caller.
     */
    fun saveCroppedBitmap(bitmap: Bitmap, rect: Rect?): String {
        if (rect != null) {
            // 以 rect 为中心 裁出 边长为图片宽度 的正方形区域
            val rc2 = Rect()
            rc2.left = 0
            rc2.right = bitmap.width
            // Crops a full-width square whose vertical centre matches rect's centre. For example,
            // a 1080x1920 bitmap with rect top 800 and height 400 gives top = 800 - (1080 - 400) /
            // 2 = 460 and bottom = min(1540, 1920) = 1540. Near the bottom edge the bottom is
            // clamped, so the result can be shorter than a square.
            rc2.top = max(0, rect.top - (bitmap.width - rect.height()) / 2)
            rc2.bottom = min(rc2.top + bitmap.width, bitmap.height)
            val bitmap2 = Bitmap.createBitmap(
                bitmap,
                rc2.left,
                rc2.top,
                rc2.width(),
                rc2.height()
            )
            val compressedImgFile = QrImageFactory.createImageFile()
            FileOutputStream(compressedImgFile).use { fos ->
                bitmap2.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                fos.flush()
            }
            return compressedImgFile.absolutePath
        }
        return ""
    }

    fun saveImage(
        image: Image?,
        rotation: Int,
        rect: Rect?
    ): String {
        if (image == null)
            return ""
        // Any exception in the conversion, crop or write is swallowed, and the method falls
        // through to the empty-string return. The returns inside are non-local because runCatching
        // is inline.
        runCatching {
            val planes = image.planes
            val yBuffer = planes[0].buffer
            val uBuffer = planes[1].buffer
            val vBuffer = planes[2].buffer
            val ySize = yBuffer.remaining()
            val uSize = uBuffer.remaining()
            val vSize = vBuffer.remaining()
            // Builds the buffer as all Y bytes, then the V plane, then the U plane, and hands it
            // to YuvImage as NV21. Each size is the buffer's remaining byte count, so every buffer
            // is read from its current position.
            val nv21 = ByteArray(ySize + uSize + vSize)
            yBuffer[nv21, 0, ySize]
            vBuffer[nv21, ySize, vSize]
            uBuffer[nv21, ySize + vSize, uSize]
            val yuvImage = YuvImage(
                nv21,
                ImageFormat.NV21,
                image.width,
                image.height,
                null
            )
            val out = ByteArrayOutputStream()
            yuvImage.compressToJpeg(
                Rect(0, 0, yuvImage.width, yuvImage.height),
                100,
                out
            )
            val imageBytes = out.toByteArray()
            var bitmap = BitmapFactory.decodeByteArray(
                imageBytes,
                0,
                imageBytes.size
            )
            out.flush()
            out.close()

            // Only positive angles rotate. A 90 or 270 rotation swaps width and height, so the
            // crop below uses the rotated dimensions.
            if (rotation > 0) {
                val matrix = Matrix()
                matrix.setRotate(rotation.toFloat())
                val oriBitmap: Bitmap = bitmap
                bitmap = Bitmap.createBitmap(
                    oriBitmap,
                    0,
                    0,
                    oriBitmap.width,
                    oriBitmap.height,
                    matrix,
                    true
                )
            }
            // Applies the same full-width square crop as saveCroppedBitmap. With no rect, nothing
            // is written and an empty string is returned, even though the image was decoded.
            if (rect != null) {
                val rc2 = Rect()
                rc2.left = 0
                rc2.right = bitmap.width
                rc2.top = max(0, rect.top - (bitmap.width - rect.height()) / 2)
                rc2.bottom = min(rc2.top + bitmap.width, bitmap.height)
                val bitmap2 = Bitmap.createBitmap(
                    bitmap,
                    rc2.left,
                    rc2.top,
                    rc2.width(),
                    rc2.height()
                )
                val compressedImgFile = QrImageFactory.createImageFile()
                // Removes any file already at that path before the JPEG is written at quality 95.
                if (compressedImgFile.exists()) {
                    compressedImgFile.delete()
                }
                compressedImgFile.createNewFile()
                FileOutputStream(compressedImgFile).use { fos ->
                    bitmap2.compress(Bitmap.CompressFormat.JPEG, 95, fos)
                    fos.flush()
                }
                return compressedImgFile.absolutePath
            }
        }
        return ""
    }

    fun saveBitmap(bmp: Bitmap): String {
        // Write failures are swallowed and yield an empty string.
        runCatching {
            val compressedImgFile = QrImageFactory.createImageFile()
            FileOutputStream(compressedImgFile).use { fos ->
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                fos.flush()
            }
            return compressedImgFile.absolutePath
        }
        return ""

    }

}
