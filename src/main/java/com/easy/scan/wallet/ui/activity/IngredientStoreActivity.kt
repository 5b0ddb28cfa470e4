/*
 * Shows ingredient categories as tabs over a pager that cannot be swiped. On start it may show an
 * entry ad, loads a banner, logs a page-show event, then asks the view model to load categories
 * and observes the LiveData. Each emission appends to ProductCatalog.categoryResponses, rebuilds
 * the grouping in ProductCatalog.ingredientCategories, derives tab titles from those shared
 * caches, and attaches a fresh adapter and TabLayoutMediator. Tab taps move the pager without
 * animation, and page changes select the matching tab.
 */
package com.easy.scan.wallet.ui.activity

import pelsator.NutriShopAnalytics
import adjective.AdUnitIds
import adjective.ProductCatalog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.ad.AdBannerHelper
import com.easy.scan.wallet.ad.AdShowManager
import com.easy.scan.wallet.data.response.IngredientCategoryResponse
import com.easy.scan.wallet.ui.adapter.IngredientFirstAdapter
import com.easy.scan.wallet.viewmodel.IngredientStoreViewModel
import com.google.android.gms.ads.AdView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import quina.ActivityHotBinding

class IngredientStoreActivity : BaseActivity<ActivityHotBinding>() {

    private val viewModel: IngredientStoreViewModel by viewModels()

    private var categoryNames: MutableList<String> = mutableListOf()

    // 用于分组数据
    private fun groupCategories(list: List<IngredientCategoryResponse>): Map<String, List<IngredientCategoryResponse>> {
        // Level-1 items open an empty list under their categoryName, and level-2 items join only a
        // parent key already seen, so a child listed before its parent is dropped and a repeated
        // level-1 name resets its list. Example: [A(1), x(2, parent A), B(1)] gives {A: [x], B:
        // []} in insertion order. The result replaces the shared
        // ProductCatalog.ingredientCategories.
        val result = mutableMapOf<String, MutableList<IngredientCategoryResponse>>()
        list.forEach {
            if (it.level == 1) {
                result[it.categoryName] = mutableListOf()
            } else if (it.level == 2 && it.parent != null) {
                // 如果存在父级分组则添加到对应列表中
                result[it.parent]?.add(it)
            }
        }
        ProductCatalog.ingredientCategories = result
        return result
    }

    companion object {
        fun start(context: Context) {
            Intent(context, IngredientStoreActivity::class.java).also {
                context.startActivity(it)
            }
        }
    }

    private val entrance by lazy {
        // start() adds no extras, so a launch through it reads "" here and the entry ad below is
        // shown.
        intent.getStringExtra("entrance") ?: ""
    }
    private fun setupBannerAd() {
        val adView = AdView(this)
        val adWidth = AdBannerHelper.availableWidthDp(applicationContext, 0)
        // The banner gets an inline adaptive size computed from the available width.
        val adSize = AdBannerHelper.inlineAdaptiveSize(adWidth, 100)

        val adUnitId = AdUnitIds.bannerAdUnit
        val adUnitName = "br_banner_scan"
        val scene = "ad_scenes_nutri_page_banner"
        val fallbackAdUnitId = AdUnitIds.bannerFallbackAdUnit
        val fallbackAdUnitName = "banner_fo"

        // loadBanner receives both the primary and the fallback unit ids, each with its own name.
        AdBannerHelper.loadBanner(
            adView, binding.bannerAdContainer, adSize,
            adUnitId, adUnitName, scene, fallbackAdUnitId, fallbackAdUnitName
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_FFF2F4F7))
        BarUtils.addMarginTopEqualStatusBarHeight(binding.root)

        if (entrance != "result_enter_ingredient") {
            AdShowManager.showAd(
                this,
                "ad_scenes_enter_nutri_page"
            )
        }
        setupBannerAd()
        NutriShopAnalytics.logAction("10_page_show")
        lifecycleScope.launch {
            // 加载分类数据
            viewModel.getIngredientCategoryList()

            val categoriesLiveData = viewModel.getCategories()
            categoriesLiveData.observe(this@IngredientStoreActivity) { catsList ->
                catsList?.forEach {
                    // Nothing here removes earlier entries, so a second emission of the same list
                    // makes each group key match twice below and adds each title twice.
                    ProductCatalog.categoryResponses.add(it)
                }
                // 分组数据
                catsList?.let { groupCategories(it) }

                // 获取缓存的分类分组
                val categories = ProductCatalog.ingredientCategories
                // Cleared so that each emission rebuilds the titles from scratch instead of
                // appending to the previous set.
                categoryNames.clear()
                // Tab order follows the key order of ProductCatalog.ingredientCategories. One name is
                // added for each cached entry whose categoryName equals a key.
                categories.forEach { group ->
                    ProductCatalog.categoryResponses.forEach { category ->
                        if (category.categoryName == group.key) {
                            categoryNames.add(category.categoryNameDisplay)
                        }
                    }
                }

                // 设置 ViewPager 和 TabLayout 的适配及连接
                val adapter = IngredientFirstAdapter(this@IngredientStoreActivity, categoryNames)
                // With swiping off, pages change only through the tab listener further down.
                binding.hotProductsPager.isUserInputEnabled = false
                binding.hotProductsPager.adapter = adapter // 设置适配器
                // The title lambda indexes categoryNames, the same list the adapter receives, so
                // tab count and page count agree.
                TabLayoutMediator(binding.hotProductsTabs, binding.hotProductsPager) { tab, position ->
                    tab.text = categoryNames[position]
                }.attach() // 关联 TabLayout 和 ViewPager
            }
        }


        // Registered once outside the observer, so it keeps working across the adapters that later
        // emissions attach.
        binding.hotProductsPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.hotProductsTabs.getTabAt(position)?.select()
            }
        })

        // When no tab exists yet, getTabAt returns null and nothing is selected.
        binding.hotProductsTabs.getTabAt(0)?.select()

        binding.hotProductsTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // 默认关闭滑动切换, 只能够点击后进行更换
                    binding.hotProductsPager.setCurrentItem(it.position, false)
                }
                // Logged for every selection this listener receives, including those raised by the
                // page callback above.
                NutriShopAnalytics.logAction("20_cli_type")
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        binding.backButton.setOnClickListener {
            NutriShopAnalytics.logAction("40_cli_back")
            finish()
        }

    }

    override fun inflateBinding(): ActivityHotBinding {
        return ActivityHotBinding.inflate(layoutInflater)
    }
}
