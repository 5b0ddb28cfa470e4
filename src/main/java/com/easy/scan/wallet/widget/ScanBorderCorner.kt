/*
 * Draws only the four rounded corners of a scan frame border. onDraw strokes a full rounded
 * rectangle into an offscreen layer, then erases a horizontal and a vertical band with a DST_OUT
 * paint. That leaves an L-shaped piece cutLength long at each corner. The paints are set up once
 * by every constructor, and all sizes are converted from dp.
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

class ScanBorderCorner : View {
    private val rect = RectF()

    private val strokePaint = Paint()
    /**
     * Paint used only to erase: with DST_OUT, whatever it covers in the current layer becomes
     * transparent.
     */
    private val clearPaint = Paint()

    // 边框的圆角半径
    private val cornerRadiusX = SizeUtils.dp2px(20F).toFloat()
    private val cornerRadiusY = SizeUtils.dp2px(20F).toFloat()

    // 边框向内的偏移量
    private val strokeInset = SizeUtils.dp2px(4F).toFloat()

    /**
     * Length of border kept along each edge, measured from every corner; everything between these
     * marks is erased.
     */
    private val cutLength = SizeUtils.dp2px(30F).toFloat()


    /**
     * 初始化描边画笔、清除画笔属性
     */
    private fun initPaints(context: Context) {
        // 圆角边框
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = SizeUtils.dp2px(5F).toFloat()
        strokePaint.color = Color.parseColor("#009980")
        strokePaint.isAntiAlias = true


        // 清除中间矩形
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    constructor(context: Context) : super(context) {
        initPaints(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initPaints(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initPaints(context)
    }

    /**
     * onDraw() 方法，绘制描边边框和清除中间矩形
     */
    override fun onDraw(canvas: Canvas) {
        // For a 300x300 view with cutLength 90px, the first erase clears y 90 to 210 across the
        // full width and the second clears x 90 to 210 down the full height, leaving only the four
        // 90x90 corner squares that hold the arcs.
        super.onDraw(canvas)

        // 创建一个图层，这是为了使用 DST_OUT 来清除中间矩形
        val layerId = canvas.saveLayer(
            0F, 0F,
            width.toFloat(), height.toFloat(),
            null,
            Canvas.ALL_SAVE_FLAG
        )
        // 描边矩形四周各向内缩进 strokeInset 的一半
        // cornerRadiusX以及cornerRadiusY等效于 CSS 中的border-radius属性
        // strokePaint描边画笔，STROKE样式
        canvas.drawRoundRect(
            strokeInset / 2, strokeInset / 2, width - strokeInset / 2, height - strokeInset / 2,
            cornerRadiusX, cornerRadiusY, strokePaint
        )
        // 利用 DST_OUT 清除左右两边的中段，上下各保留 cutLength
        canvas.drawRect(0F, cutLength, width.toFloat(), height - cutLength, clearPaint)
        // 清除上下两边的中段，左右各保留 cutLength，只剩四个角
        canvas.drawRect(cutLength, 0F, width - cutLength, height.toFloat(), clearPaint)

        // 恢复图层
        canvas.restoreToCount(layerId)
    }

    /**
     * onMeasure() 方法，测算外边矩形大小
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // A spec with size 0, as an UNSPECIFIED spec can carry, leaves rect at its previous
        // bounds.
        if (width > 0 && height > 0) {
            // 按测量尺寸赋值
            rect.set(0F, 0F, width.toFloat(), height.toFloat())
        }
    }


}
