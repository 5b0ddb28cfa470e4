/*
 * Snaps a list to the child that actually spans the middle of the layout. If the default pick does
 * not, it tries the last visible child, then the first.
 */
package com.easy.scan.wallet.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 自定义SnapHelper，吸附覆盖中线的子view。
 *
 **/
class CenterSnapHelper : androidx.recyclerview.widget.LinearSnapHelper() {

	//判断view是否覆盖中线
	private fun coversCenter(viewCenter: View?, parentOrient: Int): Boolean {
		if (viewCenter == null || viewCenter.width == 0) {
			return false
		}
		val centerLine = parentOrient / 2
		val childLeftLine = viewCenter.left + 1
		// Width 1080 gives a centre of 540. A child spanning 500..600 passes, but one that starts
		// exactly at 540 or ends there does not.
		return centerLine < viewCenter.right && childLeftLine <= centerLine
	}

	override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
		var centerView = super.findSnapView(layoutManager)
		if (!coversCenter(centerView, layoutManager.width)) {
			//默认view未覆盖中线时，依次尝试lastView和firstView
			val lastView = layoutManager.getChildAt(layoutManager.childCount - 1)
			val firstView = layoutManager.getChildAt(0)
			centerView = if (coversCenter(lastView, layoutManager.width)) {
				lastView
			} else if (coversCenter(firstView, layoutManager.width)) {
				firstView
			} else centerView
		}
		return centerView
	}
}
