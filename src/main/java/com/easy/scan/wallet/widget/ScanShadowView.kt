/*
 * Dims its whole area with translucent black except for a rounded square hole. The hole is 276dp
 * wide, centred horizontally and raised 60dp above the vertical centre. onMeasure computes both
 * rectangles. onDraw fills an offscreen layer and then erases the hole with a DST_OUT paint.
 */
package com.easy.scan.wallet.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.SizeUtils

class ScanShadowView : View {
    private val fullRect = RectF()
    private val holeRect = RectF()

    private val shadowPaint = Paint()
    private val clearPaint = Paint()


    private val cornerRadiusX = SizeUtils.dp2px(18F).toFloat()
    private val cornerRadiusY = SizeUtils.dp2px(18F).toFloat()

    /**
     * 初始化遮罩画笔、清除画笔属性
     */
    init {
        shadowPaint.style = Paint.Style.FILL
        shadowPaint.color = Color.parseColor("#80000000") // 半透明黑（0x80 ≈ 50% 不透明度）

        // 用 DST_OUT 把透明空洞“挖”出来
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    /**
     * Kotlin runs the init block in each of these constructors after the super call, so all three
     * get configured paints.
     */
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 开新图层（含 Alpha），确保擦除只作用到当前层
        val layerId = canvas.saveLayer(
            0F, 0F, width.toFloat(), height.toFloat(),
            null, Canvas.ALL_SAVE_FLAG
        )

        // 1. 画全屏半透明黑
        canvas.drawRect(fullRect, shadowPaint)

        // 2. 在层上把中间透明区域擦掉
        canvas.drawRoundRect(holeRect, cornerRadiusX, cornerRadiusY, clearPaint)

        // Restoring composites the layer onto the canvas, so the hole shows whatever was drawn
        // beneath this view.
        canvas.restoreToCount(layerId)
    }

    /**
     * onMeasure() 方法，测算外边矩形大小
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        if (width > 0 && height > 0) {
            // 按测量尺寸赋值
            fullRect.set(0F, 0F, width.toFloat(), height.toFloat())
            // At 1080x1920px and density 3, holeSize is 828, so left is 126, right 954, top 546
            // and bottom 1374, and the 180px shift gives top 366 and bottom 1194; a view narrower
            // than holeSize gets a negative left and the hole runs past its edges.
            val holeSize = SizeUtils.dp2px(276F)


            // 居中的正方形空洞，再整体上移 60dp
            holeRect.left = (width - holeSize) / 2F
            holeRect.top = (height - holeSize) / 2F
            holeRect.right = holeRect.left + holeSize
            holeRect.bottom = holeRect.top + holeSize
            holeRect.top -= SizeUtils.dp2px(60F)
            holeRect.bottom -= SizeUtils.dp2px(60F)
        }
    }
}
