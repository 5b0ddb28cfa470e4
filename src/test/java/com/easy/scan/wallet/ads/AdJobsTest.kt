/*
 * Checks the app's ad flows end to end. An interstitial with no fill lets the screen go on, and a
 * ready one is held by the daily show count. A banner falls back to its second unit and stays
 * hidden, a rewarded unlock takes its not-available path, cold-start and hot-start ads are
 * requested, and consent allows requests. Every test starts from the state that start() sets: the
 * cache, a free user and AppSetup. events() subscribes to a loader before the action, so the
 * returned list fills as load events arrive and the test reads it after idle().
 */
package com.easy.scan.wallet.ads

import adjective.AdUnitIds
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.bribeza.base.app.BaseApplication
import com.easy.scan.wallet.ad.AdBannerHelper
import com.easy.scan.wallet.ad.AdShowManager
import com.easy.scan.wallet.ad.AdShower
import com.easy.scan.wallet.helper.ConsentHelper
import com.easy.scan.wallet.subscription.VipInfoManager
import com.easy.scan.wallet.ui.activity.HotAppActivity
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import cybernetic.AppLifecycleTracker
import emplace.AdLoadListener
import emplace.AdShowListener
import fissile.ConsentState
import laser.CacheManager
import laser.StorageKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import raldarex.LoadedAd
import raldezo.FirstSingleton
import raldezo.ThirdSingleton
import samarium.BaseAdLoader
import tallazo.AppStartAds
import terminus.AppSetup
import upwards.AdPlatform
import java.time.Duration
import java.util.Collections

/** The app's ads against the stand-ins of stubs/ (every ad load ends in "no fill"). */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AdJobsTest {
    private val app get() = BaseApplication.application

    /** Load events (AdPlatform.EVENT_*) of the loader's ad platforms from now on. */
    private fun events(loader: BaseAdLoader<*>): List<Int> {
        // The loaders take one request per 500 ms (BaseAdLoader.canLoadAd, wall clock).
        Thread.sleep(600)
        // The list handed back is the same one the listener fills, so it keeps growing as later
        // events arrive.
        val seen = mutableListOf<Int>()
        loader.addListener(object : AdLoadListener {
            override fun onAdEvent(c: Context?, unitId: String?, from: String?, type: Int, p: String?, m: String?) {
                seen += type
            }
            override fun onAdLoaded(c: Context?, ad: LoadedAd?, p: String?, watchType: Int) {}
        })
        return seen
    }

    /**
     * A no-fill load shows a start event and then a failed one; containsAll ignores any other
     * events and their order.
     */
    private val noFill = listOf(AdPlatform.EVENT_LOAD_START, AdPlatform.EVENT_LOAD_FAILED)

    /**
     * Advances the main looper's virtual clock, one second by default, and runs every task that is
     * due by then.
     */
    private fun idle(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun activity() = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Before
    fun start() {
        // As ScanApplication.onCreate does (it is still held).
        CacheManager.init(app)
        VipInfoManager.instance().saveVipStatus(false) // a free user, whatever an earlier test left
        // Runs after CacheManager.init, because it counts the launch in the cache, which is the
        // count FirstLaunchChecker reads.
        AppSetup.init(app)
        idle()
    }

    @Test
    fun interstitialWithoutFillLetsTheScreenGoOnUnderItsDailyCap() {
        val activity = activity()
        // Subscribed before the show request, so the load that the request starts is recorded.
        val requests = events(FirstSingleton.getInstance())
        var goOn = false
        // With nothing loaded, the failure callback is what lets the caller continue.
        AdShowManager.showAd(activity, "ad_scenes_exit_paywall", object : adlistener.AdListener {
            override fun onAdFailed(unitId: String?, adProvider: String?, scene: String?) { goOn = true }
        })
        idle()
        assertTrue(goOn)
        assertTrue(requests.containsAll(noFill))

        // With an interstitial ready, the daily cap (50 shows) still holds it back.
        var shown = 0
        // A ready interstitial that counts its shows instead of displaying anything.
        val ready = object : LoadedAd() {
            override fun isAvailable(context: Context?) = true
            override fun onRemoved(context: Context?, canShow: Boolean) {}
            override fun show(context: Context?, unitId: String?, listener: AdShowListener?) { shown++ }
            override fun getScore() = 0
            override fun getType() = 100001
        }
        // Replaces the loader's list of loaded ads with the one ready ad.
        FirstSingleton.getInstance().ads = Collections.synchronizedList(mutableListOf<LoadedAd>(ready))
        // A count of 50 with a last show time of now means the cap is reached today, so nothing is
        // shown. At 49, the same request shows the ad once.
        CacheManager.put("sp_key_common_ad_cache_show_count", 50)
        CacheManager.put("sp_key_common_ad_cache_last_show_time", System.currentTimeMillis())
        AdShowManager.showAd(activity, "ad_scenes_create_enter_result")
        assertEquals(0, shown)
        CacheManager.put("sp_key_common_ad_cache_show_count", 49)
        AdShowManager.showAd(activity, "ad_scenes_create_enter_result")
        assertEquals(1, shown)
    }

    @Test
    fun bannerWithoutFillStaysHiddenAndVipRequestsNone() {
        val activity = activity()
        // The container starts hidden, so GONE afterwards means no fill ever revealed it.
        val container = FrameLayout(activity).apply { visibility = View.GONE }
        val adView = AdView(activity)
        AdBannerHelper.loadBanner(
            adView, container, AdBannerHelper.adSizeFor(activity), AdUnitIds.bannerAdUnit, "br_banner_scan",
            "ad_scenes_setting_page_banner", AdUnitIds.bannerFallbackAdUnit, "banner_fo"
        )
        idle()
        assertEquals(View.GONE, container.visibility)
        // The banner's no fill led to the fallback unit's request, which found none either.
        assertEquals(AdUnitIds.bannerFallbackAdUnit, (container.getChildAt(0) as AdView).adUnitId)

        // Together these two calls make the user a paying one. The finally block makes the user
        // free again so later tests see a free user.
        VipInfoManager.instance().saveVipStatus(true)
        VipInfoManager.instance().refreshTestFlag()
        try {
            val vipContainer = FrameLayout(activity)
            val vipView = AdView(activity)
            AdBannerHelper.loadBanner(
                vipView, vipContainer, AdBannerHelper.adSizeFor(activity), AdUnitIds.bannerAdUnit, "br_banner_scan",
                "ad_scenes_setting_page_banner", AdUnitIds.bannerFallbackAdUnit, "banner_fo"
            )
            // A paying user gets no request at all: no ad view is added and no listener is set on
            // it.
            assertEquals(View.GONE, vipContainer.visibility)
            assertEquals(0, vipContainer.childCount)
            assertNull(vipView.adListener)
        } finally {
            VipInfoManager.instance().saveVipStatus(false)
            VipInfoManager.instance().refreshTestFlag()
        }
    }

    @Test
    fun rewardedUnlockWithoutAdTakesTheNotAvailablePath() {
        val requests = events(ThirdSingleton.getInstance())
        var notAvailable = false
        var closed = false
        // The first lambda is the not-available path and the trailing one is the close; closed
        // stays false because nothing was shown.
        AdShower.show(activity(), "ad_scenes_unlock_color", { notAvailable = true }) { closed = true }
        idle()
        assertTrue(notAvailable)
        assertFalse(closed)
        assertTrue(requests.containsAll(noFill))
    }

    @Test
    fun coldAndHotStartAdsAreAskedForAndTheAppGoesOn() {
        val cold = events(FirstSingleton.getInstance())
        // The cold-start ad is asked for with the application context, not with a screen.
        AppStartAds.showColdStartAd(app)
        idle()
        assertTrue(cold.containsAll(noFill))

        // A new process has no screen started; screen tests earlier in this JVM left theirs started.
        AppLifecycleTracker::class.java.getDeclaredField("startedCount").apply { isAccessible = true }.setInt(null, 0)
        // As ScanApplication.initHotStartAd: each return to the foreground asks for the hot-start ad.
        var foregrounds = 0
        // Counts each return to the foreground that the tracker reports.
        AppLifecycleTracker.registerActivityCallbacks(app, object : AppLifecycleTracker.ActivityListener {
            override fun onAppForeground() { foregrounds++ }
            override fun onActivityResumed(activity: Activity) {}
        })
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        controller.pause().stop()
        controller.start().resume()
        // There are two foregrounds: the first setup from zero started screens, and the start that
        // follows the stop.
        assertEquals(2, foregrounds)
        val hot = events(FirstSingleton.getInstance())
        AppStartAds.showHotStartAd(controller.get())
        val hotApp = Robolectric.buildActivity(HotAppActivity::class.java).setup().get()
        // Six seconds of looper time are enough for the hot-start screen to finish, as asserted
        // below.
        idle(6000)
        assertTrue(hot.containsAll(noFill))
        // The hot-start count kept in the cache reads 1 afterwards.
        assertEquals(1, CacheManager.getInt("sp_key_common_hot_start_app", 0))
        assertTrue(hotApp.isFinishing)
    }

    @Test
    fun consentLetsAdsBeRequested() {
        val activity = activity()
        val requests = events(FirstSingleton.getInstance())
        // As MainActivity, 800 ms after opening.
        Handler(Looper.getMainLooper()).postDelayed({ ConsentHelper.requestConsent(activity) }, 800L)
        idle()
        // Consent stores that ads may be requested, ConsentState agrees and the Mobile Ads SDK is
        // initialized. After that, a request is made and fails.
        assertTrue(CacheManager.getBoolean(StorageKeys.CAN_REQUEST_ADS, false))
        assertTrue(ConsentState.canRequestAds())
        assertTrue(MobileAds.isInitializedForTest())
        assertTrue(requests.containsAll(noFill))
    }
}
