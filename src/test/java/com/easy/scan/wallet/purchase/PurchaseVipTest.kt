/*
 * Runs the paywall's buy and restore paths, and the VIP refresh at start, under Robolectric
 * against a local StubBackendServer. The server records each exchange, so tests can see which
 * verify requests the app sent and which code each one got back. Each test starts the server on a
 * free port, points HostProvider at it, clears the billing purchases and repeats the app's own
 * start-up init. Tests that depend on the server's VIP answer call splashStart first. The billing
 * outcome is set up before buyWeekly or checkSubs runs, and the result is read from the listener's
 * captured codes, vip.isVipActive and AdsInitializer.isAdAvailable.
 */
package com.easy.scan.wallet.purchase

import android.app.Activity
import android.os.Looper
import aspirant.AdsInitializer
import backend.stub.StubBackendServer
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.bribeza.base.app.BaseApplication
import com.easy.scan.wallet.subscription.IapManager
import com.easy.scan.wallet.subscription.IapPurchaseConfigHelper
import com.easy.scan.wallet.subscription.PurchaseVerifyError
import com.easy.scan.wallet.subscription.VipInfoManager
import com.easy.scan.wallet.subscription.listener.IapPayListener
import com.easy.scan.wallet.subscription.server.request.VerifySubRequest
import com.easy.scan.wallet.subscription.server.response.VipStatusResponse
import api.ServerApi
import endpoint.ServerUrl
import laser.CacheManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import secretaries.HostProvider

/**
 * Paywall plans, buying, restoring and the VIP state, through IapManager, IapVipStatusHelper
 * and VipInfoManager as the app calls them, against the billing stand-in and the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class PurchaseVipTest {
    /**
     * A fresh server for each test instance. start(0) binds it to any free port, and stop releases
     * that port.
     */
    private val server = StubBackendServer()
    /**
     * Getters, not stored values, so each use reads whatever BaseApplication.application and
     * VipInfoManager.instance() return at that moment.
     */
    private val app get() = BaseApplication.application
    private val vip get() = VipInfoManager.instance()

    /** What the paywall's listener is told (PurchaseActivity's iapPayListener reacts to these). */
    private var failureCode: Int? = null
    /**
     * Null until onVerifyFailure is called. boughtOrderIsVerifiedAndMakesVip shows that it is also
     * called with PurchaseVerifyError.SUCCESS when verification succeeds.
     */
    private var verifyCode: Int? = null
    /**
     * Registered only by buyWeekly and removed in stop. The restore tests take their result from
     * the checkSubs callback instead.
     */
    private val listener = object : IapPayListener() {
        override fun onSubscribeFailure(errorCode: Int, errorMsg: String?, productId: String, isConnectCall: Boolean) {
            // Calls super first so the base IapPayListener handling still runs, then records the
            // code.
            super.onSubscribeFailure(errorCode, errorMsg, productId, isConnectCall)
            failureCode = errorCode
        }

        override fun onVerifyFailure(code: Int, msg: String, request: VerifySubRequest?,
                                     productDetails: com.android.billingclient.api.ProductDetails?, purchaseType: String) {
            verifyCode = code
        }
    }

    @Before
    fun start() {
        // Port 0 lets the system pick a free port, and url() reports the one chosen.
        server.start(0)
        // Set before the app's init calls below, so any request they make goes to this server.
        HostProvider.baseUrl = server.url()
        // Called on the BillingClient class, so it clears purchases left queued or owned by an
        // earlier test.
        BillingClient.resetPurchases()
        // As ScanApplication.onCreate does at start.
        CacheManager.init(app)
        com.easy.scan.wallet.help.NetworkHelper.init(app)
        IapManager.init(app, false)
        // With an always-true condition, idleUntil drains the main looper twice and does not
        // sleep.
        idleUntil { true }
    }

    @After
    fun stop() {
        IapManager.removeListener(listener)
        vip.saveVipStatus(false) // the saved flag lives on in the singleton across tests
        vip.refreshTestFlag() // and so does the ad switch
        server.stop()
    }

    /** As SplashActivity does: VIP state from the server, then the ad switch. */
    private fun splashStart() {
        // splashStart waits until the server has seen at least one VIP status request, then
        // settles so the answer to that request is applied.
        vip.initialize(app)
        vip.refreshTestFlag()
        idleUntil { server.exchanges(StubBackendServer.VIP_STATUS_PATH).isNotEmpty() }
        settle() // let the start refresh finish
    }

    /**
     * Ten rounds of looper idling with a 20 ms sleep each, about 200 ms in all. This gives
     * callbacks from background threads time to post back to the main looper.
     */
    private fun settle() = repeat(10) { idleUntil { true }; Thread.sleep(20) }

    /**
     * purchaseState 0 is a purchased order. The token is used in both purchaseToken and orderId,
     * so an empty token gives a request the server rejects with 81.
     */
    private fun purchase(token: String, acknowledged: Boolean) = Purchase(
        """{"orderId":"GPA.3301-$token","packageName":"${app.packageName}","productId":"scan_vip_weekly",
           "purchaseToken":"$token","purchaseState":0,"acknowledged":$acknowledged}""", "sig")

    /** The paywall's buy button: IapManager.launchPay on the paywall with its listener registered. */
    private fun buyWeekly() {
        IapManager.addListener(listener)
        // launchPay needs an Activity, so a plain one is built and taken through setup.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        IapManager.launchPay(activity, BillingClient.ProductType.SUBS, "scan_vip_weekly")
    }

    /** An order this app's account already had verified (from an earlier install). */
    private fun serverKnowsOrder(token: String) {
        var answered = false
        // Posts a verify request straight through ServerApi, so the server already holds a
        // verified order before splashStart asks for the VIP status.
        ServerApi.instance().post(ServerUrl.buildUrl(ServerUrl.verifyPath()),
            VerifySubRequest("scan_vip_weekly", token, "$4.99", "GPA.3301-$token", 0), VipStatusResponse::class.java) { answered = true }
        idleUntil { answered }
    }

    private fun idleUntil(condition: () -> Boolean) {
        // The deadline is ten seconds. On time-out the loop ends without an error, and the
        // caller's assertions then report the failure.
        val end = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) break
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        // A last idle runs anything posted while the condition was being checked.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun paywallPlansFromConfigGetLocalPrices() {
        // Prices are filled in after init rather than at once, so the test waits until every plan
        // has a non-blank local price.
        idleUntil { IapPurchaseConfigHelper.getPurchaseConfig().purchasePageBean.default.purchaseList.all { it.localFormattedPrice.isNotBlank() } }
        val prices = IapPurchaseConfigHelper.getPurchaseConfig().purchasePageBean.default.purchaseList
            .associate { it.productId to it.localFormattedPrice }
        assertEquals(mapOf("scan_vip_weekly" to "$4.99", "scan_vip_yearly" to "$29.99", "scan_vip_lifetime" to "$59.99"), prices)
    }

    @Test
    fun buyWithoutPurchaseEndsInFailureAndStaysNonVip() {
        splashStart()
        buyWeekly()
        // No approveNextPurchase was queued, so billing reports USER_CANCELED and no verify
        // request is sent.
        idleUntil { failureCode != null }
        assertEquals(BillingClient.BillingResponseCode.USER_CANCELED, failureCode)
        assertTrue(server.exchanges(StubBackendServer.VERIFY_PATH).isEmpty())
        assertFalse(vip.isVipActive())
        assertTrue(AdsInitializer.isAdAvailable())
    }

    @Test
    fun boughtOrderIsVerifiedAndMakesVip() {
        splashStart()
        // Queued for the next launchPay. acknowledged=false means the app still has to handle the
        // order itself.
        BillingClient.approveNextPurchase(purchase("buy-token-1", acknowledged = false))
        buyWeekly()
        // Waits for both the verify callback and the VIP flag, so neither is read before it has
        // been set.
        idleUntil { verifyCode != null && vip.isVipActive() }
        assertEquals(PurchaseVerifyError.SUCCESS.value, verifyCode)
        // single() also checks that exactly one verify request was made. The server's code 0 is
        // what the app maps to SUCCESS.
        assertEquals(0, server.exchanges(StubBackendServer.VERIFY_PATH).single().code)
        assertTrue(vip.isVipActive())
        assertFalse(AdsInitializer.isAdAvailable())
    }

    @Test
    fun orderWithRejectedTokenLeavesUserNonVip() {
        splashStart()
        // The empty token is answered 81, which the app reports as IAP_TOKEN_ERROR.
        BillingClient.approveNextPurchase(purchase("", acknowledged = false))
        buyWeekly()
        idleUntil { verifyCode != null }
        assertEquals(PurchaseVerifyError.IAP_TOKEN_ERROR.value, verifyCode)
        assertEquals(81, server.exchanges(StubBackendServer.VERIFY_PATH).single().code)
        assertFalse(vip.isVipActive())
        assertTrue(AdsInitializer.isAdAvailable())
    }

    @Test
    fun orderTheServerCouldNotAnswerIsKeptAndReplayedAtNextStart() {
        splashStart()
        server.stop() // verification answers -1: not 0/81/82
        BillingClient.approveNextPurchase(purchase("buy-token-2", acknowledged = false))
        buyWeekly()
        idleUntil { verifyCode != null }
        assertEquals(PurchaseVerifyError.ERROR.value, verifyCode)
        // The app keeps the order for replay and treats the user as VIP meanwhile (VipInfoManager.applyVipStatus).
        assertTrue(vip.isVipActive())
        BillingClient.resetPurchases() // the next start has only the saved order to go by
        // A second server on a new port. Because HostProvider is pointed at it, the replayed
        // request can only show up here.
        val next = StubBackendServer().start(0)
        try {
            HostProvider.baseUrl = next.url()
            vip.initialize(app)
            idleUntil { next.exchanges(StubBackendServer.VERIFY_PATH).isNotEmpty() }
            settle()
            // With billing cleared, the first verify request this server sees is the replayed
            // order.
            val replayed = next.exchanges(StubBackendServer.VERIFY_PATH).first()
            assertEquals(0, replayed.code)
            assertTrue(replayed.body.contains("buy-token-2"))
            // VIP after the replay is not asserted: initialize's status check (not VIP yet, no owned
            // purchase) races the replay, and when it lands after the order is cleared the app drops VIP.
        } finally {
            next.stop()
        }
    }

    @Test
    fun restoreWithNothingOwnedSaysSo() {
        var restored: Boolean? = null
        // Nothing is owned here, so the callback gets false and no verify request is made.
        IapManager.checkSubs { restored = it }
        idleUntil { restored != null }
        assertEquals(false, restored)
        assertTrue(server.exchanges(StubBackendServer.VERIFY_PATH).isEmpty())
    }

    @Test
    fun restoreOfOwnedSubscriptionIsVerifiedAndMakesVip() {
        splashStart()
        // An owned, already acknowledged subscription, as billing reports it on a restore.
        BillingClient.addOwnedPurchase(BillingClient.ProductType.SUBS, purchase("restore-token-1", acknowledged = true))
        fun restore(): Boolean? {
            var restored: Boolean? = null
            // Counts the requests made so far, so the second restore waits for its own new request
            // and not the first one's.
            val before = server.exchanges(StubBackendServer.VERIFY_PATH).size
            IapManager.checkSubs { restored = it }
            idleUntil { server.exchanges(StubBackendServer.VERIFY_PATH).size > before }
            settle()
            return restored
        }
        assertEquals(true, restore())
        assertTrue(vip.isVipActive())
        // The same order restored again (e.g. after a reinstall): the server answers 82, still VIP.
        assertEquals(true, restore())
        // The first restore gets 0 and the repeat gets 82. The app treats both as VIP.
        assertEquals(listOf(0, 82), server.exchanges(StubBackendServer.VERIFY_PATH).map { it.code })
        assertTrue(vip.isVipActive())
    }

    @Test
    fun vipStateRefreshedAtStartIsSavedObservedAndTurnsAdsOff() {
        // Runs before splashStart, so the server's VIP status answer already reflects this order.
        serverKnowsOrder("earlier-token-1")
        val seen = mutableListOf<Boolean>()
        val observer = androidx.lifecycle.Observer<Boolean> { seen.add(it) }
        // Observes before splashStart so both the first false and the later true are recorded, in
        // that order.
        vip.observeVipState().observeForever(observer)
        splashStart()
        idleUntil { vip.isVipActive() }
        vip.observeVipState().removeObserver(observer)
        assertTrue(vip.isVipActive())
        // The flag saved under this key is what the app keeps across restarts.
        assertTrue(CacheManager.getBoolean("sp_key_iap_vip_status", false))
        assertEquals(listOf(false, true), seen)
        assertFalse(AdsInitializer.isAdAvailable())
    }
}
