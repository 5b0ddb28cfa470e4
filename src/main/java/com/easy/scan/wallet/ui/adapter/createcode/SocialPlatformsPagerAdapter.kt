/*
 * Supplies exactly two ViewPager2 pages, both CommonGenerateFragment built once with the same type
 * and index, the second also passing true. resetFragment asks the page at a position to focus its
 * input.
 */
package com.easy.scan.wallet.ui.adapter.createcode

import androidx.fragment.app.Fragment

import com.yl.qrscanner.ui.generate.fragment.CommonGenerateFragment

import androidx.viewpager2.adapter.FragmentStateAdapter

class SocialPlatformsPagerAdapter(
    context: Fragment, private val type: String, private val index: Int
) : FragmentStateAdapter(context) {
    private val nickNameInputFragment by lazy {
        CommonGenerateFragment.newInstance(
            type, index
        )
    }
    private val urlInputFragment by lazy {
        CommonGenerateFragment.newInstance(
            type, index, true
        )
    }

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) nickNameInputFragment else urlInputFragment
    }

    // Only pages that are already attached get reset.
    fun resetFragment(position: Int) {
        // Reading the property creates the fragment through lazy if it is missing, but a fresh
        // fragment is not added, so nothing happens.
        if (position == 0) {
            if (nickNameInputFragment.isAdded) nickNameInputFragment.focusInputDelayed()
        } else {
            if (urlInputFragment.isAdded) urlInputFragment.focusInputDelayed()
        }
    }

    override fun getItemCount(): Int {
        return 2
    }
}
