package com.easy.scan.wallet.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ImageFormat
import android.graphics.Paint
import android.graphics.Rect
import android.media.Image

/**
 * Turns camera frames into bitmaps. Built with a context like the other image helpers; the
 * conversion itself runs on the CPU.
 */
class BitmapUtils(private val context: Context) {

    /**
     * Writes the frame (YUV_420_888 or JPEG) into [output] as ARGB. A frame the same size as the
     * output is copied pixel for pixel; otherwise it is scaled to fill the output.
     */
    fun imageToBitmap(image: Image, output: Bitmap) {
        val frame = if (image.format == ImageFormat.JPEG) {
            val buffer = image.planes[0].buffer.duplicate()
            buffer.rewind()
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return
        } else {
            val pixels = yuvToArgb(image)
            Bitmap.createBitmap(pixels, image.width, image.height, Bitmap.Config.ARGB_8888)
        }
        if (frame.width == output.width && frame.height == output.height) {
            val pixels = IntArray(frame.width * frame.height)
            frame.getPixels(pixels, 0, frame.width, 0, 0, frame.width, frame.height)
            output.setPixels(pixels, 0, output.width, 0, 0, output.width, output.height)
        } else {
            Canvas(output).drawBitmap(
                frame,
                null,
                Rect(0, 0, output.width, output.height),
                Paint(Paint.FILTER_BITMAP_FLAG)
            )
        }
    }

    /** BT.601 full-range YUV to ARGB, honouring each plane's row and pixel stride. */
    private fun yuvToArgb(image: Image): IntArray {
        val width = image.width
        val height = image.height
        val planes = image.planes
        val yPlane = planes[0]
        val uPlane = planes[1]
        val vPlane = planes[2]
        val yBuffer = yPlane.buffer
        val uBuffer = uPlane.buffer
        val vBuffer = vPlane.buffer
        val out = IntArray(width * height)
        for (row in 0 until height) {
            val yRow = row * yPlane.rowStride
            val uvRow = (row shr 1)
            for (col in 0 until width) {
                val y = yBuffer.get(yRow + col * yPlane.pixelStride).toInt() and 0xFF
                val uvCol = col shr 1
                val u = (uBuffer.get(uvRow * uPlane.rowStride + uvCol * uPlane.pixelStride).toInt() and 0xFF) - 128
                val v = (vBuffer.get(uvRow * vPlane.rowStride + uvCol * vPlane.pixelStride).toInt() and 0xFF) - 128
                val r = (y + 1.402f * v).toInt().coerceIn(0, 255)
                val g = (y - 0.344136f * u - 0.714136f * v).toInt().coerceIn(0, 255)
                val b = (y + 1.772f * u).toInt().coerceIn(0, 255)
                out[row * width + col] = (0xFF shl 24) or (r shl 16) or (g shl 8) or b
            }
        }
        return out
    }
}
