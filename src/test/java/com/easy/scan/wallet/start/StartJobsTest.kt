package com.easy.scan.wallet.start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import backend.stub.StubBackendServer
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.Host
import com.easy.scan.wallet.ScanApplication
import com.easy.scan.wallet.helper.DeepLinkHandler
import com.easy.scan.wallet.subscription.IapManager
import com.easy.scan.wallet.subscription.VipInfoManager
import com.easy.scan.wallet.ui.activity.GuideActivity
import com.easy.scan.wallet.ui.activity.HotAppActivity
import com.easy.scan.wallet.ui.activity.MainActivity
import com.easy.scan.wallet.ui.activity.PurchaseActivity
import com.easy.scan.wallet.ui.activity.SplashActivity
import com.easy.scan.wallet.ui.fragment.main.ScannerFragment
import com.easy.scan.wallet.ui.guide.Guide4Fragment
import cybernetic.AppLifecycleTracker
import laser.CacheManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import secretaries.HostProvider
import java.time.Duration

/** The start, from the manifest's launcher intent to the main screen. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    private val server = StubBackendServer()
    private val app get() = ScanApplication.application
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun start() {
        Host.start()
        // A new process: no activity of an earlier test counts as started (the tracker is a process-wide object).
        AppLifecycleTracker::class.java.getDeclaredField("startedCount").apply { isAccessible = true }.setInt(null, 0)
        server.start(0)
        HostProvider.baseUrl = server.url()
        BillingClient.resetPurchases()
    }

    @After
    fun stop() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        // The process ends with the test: the process-wide foreground tracker counts no started screen.
        AppLifecycleTracker::class.java.getDeclaredField("startedCount").apply { isAccessible = true }.setInt(null, 0)
        VipInfoManager.instance().saveVipStatus(false)
        VipInfoManager.instance().refreshTestFlag()
        DeepLinkHandler.linkResults.value = null
        GuideActivity.setRejected(false)
        server.stop()
    }

    private fun idle(ms: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        var left = ms
        while (left > 0) {
            looper.idleFor(Duration.ofMillis(minOf(left, 500)))
            Thread.sleep(10)
            left -= 500
        }
        looper.idle()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> open(intent: Intent): T {
        val cls = Class.forName(intent.component!!.className) as Class<T>
        val controller = Robolectric.buildActivity(cls, intent).setup()
        // A screen that finished goes away once the next one shows, as on a device.
        controllers.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        controllers += controller
        idle(0)
        return controller.get()
    }

    /** The launcher intent, as the home screen sends it (optionally with a deep link's data). */
    private fun launcher(data: Uri? = null): Intent {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        if (data != null) launch.setAction(Intent.ACTION_VIEW).setData(data)
        return launch
    }

    /** Waits (clock and wall time) until the activity starts the next screen. */
    private fun next(activity: Activity, maxMs: Long): Intent {
        var waited = 0L
        while (waited <= maxMs) {
            shadowOf(activity).peekNextStartedActivity()?.let { return shadowOf(activity).nextStartedActivity }
            idle(500)
            waited += 500
        }
        throw AssertionError("${activity.javaClass.simpleName} started nothing in $maxMs ms")
    }

    /** Splash (first run) → Guide, both pages; the guide's last page answered with [allow]. */
    private fun firstRunToMain(allow: Boolean, data: Uri? = null): Intent {
        val splash = open<SplashActivity>(launcher(data))
        val toGuide = next(splash, 6000) // the 5 s bar
        assertEquals(GuideActivity::class.java.name, toGuide.component!!.className)
        val guide = open<GuideActivity>(toGuide)
        assertTrue(CacheManager.getBoolean("sp_key_common_show_guide", false))
        idle(5500) // the first page's bar, then page 2
        val page4 = guide.supportFragmentManager.fragments.filterIsInstance<Guide4Fragment>().single()
        if (allow) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
            page4.binding.allowButton.performClick()
        } else {
            page4.binding.notNowButton.performClick()
        }
        val toMain = next(guide, 6000)
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        assertEquals("guide", toMain.getStringExtra("from_source"))
        return toMain
    }

    private fun scanner(main: MainActivity) =
        main.supportFragmentManager.findFragmentById(R.id.container) as ScannerFragment

    @Test
    fun firstRunGoesThroughTheGuideToTheScanner() {
        // Camera allowed: the guide hands over to MainActivity ("not now" and MainActivity's
        // scanner: the deep-link and hot-start tests). With the camera granted the scanner binds
        // CameraX, which has no camera implementation on this host.
        firstRunToMain(allow = true)
    }

    @Test
    fun splashLeftBeforeItsBarFillsOpensNothing() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher()).create()
        splash.destroy() // the user backs out
        idle(6000)
        assertEquals(null, shadowOf(splash.get()).nextStartedActivity)
    }

    /** The guide was seen on an earlier run: Splash → Guide once, then the launcher again. */
    private fun secondSplash(): SplashActivity {
        val first = open<SplashActivity>(launcher())
        open<GuideActivity>(next(first, 6000))
        return open(launcher())
    }

    @Test
    fun laterRunOfFreeUserGoesToPaywallThenMain() {
        val splash = secondSplash()
        val toPaywall = next(splash, 9000) // the 8 s wait for the cold-start ad
        assertEquals(PurchaseActivity::class.java.name, toPaywall.component!!.className)
        assertEquals("cold_start", toPaywall.getStringExtra("entrance"))
        val paywall = open<PurchaseActivity>(toPaywall)
        paywall.findViewById<android.view.View>(R.id.purchase_iv_back).performClick()
        val toMain = next(paywall, 6000)
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        assertTrue(paywall.isFinishing)
        assertTrue(scanner(open(toMain)).isAdded)
    }

    @Test
    fun vipUserTakesTheFiveSecondPath() {
        val first = open<SplashActivity>(launcher())
        val guide = open<GuideActivity>(next(first, 6000))
        // Bought and verified by the stand-in server, as the paywall does (PurchaseVipTest).
        BillingClient.approveNextPurchase(Purchase(
            """{"orderId":"GPA.3301-start-vip","packageName":"${app.packageName}","productId":"scan_vip_weekly",
               "purchaseToken":"start-vip","purchaseState":0,"acknowledged":false}""", "sig"))
        IapManager.launchPay(guide, BillingClient.ProductType.SUBS, "scan_vip_weekly")
        var waited = 0
        while (!VipInfoManager.instance().isVipActive() && waited++ < 100) idle(50)
        assertTrue(VipInfoManager.instance().isVipActive())
        val splash = open<SplashActivity>(launcher())
        val toGuide = next(splash, 6000)
        assertEquals(GuideActivity::class.java.name, toGuide.component!!.className)
        assertTrue(VipInfoManager.instance().isVipActive())
    }

    @Test
    fun deepLinkOpensTheScannerOnItsTab() {
        val count = open<MainActivity>(firstRunToMain(allow = false, data = Uri.parse("easyscanner://open?scan_mode=count")))
        assertEquals(2, scanner(count).binding.modeTabLayout.selectedTabPosition)
        controllers.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() } // the app was closed
        val item = open<SplashActivity>(launcher(Uri.parse("easyscanner://open?scan_mode=item")))
        val paywall = open<PurchaseActivity>(next(item, 9000))
        paywall.findViewById<android.view.View>(R.id.purchase_iv_back).performClick()
        assertEquals(1, scanner(open(next(paywall, 6000))).binding.modeTabLayout.selectedTabPosition)
    }

    @Test
    fun hotStartShowsHotAppThenReturnsToTheScreen() {
        val main = open<MainActivity>(firstRunToMain(allow = false))
        val mainController = controllers.last()
        idle(3000)
        shadowOf(main).clearNextStartedActivities()
        mainController.pause().stop() // the user leaves the app
        idle(1000)
        mainController.start().resume() // and comes back
        val toHot = next(main, 1000)
        assertEquals(HotAppActivity::class.java.name, toHot.component!!.className)
        val hot = open<HotAppActivity>(toHot)
        idle(6000)
        assertTrue(hot.isFinishing)
        assertFalse(main.isFinishing)
        assertNotNull(scanner(main).view)
    }
}
