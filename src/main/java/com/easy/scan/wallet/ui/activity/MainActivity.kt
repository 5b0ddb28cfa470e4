/*
 * Hosts the scanner screen and runs the launch-time ads around it. Setup preloads through
 * AdLauncher, requests the cold-start ad, adds ScannerFragment to the container, loads the home
 * banner and schedules a consent request on the main-thread handler. A flag in the companion
 * records whether the cold-start ad is on screen. The ad listener, onResume and onAdFailed set or
 * clear it, and isColdStartAdShowing exposes it. A new intent switches the tab of the fragment
 * already present instead of adding another one.
 */
package com.easy.scan.wallet.ui.activity

import pelsator.AppsFlyerAnalytics
import pelsator.GuidePageAnalytics
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.BarUtils
import com.easy.scan.wallet.ad.AdShowManager
import com.easy.scan.wallet.ad.AdBannerHelper
import com.easy.scan.wallet.helper.ConsentHelper
import com.easy.scan.wallet.ui.fragment.main.ScannerFragment
import com.google.android.gms.ads.AdView
import com.easy.scan.qr.code.barcode.R
import com.bribeza.base.app.BaseApplication
import adjective.AdUnitIds
import adlistener.AdListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import outroot.AdLauncher
import quina.ActivityMainBinding

class MainActivity : BaseActivity<ActivityMainBinding>() {

    companion object {
        /**
         * Held in the companion, so one value is shared by every MainActivity instance and
         * outlives any single activity.
         */
        private var coldStartAdShowing: Boolean = false

        fun setColdStartAdShowing(showing: Boolean) {
            coldStartAdShowing = showing
        }

        fun isColdStartAdShowing(): Boolean = coldStartAdShowing
    }

    /**
     * Main-looper handler used only for the delayed consent request, so clearing it in onDestroy
     * drops nothing else.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun inflateBinding(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    /**
     * Read once on first use. A missing extra gives an empty string, which selects the regular
     * cold-start scene instead of the guide scene.
     */
    private val fromSource: String by lazy {
        intent.getStringExtra("from_source") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.setStatusBarColor(this, 0)
    }

    override fun onDestroy() {
        // Removes the pending consent call so it cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The launch ad has closed once this screen resumes with no full-screen ad up.
        if (!AdLauncher.isShowing) setColdStartAdShowing(false)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A missing extra gives mode 0.
        val mode = intent.getIntExtra("scan_mode", 0)
        (supportFragmentManager.findFragmentById(R.id.container) as? ScannerFragment)
            ?.selectTab(mode)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Preload is requested before the cold-start ad is asked for, and the fragment and banner
        // are added after that request.
        AdLauncher.preload()
        showColdStartAd()
        FragmentUtils.add(supportFragmentManager, ScannerFragment.newInstance(), R.id.container)
        showBannerAd()
        handler.postDelayed({ ConsentHelper.requestConsent(this) }, 800L)
    }

    private fun showColdStartAd() {
        // The flag first reflects whether this launch came from an ad, before any listener
        // callback overwrites it.
        setColdStartAdShowing(AdLauncher.isFromAdLaunch(this))
        val adPosition = if (fromSource == "guide") "ad_scenes_frist_cold_start_app" else "ad_scenes_cold_start_app"
        AdShowManager.showAd(this, adPosition, object : AdListener {
            override fun onAdShown(unitId: String?, adProvider: String?, scene: String?) {
                // Every shown cold-start ad logs the AppsFlyer action, and only guide launches
                // also log the guide-page event.
                AppsFlyerAnalytics.logUserAction("04_ad_show", this@MainActivity)
                if (fromSource == "guide") {
                    GuidePageAnalytics.logAction("60_ads_show")
                }
                setColdStartAdShowing(true)
                // Clear the flag again shortly after the ad has been shown
                lifecycleScope.launch {
                    // Clears the flag 2000 ms after showing even if the ad is still on screen; if
                    // the activity is destroyed first, onAdClosed or a later onResume clears it.
                    delay(2000)
                    setColdStartAdShowing(false)
                }
            }

            override fun onAdClosed(unitId: String?, adProvider: String?, scene: String?) {
                setColdStartAdShowing(false)
            }

            override fun onAdFailed(unitId: String?, adProvider: String?, scene: String?) {
                // Kept while the ad the app was launched under is still up.
                setColdStartAdShowing(AdLauncher.isShowing)
            }
        })
    }

    private fun showBannerAd() {
        val adView = AdView(BaseApplication.application)
        val container = binding.bannerAdViewContainer
        // The banner is built on the application context, and its adaptive size comes from the
        // helper's width and height arguments.
        val adSize = AdBannerHelper.inlineAdaptiveSize(AdBannerHelper.availableWidthDp(applicationContext, 0), 100)
        // Passes a primary unit and a fallback unit, each with its own label, plus the home-banner
        // scene name.
        AdBannerHelper.loadBanner(
            adView, container, adSize,
            AdUnitIds.bannerAdUnit,
            "br_banner_scan",
            "ad_scenes_home_page_banner",
            AdUnitIds.bannerFallbackAdUnit,
            "banner_fo",
        )
    }
}
