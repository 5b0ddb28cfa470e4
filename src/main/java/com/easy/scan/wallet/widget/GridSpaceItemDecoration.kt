/*
 * Gives grid cells side insets on the outer columns and a top inset on the first two cells.
 */
package com.easy.scan.wallet.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

class GridSpaceItemDecoration(private val spanCount: Int, private val spacing: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val col = position % spanCount
        if (col == 0) {
            outRect.left = spacing
        } else if (col == spanCount - 1) {
            outRect.right = spacing
        }

        //前两个item设置top
        if (position == 0 || position == 1) {
            outRect.top = SizeUtils.dp2px(spacing.toFloat())
        }

        // These override the raw left and right set above with dp-converted spacing. With
        // spanCount 2 and spacing 10, cell 0 gets left dp2px(10) and cell 1 gets right dp2px(10).
        // Middle columns of wider grids get no side inset.
        if (parent.getChildViewHolder(view).adapterPosition % spanCount == 0) {
            outRect.left = SizeUtils.dp2px(spacing.toFloat())
        }
        if ((parent.getChildViewHolder(view).adapterPosition + 1) % spanCount == 0) {
            outRect.right = SizeUtils.dp2px(spacing.toFloat())
        }
    }

}
