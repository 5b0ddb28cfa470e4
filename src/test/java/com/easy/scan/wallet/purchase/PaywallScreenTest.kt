/*
 * Drives PurchaseActivity as the app opens it, under Robolectric, with a local StubBackendServer
 * and BillingClient's static controls (resetPurchases, approveNextPurchase, addOwnedPurchase).
 * Screen's helpers find started intents, bind layouts, read toasts and poll the main looper. start
 * clears billing purchases and waits until every plan has a local price, so plan rows have text
 * before any test reads them. stop clears VIP status and the test flag so that no test starts as
 * VIP.
 */
package com.easy.scan.wallet.purchase

import androidx.recyclerview.widget.RecyclerView
import backend.stub.StubBackendServer
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.purchase.Screen.binding
import com.easy.scan.wallet.purchase.Screen.idle
import com.easy.scan.wallet.purchase.Screen.idleUntil
import com.easy.scan.wallet.purchase.Screen.toast
import com.easy.scan.wallet.subscription.IapPurchaseConfigHelper
import com.easy.scan.wallet.subscription.VipInfoManager
import com.easy.scan.wallet.ui.activity.MainActivity
import com.easy.scan.wallet.ui.activity.PurchaseActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pelsator.PurchaseAnalytics
import quina.ActivityPurchaseBinding
import quina.ItemPurchaseBinding
import secretaries.HostProvider

/** The paywall screen: PurchaseActivity as the app opens it, its buttons, billing stand-in, stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PaywallScreenTest {
    private val server = StubBackendServer()
    private val app get() = RuntimeEnvironment.getApplication()
    private val vip get() = VipInfoManager.instance()

    @Before
    fun start() {
        server.start(0)
        HostProvider.baseUrl = server.url()
        BillingClient.resetPurchases()
        // The app fetched the plans' local prices at start (ScanApplication: IapManager.init).
        idleUntil { IapPurchaseConfigHelper.getPurchaseConfig().purchasePageBean.default.purchaseList.all { it.localFormattedPrice.isNotBlank() } }
    }

    @After
    fun stop() {
        vip.saveVipStatus(false)
        // The test flag is refreshed together with the cleared status, so the next test starts as
        // a non-VIP user.
        vip.refreshTestFlag()
        server.stop()
    }

    /** The settings screen's "go VIP" entry: PurchaseActivity.start from an activity. */
    private fun openPaywall(entrance: String): PurchaseActivity {
        val opener = Screen.opener()
        PurchaseActivity.start(opener, entrance)
        val intent = Screen.started(opener)
        // The paywall is built from the exact intent that PurchaseActivity.start issued, so its
        // extras, such as the entrance, are the app's own.
        return Robolectric.buildActivity(PurchaseActivity::class.java, intent).setup().get().also { idle(100) }
    }

    /**
     * Builds a purchase of scan_vip_weekly in state 0 whose token is also part of the order id, so
     * each test's purchase is distinct; acknowledged selects whether it is already acknowledged.
     */
    private fun purchase(token: String, acknowledged: Boolean) = Purchase(
        """{"orderId":"GPA.3302-$token","packageName":"${app.packageName}","productId":"scan_vip_weekly",
           "purchaseToken":"$token","purchaseState":0,"acknowledged":$acknowledged}""", "sig")

    private fun successShown(paywall: PurchaseActivity) =
        paywall.supportFragmentManager.findFragmentByTag("PurchaseSuccessDialog") != null

    @Test
    fun paywallShowsPlansWithLocalPricesAndBackGoesToMain() {
        val paywall = openPaywall("setting_page")
        assertEquals("setting_page", PurchaseAnalytics.entrance)
        // Lays the screen out so the plan list has view holders for every position read below.
        Screen.layOut(paywall)
        val list = binding<ActivityPurchaseBinding>(paywall).recyclerView
        val prices = (0 until list.adapter!!.itemCount).map { i ->
            val holder = list.findViewHolderForAdapterPosition(i)!!
            binding<ItemPurchaseBinding>(holder).priceText.text.toString()
        }
        assertEquals(listOf("$ 4.99", "$ 29.99", "$ 59.99"), prices)

        // Back with no main screen under it: after its ad checks (up to 5 s) it opens MainActivity.
        binding<ActivityPurchaseBinding>(paywall).backIcon.performClick()
        // 6000 ms is past the up to 5 s of ad checks, so MainActivity has been started by then.
        idle(6000)
        assertEquals(MainActivity::class.java.name, Screen.started(paywall)?.component?.className)
        assertTrue(paywall.isFinishing)
    }

    @Test
    fun buyOnThePaywallFailsWithoutPurchaseAndVerifiesABoughtOne() {
        vip.initialize(app) // as SplashActivity does at start
        // Waits for the initial VIP status request so that it cannot overwrite the status the
        // purchase sets later.
        idleUntil { server.exchanges(StubBackendServer.VIP_STATUS_PATH).isNotEmpty() }
        val paywall = openPaywall("main_page")
        val button = binding<ActivityPurchaseBinding>(paywall).purchaseButton
        button.performClick()
        // With no approved purchase, the buy flow ends in a cancel toast and sends nothing to the
        // verify endpoint.
        assertTrue(idleUntil { toast() == app.getString(R.string.cancel) })
        assertFalse(vip.isVipActive())
        assertTrue(server.exchanges(StubBackendServer.VERIFY_PATH).isEmpty())

        BillingClient.approveNextPurchase(purchase("screen-buy-1", acknowledged = false))
        idle(600) // past the button's fast-click window
        button.performClick()
        // Only the next purchase is approved, so the second click buys, gets verified and shows
        // the success dialog.
        assertTrue(idleUntil { vip.isVipActive() && successShown(paywall) })
        // single() requires exactly one verify request, and its code must be 0.
        assertEquals(0, server.exchanges(StubBackendServer.VERIFY_PATH).single().code)
    }

    @Test
    fun restoreOnThePaywallSaysNoneOrVerifiesTheOwnedOne() {
        vip.initialize(app)
        idleUntil { server.exchanges(StubBackendServer.VIP_STATUS_PATH).isNotEmpty() }
        val paywall = openPaywall("setting_page")
        val restore = binding<ActivityPurchaseBinding>(paywall).restoreText
        restore.performClick()
        // Nothing is owned yet, so restoring reports that no transaction was found and VIP stays
        // off.
        assertTrue(idleUntil { toast() == app.getString(R.string.no_transaction_found) })
        assertFalse(vip.isVipActive())

        // An already acknowledged subscription is added as owned, so the second restore finds and
        // verifies it.
        BillingClient.addOwnedPurchase(BillingClient.ProductType.SUBS, purchase("screen-restore-1", acknowledged = true))
        restore.performClick()
        assertTrue(idleUntil { vip.isVipActive() && successShown(paywall) })
        assertEquals(0, server.exchanges(StubBackendServer.VERIFY_PATH).single().code)
    }
}
