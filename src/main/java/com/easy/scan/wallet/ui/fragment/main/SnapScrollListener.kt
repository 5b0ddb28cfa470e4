/*
 * When the count mode list stops scrolling, this finds the item the snap helper centered. It then
 * marks that item as selected in the fragment's tab adapter.
 */
package com.easy.scan.wallet.ui.fragment.main

import androidx.recyclerview.widget.RecyclerView
import com.easy.scan.wallet.widget.CenterLayoutManager
import com.easy.scan.wallet.widget.CenterSnapHelper

internal class SnapScrollListener(private val snapHelper: CenterSnapHelper, private val layoutManager: CenterLayoutManager, private val fragment: ScannerFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Zero is RecyclerView's idle state, so selection changes only once scrolling has fully
        // ended.
        if (newState != 0) {
            return
        }
        val snapView = snapHelper.findSnapView(layoutManager)
        var position: Int? = null
        if (snapView != null) {
            position = fragment.binding.countModeList.getChildAdapterPosition(snapView)
        }
        // If no view is snapped, the first item is selected.
        fragment.countTabAdapter.select(position ?: 0)
    }
}
