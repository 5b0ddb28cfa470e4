/*
 * Shows a pager of ingredient categories, with one custom tab per category, for the store tab
 * named in the fragment arguments. newInstance stores the tab name, and initView then builds the
 * pager from the categories ProductCatalog returns for it. TabLayoutMediator creates each tab view
 * through setupTab. A tab listener and a page callback keep the selected tab, the current page and
 * the tab highlight in step. If the catalog returns null or an empty list, no adapter or tabs are
 * set up.
 */
package com.easy.scan.wallet.ui.fragment.hotproduct

import adjective.ProductCatalog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SizeUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.data.response.IngredientCategoryResponse
import com.easy.scan.wallet.ui.adapter.IngredientSecondAdapter
import com.easy.scan.wallet.ui.fragment.BaseFragment
import com.easy.scan.wallet.viewmodel.IngredientStoreViewModel
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import quina.HotProductFirstBinding

class IngredientStoreFirstFragment : BaseFragment<HotProductFirstBinding>() {

    private val ingredientStoreViewModel: IngredientStoreViewModel by viewModels()
    // Kept in the arguments, so a fragment the system re-creates still has its tab.
    private val initialTab: String get() = arguments?.getString(ARG_TAB_NAME).orEmpty()

    companion object {
        private const val ARG_TAB_NAME = "tab_name"

        // Passes the tab name through the arguments rather than a constructor parameter, because
        // the system re-creates fragments with the no-argument constructor.
        fun newInstance(tabName: String): IngredientStoreFirstFragment {
            val fragment = IngredientStoreFirstFragment()
            fragment.setInitialTab(tabName)
            return fragment
        }
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): HotProductFirstBinding {
        return HotProductFirstBinding.inflate(layoutInflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupViewPagerAndTabs()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Replaces the whole arguments bundle. Fragment refuses new arguments once its state is saved,
     * so call this before the fragment is added.
     */
    fun setInitialTab(tabName: String) {
        arguments = Bundle().apply { putString(ARG_TAB_NAME, tabName) }
    }

    private fun setupViewPagerAndTabs() {
        val list = ProductCatalog.getCategoriesForTab(initialTab)
        if (list.isNullOrEmpty()) return
        // The adapter gets the same list that setupTab indexes, so page n and tab n always
        // describe the category at list[n].
        val ingredientCategoryPagerAdapter = IngredientSecondAdapter(requireActivity(), list)
        binding.viewPager.adapter = ingredientCategoryPagerAdapter

        // Registered before the mediator is attached so the initial selection is styled too
        binding.tabLayoutHotProducts.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // Tab selected: switch page, highlight border and text
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    // Jumps straight to the page with no smooth scroll. The index matches because
                    // the mediator creates exactly one tab per adapter item.
                    binding.viewPager.setCurrentItem(tab.position, false)
                }
                tab?.customView?.apply {
                    val ivCategory = findViewById<ShapeableImageView>(R.id.ivCategory)
                    // ShapeableImageView takes its stroke width in pixels, so the 2dp border is
                    // converted first.
                    ivCategory.strokeWidth = SizeUtils.dp2px(2.0f).toFloat()
                    val tvCategory = findViewById<TextView>(R.id.tvCategory)
                    tvCategory.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.color_FF009980)
                    )
                }
            }

            // Tab unselected: remove border and reset text colour
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.apply {
                    val ivCategory = findViewById<ShapeableImageView>(R.id.ivCategory)
                    // A 0dp stroke removes the border that onTabSelected drew.
                    ivCategory.strokeWidth = SizeUtils.dp2px(0.0f).toFloat()
                    val tvCategory = findViewById<TextView>(R.id.tvCategory)
                    tvCategory.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.color_FF5C5F66)
                    )
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        val tabLayoutMediator = TabLayoutMediator(
            binding.tabLayoutHotProducts,
            binding.viewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                setupTab(list, tab, position)
            }
        )
        // Attaching the mediator creates the tabs, calling setupTab once for each position from 0
        // to list.size - 1.
        tabLayoutMediator.attach()

        // Swiping to a page selects the matching tab, so the listener above restyles it just as it
        // would for a tap.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.tabLayoutHotProducts.getTabAt(position)?.select()
            }
        })
        // Starts on the first category.
        binding.tabLayoutHotProducts.getTabAt(0)?.select()
    }

    /**
     * Fills one tab's custom view from list[position]: the display name as its label and the icon
     * looked up by the raw category name. The icon falls back to resource 0 when there is no entry
     * for that name.
     */
    private fun setupTab(
        list: List<IngredientCategoryResponse>,
        tab: TabLayout.Tab,
        position: Int
    ) {
        // Inflates against the TabLayout so the layout attributes resolve, but does not attach the
        // view, because setCustomView adds it to the tab.
        val v = layoutInflater.inflate(R.layout.item_product_tab, binding.tabLayoutHotProducts, false)
        v.findViewById<TextView>(R.id.tvCategory).text =
            list[position].categoryNameDisplay

        v.findViewById<ShapeableImageView>(R.id.ivCategory).setImageResource(
            ProductCatalog.categoryIcons[list[position].categoryName] ?: 0
        )
        // Gives every tab a fixed height of 90dp, converted to pixels, while the width wraps the
        // icon and label.
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            SizeUtils.dp2px(90.0f)
        )
        v.layoutParams = layoutParams
        v.layoutParams = layoutParams
        tab.setCustomView(v)
    }
}
