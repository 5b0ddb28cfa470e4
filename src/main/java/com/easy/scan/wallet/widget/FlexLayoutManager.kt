package com.easy.scan.wallet.widget

import androidx.recyclerview.widget.RecyclerView

/**
 * Flow layout: items are placed left to right in their measured size and wrap to a new row when
 * the next one does not fit the width (right to left under an RTL layout direction). It does not
 * scroll; with auto-measure on, a wrap_content RecyclerView takes the height of all rows.
 */
class FlexLayoutManager : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        if (itemCount == 0 || state.isPreLayout) return
        val rtl = layoutDirection == androidx.core.view.ViewCompat.LAYOUT_DIRECTION_RTL
        val left = paddingLeft
        val right = width - paddingRight
        var x = 0
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until itemCount) {
            val view = recycler.getViewForPosition(i)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val lp = view.layoutParams as RecyclerView.LayoutParams
            val w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin
            val h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin
            if (x > 0 && x + w > right - left) {
                x = 0
                y += rowHeight
                rowHeight = 0
            }
            val l = if (rtl) right - x - w else left + x
            layoutDecorated(
                view,
                l + lp.leftMargin,
                y + lp.topMargin,
                l + w - lp.rightMargin,
                y + h - lp.bottomMargin
            )
            x += w
            rowHeight = maxOf(rowHeight, h)
        }
    }
}
