package com.easy.scan.wallet.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Outline
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.util.WeakHashMap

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

private const val FAST_CLICK_INTERVAL_MS = 500L

// Last accepted click per view. Weak keys, so views that are gone are not kept alive.
private val lastClickTimes = WeakHashMap<View, Long>()

/**
 * True for a click on this view less than 500 ms after its last accepted click; the caller then
 * drops it. Only accepted clicks restart the window, and each view has its own window.
 */
fun View.isFastClick(): Boolean {
    val now = SystemClock.elapsedRealtime()
    val last = lastClickTimes[this]
    if (last != null && now - last < FAST_CLICK_INTERVAL_MS) return true
    lastClickTimes[this] = now
    return false
}

/**
 * Shows the dialog, tagged with its class name, unless it is already added or fm has saved its
 * state or been destroyed, where show would throw.
 */
fun DialogFragment.showSafely(fm: FragmentManager) {
    if (isAdded || fm.isStateSaved || fm.isDestroyed) return
    show(fm, javaClass.simpleName)
}

/**
 * Flips the view horizontally when mirror is set and the context lays out right to left (the
 * configuration LanguageUtils.wrapContext sets for Arabic); otherwise keeps it unflipped.
 */
fun View.setRtlMirror(mirror: Boolean) {
    val rtl = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    scaleX = if (mirror && rtl) -1f else 1f
}

/**
 * Clips the view and its content to a rectangle with corners of the given radius in pixels.
 */
fun View.setRoundCorner(radius: Int) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
        }
    }
    clipToOutline = true
}
