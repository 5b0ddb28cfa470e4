/*
 * Supplies ViewPager2 pages: the list's size sets the page count but its contents are never read,
 * and position 0 shows the QR code fragment while every other position shows the bar code
 * fragment.
 */
package com.easy.scan.wallet.ui.adapter.createcode

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.easy.scan.wallet.ui.fragment.createcode.GenerateBarCodeMoreFragment
import com.easy.scan.wallet.ui.fragment.createcode.GenerateQRCodeMoreFragment

import androidx.viewpager2.adapter.FragmentStateAdapter

class GenerateHomePagerAdapter(
    context: FragmentActivity,
    private val list: List<String>
) : FragmentStateAdapter(context) {
    /**
     * Each fragment is made once, on first request, and later calls return that same instance.
     */
    private val qrContainerFragment: GenerateQRCodeMoreFragment by lazy { GenerateQRCodeMoreFragment.newInstance() }
    private val barcodeContainerFragment: GenerateBarCodeMoreFragment by lazy { GenerateBarCodeMoreFragment.newInstance() }
    override fun createFragment(position: Int): Fragment {
        return if (position == 0) qrContainerFragment else barcodeContainerFragment
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
