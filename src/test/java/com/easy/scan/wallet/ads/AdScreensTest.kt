/*
 * Drives the real screens and checks what their ads do. The paywall's back button asks for an exit
 * ad and closes the paywall. The main screen's banner stays hidden for a free user and is never
 * requested for a paying one. A colour unlock without a rewarded ad shows a toast, cold and hot
 * starts ask for their ads, and consent comes 800 ms after the main screen opens. start() and
 * stop() keep every test on a free user.
 */
package com.easy.scan.wallet.ads

import android.app.Activity
import android.content.Context
import android.view.View
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.Host
import com.easy.scan.wallet.purchase.Screen
import com.easy.scan.wallet.purchase.Screen.binding
import com.easy.scan.wallet.purchase.Screen.idle
import com.easy.scan.wallet.subscription.VipInfoManager
import com.easy.scan.wallet.ui.activity.HotAppActivity
import com.easy.scan.wallet.ui.activity.MainActivity
import com.easy.scan.wallet.ui.activity.PurchaseActivity
import com.easy.scan.wallet.ui.activity.ShowQRCodeActivity
import com.easy.scan.wallet.ui.dialog.ChangeBarcodeColorDialog
import com.easy.scan.wallet.ui.fragment.main.ScannerFragment
import com.google.android.gms.ads.AdView
import cybernetic.AppLifecycleTracker
import emplace.AdLoadListener
import laser.CacheManager
import laser.StorageKeys
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import quina.ActivityMainBinding
import quina.ActivityPurchaseBinding
import adjective.AdUnitIds
import quina.ActivityShowQrCodeBinding
import quina.DialogChangeBarcodeColorBinding
import quina.FragmentScannerBinding
import raldarex.LoadedAd
import raldezo.FirstSingleton
import samarium.BaseAdLoader
import upwards.AdPlatform

/** Ads on the screens, with the app's own Application: every ad load ends in "no fill" (stubs/). */
@RunWith(RobolectricTestRunner::class)
class AdScreensTest {
    private val vip get() = VipInfoManager.instance()
    private val noFill = listOf(AdPlatform.EVENT_LOAD_START, AdPlatform.EVENT_LOAD_FAILED)

    @Before
    fun start() {
        Host.start()
        // Each test begins as a free user, whatever an earlier test saved; stop() does the same
        // afterwards.
        vip.saveVipStatus(false)
        vip.refreshTestFlag()
    }

    @After
    fun stop() {
        vip.saveVipStatus(false)
        vip.refreshTestFlag()
    }

    /** Load events of the loader's ad platforms from now on (one request per 500 ms: BaseAdLoader.canLoadAd). */
    private fun events(loader: BaseAdLoader<*>): List<Int> {
        Thread.sleep(600)
        // Returned live: the listener keeps appending to this list after the method returns.
        val seen = mutableListOf<Int>()
        loader.addListener(object : AdLoadListener {
            override fun onAdEvent(c: Context?, unitId: String?, from: String?, type: Int, p: String?, m: String?) { seen += type }
            override fun onAdLoaded(c: Context?, ad: LoadedAd?, p: String?, watchType: Int) {}
        })
        return seen
    }

    private fun main() = Screen.main().setup().get()

    /**
     * Sets the current code, lets an opener activity start ShowQRCodeActivity with "create", and
     * builds the screen from the intent it started.
     */
    private fun showCode(): ShowQRCodeActivity {
        Screen.currentCode("https://example.com/ads")
        val opener = Screen.opener()
        ShowQRCodeActivity.start(opener, "create")
        return Robolectric.buildActivity(ShowQRCodeActivity::class.java, Screen.started(opener)).setup().get()
    }

    @Test
    fun leavingThePaywallAsksForTheExitAdAndWithNoFillGoesBack() {
        val main = main()
        idle(100)
        // The scanner fragment sits in R.id.container of the main screen, and its pro button opens
        // the paywall.
        val scanner = main.supportFragmentManager.findFragmentById(R.id.container) as ScannerFragment
        binding<FragmentScannerBinding>(scanner).proButton.performClick()
        val intent = Screen.started(main)!!
        assertEquals(PurchaseActivity::class.java.name, intent.component!!.className)
        val paywall = Robolectric.buildActivity(PurchaseActivity::class.java, intent).setup().get()
        idle(100)
        val requests = events(FirstSingleton.getInstance())
        // Records the quit count before leaving, so the check below sees exactly one more.
        val before = CacheManager.getInt("sp_key_common_quit_purchase_page", 0)
        binding<ActivityPurchaseBinding>(paywall).backIcon.performClick()
        idle(1000)
        assertTrue(paywall.isFinishing)
        assertNull(Screen.started(paywall)) // back to the main screen under it
        assertEquals(before + 1, CacheManager.getInt("sp_key_common_quit_purchase_page", 0))
        assertTrue(requests.containsAll(noFill))
    }

    @Test
    fun bannerWithNoFillStaysHiddenAndVipGetsNoRequest() {
        val free = binding<ActivityMainBinding>(main()).bannerAdViewContainer
        idle(1000)
        // Not VISIBLE allows either GONE or INVISIBLE.
        assertNotEquals(View.VISIBLE, free.visibility)
        // Asked for: the banner unit's no fill led to the fallback unit's request, which found none either.
        assertEquals(AdUnitIds.bannerFallbackAdUnit, (free.getChildAt(0) as AdView).adUnitId)

        vip.saveVipStatus(true)
        vip.refreshTestFlag()
        val paid = binding<ActivityMainBinding>(main()).bannerAdViewContainer
        idle(1000)
        // For a paying user the container is GONE and holds no ad view, so no request was made.
        assertEquals(View.GONE, paid.visibility)
        assertEquals(0, paid.childCount)
    }

    @Test
    fun colourUnlockWithNoRewardedAdSaysNotAvailable() {
        val show = showCode()
        idle(100)
        // Clicking the row at index 3 opens the colour dialog that is found below by its tag.
        Screen.row(binding<ActivityShowQrCodeBinding>(show).rvColorList, 3).performClick()
        idle()
        val dialog = show.supportFragmentManager.findFragmentByTag("ChangeBarcodeColorDialog") as ChangeBarcodeColorDialog
        binding<DialogChangeBarcodeColorBinding>(dialog).freeUnlockCard.performClick()
        // After 3.1 s of looper time, the toast shown says no rewarded ad is available.
        idle(3100)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.reward_ad_no_available), Screen.toast())
        assertTrue(dialog.isAdded) // still open for another try or the purchase
    }

    @Test
    fun coldAndHotStartAdsAreAskedForAndTheAppGoesOn() {
        // A new process has no screen started; earlier tests in this JVM left theirs started.
        AppLifecycleTracker::class.java.getDeclaredField("startedCount").apply { isAccessible = true }.setInt(null, 0)
        // Cold start: the main screen asks for its cold-start ad and, with no fill, stays.
        val cold = events(FirstSingleton.getInstance())
        val main = Screen.main().setup()
        idle(1000)
        assertTrue(cold.containsAll(noFill))
        assertFalse(main.get().isFinishing)
        // Hot start (ScanApplication.initHotStartAd): back in the foreground, the hot-start screen.
        while (shadowOf(main.get()).nextStartedActivity != null) Unit
        val requests = events(FirstSingleton.getInstance())
        main.pause().stop()
        main.start().resume()
        idle(100)
        // Pulls started intents one by one until it finds a HotAppActivity intent or none are
        // left.
        val hot = generateSequence { shadowOf(main.get()).nextStartedActivity }
            .firstOrNull { it.component?.className == HotAppActivity::class.java.name }
        assertNotNull(hot)
        val hotApp = Robolectric.buildActivity(HotAppActivity::class.java, hot).setup().get()
        // Six seconds of looper time let the hot-start screen finish.
        idle(6000)
        assertTrue(hotApp.isFinishing)
        assertTrue(requests.containsAll(noFill))
    }

    @Test
    fun consentIsAskedForEightHundredMsAfterTheMainScreenOpens() {
        // Set to false first, so the flag can only turn true through this main screen's consent
        // request.
        CacheManager.put(StorageKeys.CAN_REQUEST_ADS, false)
        main()
        // At 700 ms, the request posted at 800 ms has not run yet; 100 ms more reaches 800 ms, and
        // then it has.
        idle(700)
        assertFalse(CacheManager.getBoolean(StorageKeys.CAN_REQUEST_ADS, false))
        idle(100)
        assertTrue(CacheManager.getBoolean(StorageKeys.CAN_REQUEST_ADS, false))
    }
}
