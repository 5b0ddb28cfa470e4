/*
 * Hosts a two-tab pager for creating QR codes and barcodes, plus scene-keyed ads and an inline
 * banner. initView sets the status bar colour, builds the pager and its tabs, logs a page-show
 * event, may request an entry ad, preloads that scene, loads the banner and installs a back
 * handler. Both the toolbar back icon and system back request the exit ad before finishing, but
 * only the icon logs a click event.
 */
package com.easy.scan.wallet.ui.activity.createcode

import pelsator.CreateCodeAnalytics
import adjective.AdUnitIds
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.activity.addCallback
import com.blankj.utilcode.util.BarUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.ScanApplication
import com.easy.scan.wallet.ad.AdShowManager
import com.easy.scan.wallet.ad.AdBannerHelper
import com.easy.scan.wallet.ui.activity.BaseActivity
import com.easy.scan.wallet.ui.adapter.createcode.GenerateHomePagerAdapter
import com.google.android.gms.ads.AdView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import outroot.AdLauncher
import databinding.ActivityGenerateCodeBinding

class GenerateCodeActivity : BaseActivity<ActivityGenerateCodeBinding>() {

    /**
     * A missing "entrance" extra becomes an empty string, which never equals
     * "result_enter_create", so the entry ad is requested in that case.
     */
    private val entrance by lazy { intent.getStringExtra("entrance") ?: "" }
    private lateinit var adapter: GenerateHomePagerAdapter

    override fun inflateBinding(): ActivityGenerateCodeBinding = ActivityGenerateCodeBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarColor(this, resources.getColor(R.color.white))
        BarUtils.addMarginTopEqualStatusBarHeight(binding.root)

        setupPager()
        CreateCodeAnalytics.logAction("10_type_page_show")
        // The entry ad is skipped only when the screen was opened with entrance
        // "result_enter_create".
        if (entrance != "result_enter_create") AdShowManager.showAd(this, "ad_scenes_enter_create_page")
        // The entry scene is preloaded whether or not the entry ad was requested above.
        AdLauncher.preload(ScanApplication.application, "ad_scenes_enter_create_page")
        setupBannerAd()
        // This callback takes over system back, so finish() has to be called here or back would
        // leave the screen open.
        onBackPressedDispatcher.addCallback {
            exitWithAd()
            finish()
        }
    }

    private fun setupPager() {
        val tabs = mutableListOf(
            getString(R.string.scan_qrcode_type_qrcode),
            getString(R.string.scan_barcode),
        )
        adapter = GenerateHomePagerAdapter(this, tabs)
        binding.viewPager.adapter = adapter
        // The limit equals the page count (two tabs here), so neither page is dropped when the
        // user switches tabs.
        binding.viewPager.offscreenPageLimit = adapter.itemCount
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            bindTabTitle(tabs, tab, position)
        }.attach()

        binding.backIcon.setOnClickListener { onBackClicked(it) }
        binding.historyButton.setOnClickListener { onHistoryClicked(it) }
    }

    /**
     * Each tab's title is taken from the same list the adapter was built with, indexed by the
     * pager position.
     */
    private fun bindTabTitle(tabs: List<String>, tab: TabLayout.Tab, position: Int) {
        val title = tabs[position]
        val spannableString = SpannableStringBuilder()
        spannableString.clear()
        spannableString.append(title, AbsoluteSizeSpan(18, true), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tab.text = spannableString
        binding.tabLayout.getTabAt(position)?.text = title
    }

    private fun setupBannerAd() {
        val bannerAdView = AdView(this)
        val container = binding.bannerAdContainer
        // The banner's width comes from availableWidthDp; the primary and fallback ad unit ids are
        // passed to loadBanner together with their tags and the banner scene name.
        val size = AdBannerHelper.inlineAdaptiveSize(AdBannerHelper.availableWidthDp(applicationContext, 0), 100)
        AdBannerHelper.loadBanner(
            bannerAdView,
            container,
            size,
            AdUnitIds.bannerAdUnit,
            "br_banner_scan",
            "ad_scenes_create_page_banner",
            AdUnitIds.bannerFallbackAdUnit,
            "banner_fo"
        )
    }

    /**
     * The toolbar back icon logs its click, then takes the same exit-ad-and-finish path as system
     * back.
     */
    private fun onBackClicked(view: View) {
        CreateCodeAnalytics.logAction("11_cli_back")
        exitWithAd()
        finish()
    }

    private fun onHistoryClicked(view: View) {
        startActivity(Intent(this, HistoryCreateCodeActivity::class.java))
    }

    private fun exitWithAd() {
        AdShowManager.showAd(this, "ad_scenes_exit_create_page")
    }

    companion object {

        fun start(context: Context) {
            // No "entrance" extra is added, so screens opened this way always request the entry
            // ad.
            context.startActivity(Intent(context, GenerateCodeActivity::class.java))
        }
    }
}
