/*
 * Overlays numbered markers on detected objects. setData turns each ObjectCountItem's two corner
 * points into a scaled ObjectItemMark box, sizes its label from the box's smaller side and calls
 * invalidate. onDraw then fills, outlines and labels every stored mark as an oval or a rectangle.
 * The marks list, textPaint and isOval are shared between the two, so marks appear only after
 * setData has run.
 */
package com.easy.scan.wallet.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.easy.scan.wallet.bean.ObjectItemMark
import com.easy.scan.wallet.data.response.ObjectCountItem
import kotlin.math.abs
import kotlin.math.min

class ObjectMarkView : View  {
    private val strokePaint: Paint = Paint()
    private val fillPaint: Paint = Paint()
    private val textPaint: Paint = Paint()
    private var isOval: Boolean = true;

    constructor(context: Context?):super(context){
        initPaints(context)
    }
    constructor(context: Context?, attrs: AttributeSet?):super(context,attrs){
        initPaints(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int):super(context,attrs,defStyleAttr){
        initPaints(context)
    }

    /**
     * On a null context it returns early and leaves all three paints at their default settings.
     */
    private fun initPaints(context: Context?){
        if (context==null){
            return
        }
        strokePaint.color = Color.parseColor("#009980")
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = SizeUtils.dp2px(1.5f).toFloat()
        strokePaint.isAntiAlias = true

        fillPaint.color = Color.parseColor("#60000000")
        fillPaint.isAntiAlias = true

        textPaint.isAntiAlias = true
        textPaint.strokeWidth = 0f
        textPaint.color = Color.parseColor("#FFFFFF")
    }
    private val marks = ArrayList<ObjectItemMark>()
    private val textBounds = Rect()
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (marks.isEmpty()){
            return
        }
        val size = marks.size
        for (i in 0 until size){
            val mark = marks[i]
            if (isOval){
                canvas.drawOval(mark.x,mark.y,mark.x+ mark.width,mark.y+mark.height,fillPaint)
                canvas.drawOval(mark.x,mark.y,mark.x+ mark.width,mark.y+mark.height,strokePaint)
            }else{
                canvas.drawRect(mark.x,mark.y,mark.x+ mark.width,mark.y+mark.height,fillPaint)
                canvas.drawRect(mark.x,mark.y,mark.x+ mark.width,mark.y+mark.height,strokePaint)
            }

            // 1-based index label, centered inside the mark
            val text = (i+1).toString()
            // Text size is read from each mark, so labels grow and shrink with their boxes.
            textPaint.textSize = mark.textSize
            val textX = mark.x + mark.width / 2 - textPaint.measureText(text) / 2
            // fontMetrics top is negative and bottom positive, so subtracting half their sum moves
            // the baseline until the glyphs sit centered on the box's vertical midpoint.
            val textY = mark.y + mark.height / 2 - (textPaint.fontMetrics.bottom + textPaint.fontMetrics.top) / 2
            canvas.drawText(text,textX,textY,textPaint)
        }
    }

    fun setData(data:List<ObjectCountItem>,startScale:Float,oval: Boolean){
        isOval = oval;
        // Clearing first makes each call replace the previous marks instead of appending to them.
        marks.clear()
        // The smaller scaled side is divided by this pixel value and the quotient goes to sp2px;
        // with a divisor of 8, a 200×120 box yields 15 sp.
        val divisor = SizeUtils.dp2px(4f)
        data.forEach {
            // abs and min accept corners in either order: x1=50, x2=10 gives x=10*scale and
            // width=40*scale.
            val width = abs(it.x2 - it.x1)
            val height = abs(it.y2 - it.y1)
            val scale = startScale
            val x = min(it.x1,it.x2)* scale
            val y = min(it.y1,it.y2)* scale
            val mark = ObjectItemMark().apply {
                this.x = x
                this.y = y
                this.width = width * scale
                this.height = height * scale
                this.textSize = SizeUtils.sp2px(
                    min(
                        this.width,
                        this.height
                    ) / divisor
                ).toFloat()
                // marks.size+1 is read before add, so it matches the 1-based label that onDraw
                // draws for this mark.
                val text = (marks.size + 1).toString()
                textPaint.textSize = this.textSize
                textPaint.getTextBounds(text, 0, text.length, textBounds)
                this.textWidth = textBounds.width().toFloat()
                this.textHeight = textBounds.height().toFloat()
            }
            marks.add(mark)
        }
        invalidate()
    }
}
