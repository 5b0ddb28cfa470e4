/*
 * Builds the settings screen around a fragment. initView first asks AdShowManager to show the ad
 * for the settings-entry scene, then loads a banner into bannerAdContainer and clears the status
 * bar color. Finally it adds a SettingFragment into R.id.container, and that fragment supplies the
 * page's own content.
 */
package com.easy.scan.wallet.ui.activity

import adjective.AdUnitIds
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.BarUtils
import com.easy.scan.wallet.ad.AdShowManager
import com.easy.scan.wallet.ad.AdBannerHelper
import com.easy.scan.wallet.ui.fragment.main.SettingFragment
import com.google.android.gms.ads.AdView
import com.easy.scan.qr.code.barcode.R
import quina.ActivitySettingBinding

class SettingActivity : BaseActivity<ActivitySettingBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SettingActivity::class.java))
        }
    }

    private fun setupBannerAd() {
        // A new AdView is created on each call and handed to loadBanner together with the
        // container it is placed in.
        val adView = AdView(this)
        // The width reported by AdBannerHelper.availableWidthDp is passed straight into
        // inlineAdaptiveSize together with 100.
        val adSize = AdBannerHelper.inlineAdaptiveSize(
            AdBannerHelper.availableWidthDp(
                applicationContext,
                0,
            ),
            100,
        )
        // Passes a primary and a fallback banner unit, each with its own string key, plus the
        // scene key for this page.
        AdBannerHelper.loadBanner(
            adView,
            binding.bannerAdContainer,
            adSize,
            AdUnitIds.bannerAdUnit,
            "br_banner_scan",
            "ad_scenes_setting_page_banner",
            AdUnitIds.bannerFallbackAdUnit,
            "banner_fo",
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        AdShowManager.showAd(this, "ad_scenes_enter_setting_page")

        setupBannerAd()
        BarUtils.setStatusBarColor(this, 0)
        FragmentUtils.add(supportFragmentManager, SettingFragment(), R.id.container)
    }

    override fun inflateBinding() = ActivitySettingBinding.inflate(layoutInflater)
}
