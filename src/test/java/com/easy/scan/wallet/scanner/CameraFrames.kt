/*
 * Builds camera input for scanner tests without a camera. picture() draws ZXing-encoded codes onto
 * a white bitmap. frame() turns any bitmap into a YUV_420_888 ImageProxy that an ImageAnalysis
 * analyzer can read. The luma plane holds each pixel's grey value, and both chroma planes are a
 * neutral 128. The proxy's PlaneProxy views read straight from the Image planes built here, so
 * strides and buffers match on both paths.
 */
package com.easy.scan.wallet.scanner

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import java.nio.ByteBuffer

/**
 * The camera's stand-in for tests: this host has no camera, so a scan is run by handing
 * the app's own analyzer a YUV_420_888 frame made from an image, as CameraX would hand it one.
 */
object CameraFrames {
    /** A white picture holding the given codes side by side (ZXing renders each). */
    fun picture(vararg codes: Pair<String, BarcodeFormat>): Bitmap {
        val side = 240
        // Each code gets a 240 px slot with 40 px gaps on every side. Two codes give 240*2 + 40*3
        // = 600 by 320; zero codes give an empty white 40 by 320 frame.
        val bitmap = Bitmap.createBitmap(side * codes.size + 40 * (codes.size + 1), side + 80, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        codes.forEachIndexed { i, (text, format) ->
            val height = if (format == BarcodeFormat.QR_CODE) side else side / 2
            val matrix = MultiFormatWriter().encode(text, format, side, height)
            val left = 40 + i * (side + 40)
            // Only set bits are painted black; the rest keeps the white from eraseColor.
            for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
                if (matrix[x, y]) bitmap.setPixel(left + x, 40 + y, Color.BLACK)
            }
        }
        return bitmap
    }

    fun frame(bitmap: Bitmap, rotation: Int = 0): ImageProxy {
        val w = bitmap.width
        val h = bitmap.height
        val y = ByteArray(w * h)
        for (j in 0 until h) for (i in 0 until w) {
            val c = bitmap.getPixel(i, j)
            // BT.601 luma weights. Black maps to 0, and near-white values above 127 wrap to
            // negative bytes, which readers treat as unsigned.
            y[j * w + i] = (0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c)).toInt().toByte()
        }
        // Each chroma plane is a quarter of the luma size; odd dimensions round down. 128 means no
        // colour, so the frame is pure grey.
        val chroma = ByteArray((w / 2) * (h / 2)) { 128.toByte() }
        // The copy gives the V plane its own array instead of sharing U's. Luma rows are w bytes
        // and chroma rows w/2, all planar with pixel stride 1.
        val planes = arrayOf<Image.Plane>(plane(y, w), plane(chroma, w / 2), plane(chroma.copyOf(), w / 2))
        val image = object : Image() {
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getWidth() = w
            override fun getHeight() = h
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes(): Array<Plane> = planes
            override fun close() {}
        }
        return object : ImageProxy {
            var crop = Rect(0, 0, w, h)
            override fun close() {}
            override fun getCropRect() = crop
            /**
             * A null crop resets to the full frame rather than storing null.
             */
            override fun setCropRect(rect: Rect?) { crop = rect ?: Rect(0, 0, w, h) }
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getHeight() = h
            override fun getWidth() = w
            override fun getPlanes(): Array<ImageProxy.PlaneProxy> = planes.map { p ->
                object : ImageProxy.PlaneProxy {
                    override fun getRowStride() = p.rowStride
                    override fun getPixelStride() = p.pixelStride
                    // plane() wraps the array afresh on each call, so every read starts at
                    // position 0.
                    override fun getBuffer(): ByteBuffer = p.buffer
                }
            }.toTypedArray()
            override fun getImageInfo(): ImageInfo = object : ImageInfo {
                override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
                override fun getTimestamp() = 0L
                // The rotation passed to frame() reaches analyzers only through ImageInfo.
                override fun getRotationDegrees() = rotation
                override fun populateExifData(exifBuilder: ExifData.Builder) {}
            }
            override fun getImage(): Image = image
            /**
             * Returns the source bitmap itself, not a conversion of the planes.
             */
            override fun toBitmap(): Bitmap = bitmap
        }
    }

    private fun plane(bytes: ByteArray, stride: Int) = object : Image.Plane() {
        override fun getRowStride() = stride
        override fun getPixelStride() = 1
        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
    }
}
