/*
 * Supplies a ViewPager2 with one AlbumFragment per Album in the given list: the page count is the
 * list size, and each page is built from the album at its position.
 */
package com.easy.scan.wallet.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.easy.scan.wallet.bean.Album
import com.easy.scan.wallet.ui.fragment.AlbumFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class AlbumPagerAdapter(
    activity: FragmentActivity,
    private val data: List<Album>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = data.size

    override fun createFragment(position: Int): Fragment {
        return AlbumFragment.newInstance(data[position])
    }
}
