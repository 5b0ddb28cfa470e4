package com.easy.scan.wallet.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.SizeUtils

/**
 * A filled oval in a state colour taken from a Nutri-Score grade: "a" green through "e" red,
 * grey for anything else. The oval fills the view inside its padding.
 */
class CustomOvalView : View {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val oval = RectF()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        paint.color = FoodScores.unknownColor(context)
    }

    fun setStateColor(grade: String?) {
        val color = FoodScores.nutriColor(context, grade)
        if (paint.color != color) {
            paint.color = color
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // wrap_content gives a small dot.
        val size = SizeUtils.dp2px(10F)
        setMeasuredDimension(
            resolveSize(size + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(size + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        oval.set(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (width - paddingRight).toFloat(),
            (height - paddingBottom).toFloat()
        )
        if (oval.width() > 0F && oval.height() > 0F) {
            canvas.drawOval(oval, paint)
        }
    }
}
