/*
 * Encodes text into QR-code or linear-barcode bitmaps with ZXing. Callers set content and size or
 * barcodeSize, then call renderQrCode or renderBarcode; each run reads the instance's colour,
 * margin, image, gradient and error-correction fields and fills an ARGB pixel array from the
 * encoded BitMatrix. renderQrCode can overlay a scaled image in the centre and colour dark modules
 * from a second image or a gradient, and it rewrites the companion's logoScale, which all
 * instances share. On failure both methods print the exception and return null.
 */
package com.easy.scan.wallet.helper

import android.animation.ArgbEvaluator
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import androidx.annotation.ColorInt
import com.blankj.utilcode.util.SizeUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.Hashtable
import com.google.zxing.qrcode.QRCodeWriter

class QrCodeRenderer {
    companion object {
        /**
         * Half the side of the centre image area in pixels; every renderQrCode call overwrites it
         * with size / 10, e.g. 40 for size 400.
         */
        private var logoScale: Int = 50

        private const val defaultSize = 400 //定义二维码生成方格大小
        /**
         * Converted from dp to pixels once, when the companion is first loaded.
         */
        private val defaultBarcodeSize = SizeUtils.dp2px(193.5f) //定义条形码生成方格大小
        private const val defaultMargin: Int = 1 //二维码白边大小，0为小
        private const val defaultForeground: Int = 0xff000000.toInt() //二维码方格颜色，黑色
        private const val defaultBackground: Int = 0xffffffff.toInt() //默认背景色，白色

        @ColorInt
        private fun evalColor(fraction: Float, @ColorInt start: Int?, @ColorInt end: Int?): Int {
            val evaluator = ArgbEvaluator()
            return evaluator.evaluate(fraction, start, end) as Int
        }
    }

    /**二微码内字符串 */
    var content: String = ""

    /**二维码生成方格大小 */
    var size: Int = defaultSize

    /**条形码生成方格大小 */
    var barcodeSize: Int = defaultBarcodeSize

    /**二维码背景方格 */
    private var background: Int = defaultBackground

    /**二维码内部方块颜色 */
    private var foreground: Int = defaultForeground

    /**二维码空白边距 */
    var margin: Int = defaultMargin

    /**
     * 按二维码尺寸缩放后的图片
     * 生成的二维码深色方块会采样该图片的像素点颜色
     */
    private var logo: Bitmap? = null

    /**
     * 绘制在二维码中央的图片
     * 设置后使用 H 容错等级
     */
    private var backgroundBitmap: Bitmap? = null

    /**
     * Start and end colours of the dark-module gradient; renderQrCode uses them only when both are
     * set and at least one is not pure black.
     */
    private var gradientStart: Int? = null

    private var gradientEnd: Int? = null

    /**
     * Gradient direction in degrees; only null and the multiples of 45 from 0 to 360 are handled,
     * and any other angle leaves dark pixels at 0, which is fully transparent.
     */
    private var gradientAngle: Int? = null

    /**二维码纠错等级 */
    private var errorCorrection: ErrorCorrectionLevel? = null


    fun renderQrCode(): Bitmap? {
        "创建成功:$size"
        try {
            val bgBitmap = backgroundBitmap
            var logo = logo
            logoScale = size / 10
            val qrWriter = QRCodeWriter()
            val hints = Hashtable<EncodeHintType, Any>()
            hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
            // Negative margins are clamped to 0 before ZXing sees them.
            hints[EncodeHintType.MARGIN] = margin.coerceAtLeast(0) //调整白边

            // An explicit errorCorrection always wins; otherwise H is chosen when a centre image
            // will cover part of the code, and L when nothing does.
            if (errorCorrection == null) {
                if (bgBitmap != null) {
                    hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
                } else {
                    hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.L //默认容错等级
                }
            } else {
                hints[EncodeHintType.ERROR_CORRECTION] = errorCorrection as Any
            }
            val bitMatrix = qrWriter
                .encode(content, BarcodeFormat.QR_CODE, size, size, hints)
            val w = bitMatrix.width
            val h = bitMatrix.height
            val halfW = w / 2
            val halfH = h / 2

            var bg = bgBitmap
            //缩放中央图片和采样图片
            if (bg != null) {
                val m = Matrix()
                // Scales the centre image to a 2 × logoScale square, e.g. 80 × 80 for size 400,
                // whatever its original aspect ratio.
                val sx: Float = logoScale * 2.toFloat() / bg.width
                val sy: Float = logoScale * 2.toFloat() / bg.height
                m.setScale(sx, sy) //设置缩放信息
                //将图片按matrix设置的信息缩放
                bg = Bitmap.createBitmap(bg, 0, 0, bg.width, bg.height, m, false)
            }
            if (logo != null) {
                // The sampling image is stretched to the matrix size so each dark module at (x, y)
                // takes that image's pixel at the same coordinates.
                logo = Bitmap.createScaledBitmap(logo, w, h, false)
            }
            val pixels = IntArray(size * size)
            for (y in 0..<size) {
                for (x in 0..<size) {
                    if (bg != null) {
                        // The strict comparisons make the covered square 2 × logoScale − 1 pixels
                        // wide; inside it the matrix is ignored, and the offset x − halfW +
                        // logoScale maps the area onto the scaled image starting at column 1.
                        if (x > halfW - logoScale && x < halfW + logoScale &&
                            y > halfH - logoScale && y < halfH + logoScale
                        ) {
                            //该位置用于存放图片信息
                            //记录图片每个像素信息
                            pixels[y * w + x] =
                                bg.getPixel(x - halfW + logoScale, y - halfH + logoScale)
                        } else {
                            if (bitMatrix[x, y]) {
                                if (logo != null) {
                                    pixels[y * w + x] = logo.getPixel(x, y)
                                } else {
                                    pixels[y * w + x] = foreground
                                }
                            } else {
                                pixels[size * y + x] = background
                            }
                        }
                    } else {
                        //此处用来自定义二维码内部色点
                        if (bitMatrix[x, y]) {
                            if (logo != null) {
                                pixels[y * w + x] = logo.getPixel(x, y)
                            } else {
                                val gstart = gradientStart
                                val gend = gradientEnd
                                //两种颜色都是黑色则未设置渐变色
                                if (gstart != null && gend != null && (gstart != Color.BLACK || gend != Color.BLACK)) {
                                    val fraction: Float
                                    val color: Int?
                                    when (gradientAngle) {
                                        null, 0, 360 -> {
                                            // Horizontal: the fraction grows with x, e.g. for size
                                            // 400 column 0 gives 1/400 and column 399 gives 1.0.
                                            fraction = (x + 1).toFloat() / size
                                            color = evalColor(fraction, gstart, gend)
                                        }

                                        45 -> {
                                            // Diagonal: x + y spans both axes, so the bottom-right
                                            // pixel of a 400 square gives 797/799.
                                            fraction = (x + y - 1).toFloat() / (size * 2 - 1)
                                            color = evalColor(fraction, gstart, gend)
                                        }

                                        90 -> {
                                            fraction = (y + 1).toFloat() / size
                                            color = evalColor(fraction, gstart, gend)
                                        }

                                        135 -> {
                                            // The other diagonal uses x − y, so the top-right
                                            // corner (399, 0) of a 400 square gives 403/799.
                                            fraction =
                                                (x - y + 4).toFloat() / (size * 2 - 1)
                                            color = evalColor(fraction, gstart, gend)
                                        }

                                        // Angles 180 to 315 reuse the formulas of 0 to 135 with
                                        // start and end swapped, which reverses the gradient.
                                        180 -> {
                                            fraction = (x + 1).toFloat() / size
                                            color = evalColor(fraction, gend, gstart)
                                        }

                                        225 -> {
                                            fraction = (x + y - 1).toFloat() / (size * 2 - 1)
                                            color = evalColor(fraction, gend, gstart)
                                        }

                                        270 -> {
                                            fraction = (y + 1).toFloat() / size
                                            color = evalColor(fraction, gend, gstart)
                                        }

                                        315 -> {
                                            fraction =
                                                (x - y + 4).toFloat() / (size * 2 - 1)
                                            color = evalColor(fraction, gend, gstart)
                                        }

                                        else -> color = null
                                    }
                                    if (color != null) {
                                        pixels[y * w + x] = color
                                    }
                                } else {
                                    //以下为生成二维码时每个点记录的像素颜色信息
                                    pixels[y * w + x] = foreground
                                }
                            }
                        } else {
                            pixels[size * y + x] = background
                        }
                    }
                }
            }
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size)
            return bitmap
        } catch (e: Throwable) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Draws a linear barcode with MultiFormatWriter and no hints. The matrix ZXing returns sets
     * the bitmap size, dark modules become black and light ones a light grey, and only Exception
     * is caught, while renderQrCode catches every Throwable.
     */
    fun renderBarcode(barcodeFormat: BarcodeFormat): Bitmap? {
        try {
            val writer = com.google.zxing.MultiFormatWriter()
            val height = barcodeSize / 2
            val bitMatrix = writer.encode(content, barcodeFormat, barcodeSize, height)
            val width = bitMatrix.width
            val actualHeight = bitMatrix.height
            val pixels = IntArray(width * actualHeight)
            for (y in 0 until actualHeight) {
                val offset = y * width
                for (x in 0 until width) {
                    val fill = bitMatrix[x, y]
                    pixels[offset + x] =
                        if (fill) Color.BLACK else 0xffeeeeef.toInt() //浅灰色
                }
            }
            val bitmap: Bitmap = Bitmap.createBitmap(width, actualHeight, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, actualHeight)
            return bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
