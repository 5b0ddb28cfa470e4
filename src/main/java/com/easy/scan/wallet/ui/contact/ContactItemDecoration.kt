package com.easy.scan.wallet.ui.contact

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

class ContactItemDecoration : RecyclerView.ItemDecoration() {
    private val spacing = SizeUtils.dp2px(14f)
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Only views for which getChildAdapterPosition returns zero or less get the top gap; every view gets a
        // bottom gap.
        if (parent.getChildAdapterPosition(view) <= 0) {
            outRect.top = spacing
        }
        outRect.bottom = spacing
    }
}
