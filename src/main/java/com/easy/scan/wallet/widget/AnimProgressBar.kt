/*
 * A ProgressBar that fills linearly from 0 to 100 over five seconds and then runs a callback. It
 * can also be snapped back to full with reset. startAnim and reset share the runningAnim flag and
 * the held animator. startAnim ignores calls while the flag is set, and only reset clears it, so a
 * second run needs a reset first.
 */
package com.easy.scan.wallet.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar

class AnimProgressBar : ProgressBar {
    private var animator: ValueAnimator? = null
    private var runningAnim = false

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun reset() {
        runningAnim = false
        // ValueAnimator.cancel also fires onAnimationEnd on its listeners, so the callback passed
        // to startAnim runs here as well.
        animator?.cancel()
        animator = null
        progress = 100
    }

    fun startAnim(listener: () -> Unit) {
        if (runningAnim) return
        runningAnim = true
        val valueAnimator = ValueAnimator.ofInt(0, 100).apply {
            addUpdateListener {
                progress = it.animatedValue as Int
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) = Unit

                override fun onAnimationEnd(animation: Animator) {
                    listener.invoke()
                }

                override fun onAnimationCancel(animation: Animator) =Unit

                override fun onAnimationStart(animation: Animator) = Unit
            })
            duration = 5000
            interpolator = LinearInterpolator()
        }
        valueAnimator.start()
        animator = valueAnimator
    }
}
