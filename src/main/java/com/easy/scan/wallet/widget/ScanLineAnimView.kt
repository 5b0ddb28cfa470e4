/*
 * Hosts an inflated scan line view and slides it down the container over and over. start waits for
 * a layout pass in which the container has a size before it builds the animator, because the
 * travel distance depends on both heights. stop cancels the animator and hides the line, and
 * detaching from the window calls stop. bindLifecycle pauses and resumes the animator along with a
 * lifecycle owner.
 */
package com.easy.scan.wallet.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.easy.scan.qr.code.barcode.R

class ScanLineAnimView : FrameLayout {
    private var startAnim = false

    private var scanLineView: View? = null
    private var animator: ObjectAnimator? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        val localView =
            LayoutInflater.from(context).inflate(R.layout.scan_line_anim_layout, this, false)
        addView(localView)
        scanLineView = localView
    }

    private fun realStart() {
        // Cancelling first keeps repeated start calls from running two animators on the same view.
        animator?.cancel()
        animator = null
        scanLineView?.let { view ->
            view.visibility = View.VISIBLE
            // With a 900px container and a 30px line, translationY runs from -30 to 870: the line
            // starts just above the top and ends with its bottom edge on the container's bottom,
            // taking 3000ms at constant speed before jumping back.
            animator = ObjectAnimator.ofFloat(
                view,
                "translationY",
                -view.height.toFloat(),
                height.toFloat() - view.height
            ).also {
                it.interpolator = LinearInterpolator()
                it.repeatCount = ObjectAnimator.INFINITE
                it.duration = 3000L
                it.start()
            }
        }
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    fun start() {
        startAnim = true
        val scanView = this.scanLineView ?: return
        // 等到布局完成、尺寸可用后再开始动画
        scanView.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // These are the container's width and height; the listener stays registered and
                // keeps waiting until both are positive.
                if (width <= 0 || height <= 0) {
                    return
                }
                // Removing the listener before starting means later layout passes do not restart
                // the line from the top.
                scanLineView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                realStart()
            }

        })
        // Requesting a layout forces a global layout pass, so the listener fires even if the view
        // was already laid out.
        scanView.requestLayout()
    }

    fun stop() {
        startAnim = false
        animator?.cancel()
        animator = null
        scanLineView?.visibility = View.GONE
    }


    private fun pause() {
        animator?.pause()
    }

    private fun resume(){
        animator?.resume()
    }

    fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onPause(owner: LifecycleOwner) {
                    super.onPause(owner)
                    pause()
                }

                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                    resume()
                }
            }
        )
    }
}
