/*
 * Shows one bitmap that can be zoomed, panned and dragged away. fitBitmap derives a fitted scale
 * and a filled scale from the bitmap and view sizes. Double-tap animates currentScale between
 * them, and a pinch sets it directly. The pan offsets take effect in proportion to how far
 * currentScale has moved from the fitted scale toward the filled one. When not zoomed, a drag
 * moves the whole view through its translation, shrinks the image and reports a background alpha,
 * and a release after a long enough downward drag calls onImageExit. dispatchTouchEvent decides
 * when the parent may take the gesture over.
 */
package com.easy.scan.wallet.widget

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.OverScroller
import androidx.annotation.Keep
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class PhotoView : View {
    /**
     * Raw screen position from the previous onScroll; 0 means no position has been recorded yet in
     * this gesture.
     */
    private var lastRawY = 0F
    private var lastRawX = 0F
    /**
     * Raw screen position from the previous dispatched event, used to find the direction of each
     * move.
     */
    private var lastX: Float = 0F
    private var lastY: Float = 0F

    companion object {

    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    private val gestureDetector: GestureDetector by lazy {
        GestureDetector(context, GestureListener())
    }

    private val scaleGestureDetector: ScaleGestureDetector by lazy {
        ScaleGestureDetector(context, ScaleListener())
    }

    /**
     * Top-left corner that centres the unscaled bitmap; the canvas is then scaled about the view
     * centre.
     */
    private var bitmapLeft: Float = 0F
    private var bitmapTop: Float = 0F
    private var minScale: Float = 0F
    private var maxScale: Float = 0F
    /**
     * Pan offset for the fully zoomed image, kept within clampTranslation's bounds.
     */
    private var offsetX: Float = 0F
    private var offsetY: Float = 0F

    private val overScroller: OverScroller by lazy {
        OverScroller(context)
    }
    private var isZoomedIn: Boolean = false
    /**
     * 1x1 placeholder, so fitting and drawing have a bitmap before setBitmap is called.
     */
    private var bitmap: Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * The smaller ratio fits the whole image and the larger fills the view. Example: view
     * 1000x2000 and bitmap 500x500 give 1 > 0.5, so minScale = 2 and maxScale = 4.
     */
    private fun fitBitmap() {
        bitmapLeft = (width - bitmap.width) / 2F
        bitmapTop = (height - bitmap.height) / 2F
        if (bitmap.width.toFloat() / bitmap.height > width.toFloat() / height) {
            minScale = width.toFloat() / bitmap.width
            maxScale = height.toFloat() / bitmap.height
        } else {
            minScale = height.toFloat() / bitmap.height
            maxScale = width.toFloat() / bitmap.width
        }
        // This goes through the currentScale setter, which also redraws.
        currentScale = minScale
    }

    fun setBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        fitBitmap()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        ev.run {
            val x = this.rawX
            val y = this.rawY
            when (this.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Holds the gesture from the start; the move branch below releases it when the
                    // parent may scroll.
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val disY = abs(y - lastY)
                    val disX = abs(x - lastX)
                    val dY = y - lastY
                    val dX = x - lastX
                    // A drag-to-dismiss is under way, so the parent must not steal it. This path
                    // returns before lastX and lastY are updated.
                    if (this@PhotoView.translationY != 0F) {
                        parent.requestDisallowInterceptTouchEvent(true)
                        return super.dispatchTouchEvent(this)
                    }
                    if (!isZoomedIn) {
                        //允许父布局拦截事件
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else if (disX > disY) {
                        if (dX < 0) {
                            StringBuilder().append("左滑了,x=").append(x).append(",y=")
                                .append(y).append(",lastX=").append(lastX).append(",lastY=")
                                .append(lastY)
                            // Matches when clampTranslation has pinned offsetX to its negative
                            // bound.
                            if (offsetX == -(bitmap.width * maxScale - width) / 2) {
                                //已到右边缘，允许父布局拦截事件
                                parent.requestDisallowInterceptTouchEvent(false)
                            }
                        } else {
                            StringBuilder().append("右滑了,x=").append(x).append(",y=")
                                .append(y).append(",lastX=").append(lastX).append(",lastY=")
                                .append(lastY)
                            if (offsetX == (bitmap.width * maxScale - width) / 2) {
                                //已到左边缘，允许父布局拦截事件
                                parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                    }
                }
            }
            lastX = x
            lastY = y
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 限制偏移量，使图片边缘不会移入视图内部
     */
    private fun clampTranslation() {
        // Each offset stays within half of the image's overflow at maxScale. Example: a 500 px
        // wide bitmap at scale 4 is 2000 px wide, so in a 1000 px view offsetX stays within
        // -500..500.
        offsetX = max(min(offsetX, (bitmap.width * maxScale - width) / 2), -(bitmap.width * maxScale - width) / 2)
        offsetY = max(min(offsetY, (bitmap.height * maxScale - height) / 2), -(bitmap.height * maxScale - height) / 2)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (bitmap.isRecycled) {
            return
        }
        // The fraction is 0 at minScale and 1 at maxScale, so the pan fades in during a zoom
        // animation and has no effect when the image is fitted.
        val fraction = if (maxScale == minScale) {
            1F
        } else {
            (currentScale - minScale) / (maxScale - minScale)
        }
        canvas.translate(offsetX * fraction, offsetY * fraction)
        canvas.scale(currentScale, currentScale, width.toFloat() / 2, height.toFloat() / 2)
        canvas.drawBitmap(bitmap, bitmapLeft, bitmapTop, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitBitmap()
    }

    var onImageExit: () -> Unit = {

    }

    var onAlphaChange: (Float) -> Unit = {

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A new touch stops any fling that is still running.
        if (!overScroller.isFinished) {
            overScroller.forceFinished(true)
        }
        if (event.action == MotionEvent.ACTION_UP) {
            // Exit once the view has been dragged down by more than a tenth of its height.
            if (translationY / height > 0.1) {
                onImageExit()
            }
            // Any drag snaps back: the scale returns to fitted and the translation is cleared.
            if (translationY != 0F) {
                currentScale = minScale
                translationY = 0f
                translationX = 0f
            }
        }
        // The scale detector sees every event, but the gesture detector only sees events when no
        // pinch is in progress.
        val onTouchEvent = scaleGestureDetector.onTouchEvent(event)
        return if (!scaleGestureDetector.isInProgress) {
            gestureDetector.onTouchEvent(event)
        } else {
            onTouchEvent
        }
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            isZoomedIn = !isZoomedIn
            if (isZoomedIn) {
                // The tap point stays under the finger. Example: width 1000, e.x 750 and a scale
                // ratio of 2 give 250 - 500 = -250.
                offsetX = (e.x - width.toFloat() / 2) - (e.x - width.toFloat() / 2) * maxScale / minScale
                offsetY = (e.y - height.toFloat() / 2) - (e.y - height.toFloat() / 2) * maxScale / minScale
                clampTranslation()
                animateScale(minScale, maxScale)
            } else {
                animateScale(currentScale, minScale)
            }
            return true
        }

        override fun onDown(e: MotionEvent): Boolean {
            // Clears the previous position, so the first onScroll of this gesture only records
            // where it is.
            lastRawX = 0F
            lastRawY = 0F
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (isZoomedIn) {
                // The fling bounds match clampTranslation's, truncated to integers.
                overScroller.fling(//在抬起手指时，向overScroller设置滑动初速度，让用户可以继续滑动一段时间
                    offsetX.toInt(),
                    offsetY.toInt(),
                    velocityX.toInt(),
                    velocityY.toInt(),
                    -(bitmap.width * maxScale - width).toInt() / 2,//滑动范围为图片超出视图部分的一半
                    (bitmap.width * maxScale - width).toInt() / 2,
                    -(bitmap.height * maxScale - height).toInt() / 2,
                    (bitmap.height * maxScale - height).toInt() / 2
                )
                postOnAnimation(ScrollRunnable())
            }
            return super.onFling(e1, e2, velocityX, velocityY)
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (isZoomedIn) {
                offsetX -= distanceX
                offsetY -= distanceY
                clampTranslation()
                invalidate()
            } else {
                // Raw coordinates are used because the view's own translation changes, which would
                // shift local coordinates.
                val dy = e2.rawY - lastRawY
                val dx = e2.rawX - lastRawX
                val transY = this@PhotoView.translationY + dy
                val transX = this@PhotoView.translationX + dx
                if (lastRawY != 0F) {
                    // The image shrinks as the finger moves down. Example: height 2000 and dy 100
                    // give currentScale × 0.95.
                    currentScale *= (1 - (dy) / height)
                    StringBuilder().append("height:").append(height).append(",translation:")
                        .append(transY).append(",height/translation:").append(transY / height)
                    currentScale.toString()
                    // The alpha uses translationY before this step's update.
                    onAlphaChange(1 - translationY / height)//更新背景透明度
                    translationY = transY
                    translationX = transX
                }
                lastRawX = e2.rawX
                lastRawY = e2.rawY
            }
            return super.onScroll(e1, e2, distanceX, distanceY)
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            performClick()
            return super.onSingleTapConfirmed(e)
        }
    }

    inner class ScaleListener : ScaleGestureDetector.OnScaleGestureListener {
        private var startScale = 0F

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // isZoomedIn follows the scale. It turns on once the scale rises above the fitted one
            // and off once a zoomed pinch reaches it, judged by the scale before this event.
            if (currentScale > minScale && !isZoomedIn || currentScale == minScale && isZoomedIn) {
                isZoomedIn = !isZoomedIn
            }
            // Because onScale returns false, the detector keeps its earlier span, so scaleFactor
            // stays relative to the pinch start and is multiplied by the scale captured then.
            currentScale = startScale * detector.scaleFactor
            if (currentScale > maxScale) {
                currentScale = maxScale
            }
            if (currentScale < minScale) {
                currentScale = minScale
            }
            invalidate()
            return false
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            startScale = currentScale
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
        }
    }

    inner class ScrollRunnable : Runnable {
        override fun run() {
            // Copies the fling position into the offsets each frame until the scroller finishes.
            if (overScroller.computeScrollOffset()) {
                offsetX = overScroller.currX.toFloat()
                offsetY = overScroller.currY.toFloat()
                invalidate()

                postOnAnimation(this)//如果overScroller滑动过程是有效的话，就在下一帧动画时
            }
        }                          //再次触发ScrollRunnable执行，直到overScroller滑动结束
    }

    private fun animateScale(from: Float, to: Float) {
        // Animates by calling the currentScale setter, so each frame redraws.
        ObjectAnimator.ofFloat(this, "currentScale", from, to).start()
    }

    @Keep//ObjectAnimator通过反射访问currentScale，所以要用Keep注解阻止混淆工具的
    var currentScale: Float = 0F//优化导致找不到该属性或被重命名
        set(value) {
            field = value
            invalidate()
        }
}
