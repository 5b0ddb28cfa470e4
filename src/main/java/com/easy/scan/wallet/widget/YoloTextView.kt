/*
 * TextView whose weight can be set from XML or from code. The middle weight uses a bold typeface,
 * and the bold weight uses a stroked fill.
 */
package com.easy.scan.wallet.widget

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.easy.scan.qr.code.barcode.R

open class YoloTextView: AppCompatTextView {
    private var textStyle = 0
    private var textWeight = 0f

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.YoloTextView, 0, 0)
        // Index 0 is read as the style (1 is middle, 2 is bold, anything else leaves it
        // unchanged). Index 1 is read as an extra stroke width, which replaces any width from
        // setBoldWeight when it is non-zero.
        textStyle = typedArray.getInt(0, 0)
        textWeight = typedArray.getDimension(1, 0f)
        typedArray.recycle()
        when (textStyle) {
            1 -> setMiddleWeight()
            2 -> setBoldWeight()
        }
        if (textWeight != 0f) {
            paint.style = Paint.Style.FILL_AND_STROKE
            paint.strokeWidth = textWeight
        }
    }

    fun setBoldWeight() {
        paint.style = Paint.Style.FILL_AND_STROKE
        // A density of 3 gives a 2.4 px stroke.
        val widthPixel = resources.displayMetrics.density * 0.8f
        paint.strokeWidth = widthPixel
    }

    fun setMiddleWeight() {
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
    }

    /**
     * Only the typeface changes, so any stroke from setBoldWeight or textWeight stays.
     */
    fun setNormalWeight() {
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
    }
}
