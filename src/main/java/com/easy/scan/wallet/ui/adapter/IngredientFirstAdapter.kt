/*
 * Supplies a ViewPager2 with one IngredientStoreFirstFragment per string in the given list: the
 * page count is the list size, and each page gets the string at its position.
 */
package com.easy.scan.wallet.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.easy.scan.wallet.ui.fragment.hotproduct.IngredientStoreFirstFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class IngredientFirstAdapter(
    context: FragmentActivity,
    private val data: List<String>
) : FragmentStateAdapter(context) {
    override fun getItemCount(): Int = data.size

    override fun createFragment(position: Int): Fragment {
        return IngredientStoreFirstFragment.newInstance(data[position])
    }

}
