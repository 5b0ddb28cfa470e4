package com.easy.scan.wallet.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

@SuppressLint("ClickableViewAccessibility")
fun View.setPressScaleEffect() {
    setOnTouchListener { v, event ->
        scaleOnTouch(v, event)
    }
}

private fun scaleOnTouch(v: View, event: MotionEvent): Boolean {
    when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            v.clearAnimation()
            ViewCompat.animate(v)
                .setDuration(50)
                .scaleX(0.92f)
                .scaleY(0.92f)
                .start()
        }

        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
            v.clearAnimation()
            ViewCompat.animate(v)
                .setDuration(50)
                .scaleX(1f)
                .scaleY(1f)
                .start()
        }
    }
    // Returning false leaves the touch unconsumed, so click handling on the view still runs.
    return false
}

fun View.setTopInsetMargin(apply: Boolean) {
    if (apply) {
        val lp = layoutParams as? ViewGroup.MarginLayoutParams
        // The margin is captured once, so every inset pass sets original plus inset rather than
        // adding to the current margin.
        val initialTopMargin = lp?.topMargin ?: 0
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            applyTopInset(initialTopMargin = initialTopMargin, v, insets)
        }
    } else {
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
    }
}

private fun View.applyTopInset(
    initialTopMargin: Int,
    v: View,
    insets: WindowInsetsCompat,
): WindowInsetsCompat {
    val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    // The system bar top inset is only added in portrait.
    val systemTop = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
    val topInset = if (isLandscape) 0 else systemTop

    // The view must use MarginLayoutParams, or this cast throws.
    val lp = v.layoutParams as ViewGroup.MarginLayoutParams
    lp.setMargins(lp.leftMargin, topInset + initialTopMargin, lp.rightMargin, lp.bottomMargin)
    v.layoutParams = lp
    // The insets are returned unconsumed, so children still receive them.
    return insets
}

/**
 * Adding 0.5 rounds positive values to the nearest pixel. For example, 10dp at density 2.75 gives
 * 27.5 + 0.5, which is 28px.
 */
fun dpToPx(context: Context, dp: Float): Int =
    (dp * context.resources.displayMetrics.density + 0.5f).toInt()
