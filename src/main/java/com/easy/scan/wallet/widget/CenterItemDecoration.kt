/*
 * Insets each child of a horizontal list so the first and last items can be centred on screen,
 * while inner edges get half a gap each.
 */
package com.easy.scan.wallet.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils

class CenterItemDecoration : RecyclerView.ItemDecoration() {


    private val gap = SizeUtils.dp2px(14f) / 2

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val viewWidth = if (view.width <= 0) SizeUtils.dp2px(50f) else view.width
        val screenWidth = ScreenUtils.getScreenWidth()
        // Screen 1080 px and item 200 px give 440 px. Views not yet measured use the 50dp width
        // instead.
        val offset = (screenWidth - viewWidth) / 2
        val pos = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        // With one item, position 0 is also the last one and gets both offsets.
        val totalCount = itemCount - 1

        // 设置左侧的间隔
        outRect.left = if (pos == 0) {
            offset
        } else {
            gap
        }

        // 设置右侧的间隔
        outRect.right = if (pos == totalCount) {
            offset
        } else {
            gap
        }
    }
}
