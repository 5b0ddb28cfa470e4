/*
 * Renders a NestedScrollView into an RGB_565 bitmap of the given size on the IO dispatcher, then
 * tiles a rotated, faint "EASY SCAN" stamp text across it; any failure yields null.
 */
package com.easy.scan.wallet.helper

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface

import androidx.core.widget.NestedScrollView

import com.blankj.utilcode.util.SizeUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImgSaveHelper {

    //滚动截图，生成bitmap
    suspend fun saveImg(
        width: Int,
        height: Int,
        scrollView: NestedScrollView
    ): Bitmap? = withContext(Dispatchers.IO) {
        // Any Throwable, including an out-of-memory error from createBitmap, becomes a null
        // result.
        return@withContext try {
            val bitmap: Bitmap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.RGB_565
            )
            //使用这个 bitmap 创建一个画布
            val canvas = Canvas(bitmap)
            //将 scrollview 绘制到这个画布上
            scrollView.draw(canvas)
            //加个印章
            //旋转角度
            val angle = 24f
            // The rotation affects every later drawText, so rows run diagonally.
            canvas.rotate(angle)
            val paint = Paint()
            //文字大小
            paint.textSize = SizeUtils.dp2px(22f).toFloat()
            paint.color = Color.parseColor("#20009980")
            paint.style = Paint.Style.FILL
            paint.isAntiAlias = true
            paint.typeface = Typeface.DEFAULT_BOLD
            var bounds = Rect()
            // The text bounds set the spacing between columns and rows.
            paint.getTextBounds("EASY SCAN", 0, "EASY SCAN".length, bounds)
            //间距
            val margin = SizeUtils.dp2px(60f)
            // Rows run from -width/3 to height plus 100dp, so the rotated grid reaches past the
            // bitmap edges.
            val absX = height + SizeUtils.dp2px(100f)
            var i = 0
            var y = -width / 3f
            while (y < absX) {
                // Each row starts 10dp further left than the one before, so the rows are
                // staggered.
                var x = (0 - (i * SizeUtils.dp2px(10f))).toFloat()
                while (x < width * 2) {
                    val waterText = "EASY SCAN"
                    canvas.drawText(waterText, x, y, paint)
                    // With a 200px text width and a 180px margin, x steps 0, 380, 760 and stops
                    // once it reaches twice the width.
                    x = (x + (bounds.width() + margin)).toFloat()
                }
                i++
                y = (y + (bounds.height() + margin)).toFloat()
            }
            bitmap
        } catch (e: Throwable) {
            null
        }
    }
}
