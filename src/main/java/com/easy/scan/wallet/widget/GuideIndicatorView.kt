package com.easy.scan.wallet.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.easy.scan.qr.code.barcode.R

/**
 * Step indicator of the guide: a row of rounded bars, one per step, where the bars up to the
 * current step are filled with the accent colour and the rest stay grey.
 */
class GuideIndicatorView : View {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private val donePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.color_FF009980)
    }
    private val todoPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.color_FFF2F4F7)
    }
    private val barRect = RectF()
    private val barHeight = SizeUtils.dp2px(4f)
    private val barGap = SizeUtils.dp2px(6f).toFloat()

    // Steps reached so far, 1-based; 0 = none.
    private var progress = 0

    /** Marks steps 1..[step] as reached. */
    fun updateProgress(step: Int) {
        val clamped = step.coerceIn(0, STEP_COUNT)
        if (clamped == progress) return
        progress = clamped
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wantedHeight = barHeight + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(wantedHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft.toFloat()
        val contentWidth = width - paddingLeft - paddingRight - barGap * (STEP_COUNT - 1)
        if (contentWidth <= 0) return
        val barWidth = contentWidth / STEP_COUNT
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        val radius = (bottom - top) / 2
        for (i in 0 until STEP_COUNT) {
            val x = left + i * (barWidth + barGap)
            barRect.set(x, top, x + barWidth, bottom)
            canvas.drawRoundRect(barRect, radius, radius, if (i < progress) donePaint else todoPaint)
        }
    }

    private companion object {
        // The guide dialog shows the indicator on its first two pages and hides it from the third.
        const val STEP_COUNT = 2
    }
}
