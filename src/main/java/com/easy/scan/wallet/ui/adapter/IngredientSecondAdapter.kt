/*
 * Gives a ViewPager2 one IngredientStoreSecondFragment per IngredientCategoryResponse in the list,
 * building each page from the category at its position. An empty list yields no pages.
 */
package com.easy.scan.wallet.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.easy.scan.wallet.data.response.IngredientCategoryResponse
import com.easy.scan.wallet.ui.fragment.hotproduct.IngredientStoreSecondFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class IngredientSecondAdapter(
    context: FragmentActivity,
    private val data: List<IngredientCategoryResponse>
) : FragmentStateAdapter(context) {
    override fun getItemCount(): Int = data.size
    override fun createFragment(position: Int): Fragment {
        return IngredientStoreSecondFragment.newInstance(data[position])
    }
}
