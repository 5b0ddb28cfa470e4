/*
 * Clips the drawn image to a rounded rectangle covering the whole view: onSizeChanged rebuilds the
 * path for each new size, and onDraw clips the canvas to that path before the image draws.
 */
package com.bytejour.scan.wallet.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.blankj.utilcode.util.SizeUtils

/** An ImageView whose content is clipped to a rectangle with rounded corners. */
class RoundImageView : AppCompatImageView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * 8 dp turned into pixels once, when the view is created.
     */
    private val cornerRadius = SizeUtils.dp2px(8f).toFloat()
    private val clipPath = Path()
    private val clipRect = RectF()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipRect.set(0f, 0f, w.toFloat(), h.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        // Restoring to the saved count lifts the clip, so drawing after the content is not
        // rounded.
        val saveCount = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(saveCount)
    }
}
