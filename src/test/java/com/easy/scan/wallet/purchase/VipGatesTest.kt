/*
 * Checks three VIP gates: PDF export, batch scan and the VIP code colours. A non-VIP click starts
 * PurchaseActivity with the gate's entrance extra, and after vip.saveVipStatus(true) the same
 * click goes through. Screens are opened the way the app opens them: open calls a start helper
 * from a plain opener Activity and builds the target screen from the intent it started. Each
 * screen's private binding field is read by reflection through Screen.binding, and Screen.idle
 * advances the main looper's clock. start and stop both reset the saved VIP flag and the ad
 * switch, so every test begins non-VIP.
 */
package com.easy.scan.wallet.purchase

import android.app.Activity
import android.view.View
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.Host
import com.easy.scan.wallet.data.response.NewProductInfoResponseV2
import com.easy.scan.wallet.purchase.Screen.binding
import com.easy.scan.wallet.purchase.Screen.idle
import com.easy.scan.wallet.purchase.Screen.idleUntil
import com.easy.scan.wallet.subscription.VipInfoManager
import com.easy.scan.wallet.ui.activity.ExportActivity
import com.easy.scan.wallet.ui.activity.MainActivity
import com.easy.scan.wallet.ui.activity.PurchaseActivity
import com.easy.scan.wallet.ui.activity.ShowQRCodeActivity
import com.easy.scan.wallet.ui.adapter.ColorSelectorAdapter
import com.easy.scan.wallet.ui.dialog.ChangeBarcodeColorDialog
import com.easy.scan.wallet.ui.fragment.main.ScannerFragment
import com.google.zxing.BarcodeFormat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quina.ActivityExportBinding
import quina.ActivityShowQrCodeBinding
import quina.DialogChangeBarcodeColorBinding
import quina.FragmentScannerBinding

/**
 * VIP gates on the screens: a non-VIP user meets the VIP gates (sent to the paywall with the
 * gate's entrance), and once the purchase flow has made the user VIP (VipInfoManager.saveVipStatus,
 * what a verified order calls) the screens observe it and let the user through.
 */
@RunWith(RobolectricTestRunner::class)
class VipGatesTest {
    /**
     * A getter, so each use reads the current VipInfoManager.instance().
     */
    private val vip get() = VipInfoManager.instance()

    @Before
    fun start() {
        Host.start()
        // Forces non-VIP before the test, then refreshes the ad switch, in the same order stop
        // uses.
        vip.saveVipStatus(false)
        vip.refreshTestFlag()
    }

    @After
    fun stop() {
        vip.saveVipStatus(false)
        vip.refreshTestFlag()
    }

    /**
     * Returns null when nothing was started or the next started screen is not the paywall.
     * Screen.started removes the intent it returns, so each call reads a new one.
     */
    private fun paywallEntrance(opener: Activity): String? = Screen.started(opener)
        ?.takeIf { it.component?.className == PurchaseActivity::class.java.name }?.getStringExtra("entrance")

    /**
     * Calls start with the opener, then builds the screen from the intent that call started.
     */
    private inline fun <reified A : Activity> open(start: (Activity) -> Unit): A {
        val opener = Screen.opener()
        start(opener)
        // setup takes the screen to resumed, and idle(100) then runs any work posted up to 100 ms
        // ahead.
        return Robolectric.buildActivity(A::class.java, Screen.started(opener)).setup().get().also { idle(100) }
    }

    @Test
    fun pdfExportIsForVipOnly() {
        // Makes a code current first, since the export screen is opened for that code.
        Screen.currentCode("5901234123457", BarcodeFormat.EAN_13)
        val export = open<ExportActivity> {
            ExportActivity.start(it, "product", NewProductInfoResponseV2(barcode = "5901234123457", barcodeType = "EAN_13"))
        }
        val screen = binding<ActivityExportBinding>(export)
        screen.exportPdfButton.performClick()
        // The blocked click opens the paywall with "export_file" as the entrance.
        assertEquals("export_file", paywallEntrance(export))

        vip.saveVipStatus(true)
        // Advances the looper clock 600 ms so delayed UI updates after the VIP change have run
        // before the banner is checked.
        idle(600)
        assertEquals(View.GONE, screen.bannerAdContainer.visibility)
        screen.exportPdfButton.performClick()
        idle()
        // Past the gate: the PDF is written and shared (the export itself: history/export tests).
        assertNotEquals(PurchaseActivity::class.java.name, Screen.started(export)?.component?.className)
    }

    @Test
    fun batchScanIsForVipOnly() {
        val main = Screen.main().setup().get()
        idle(100)
        val scanner = main.supportFragmentManager.findFragmentById(R.id.container) as ScannerFragment
        val screen = binding<FragmentScannerBinding>(scanner)
        // Records the current mode so the check below can show a blocked batch click leaves the
        // visible line unchanged.
        val mode = screen.singleLine.visibility
        screen.batchButton.performClick()
        assertEquals("batch_scan", paywallEntrance(main))
        assertEquals(mode, screen.singleLine.visibility)

        vip.saveVipStatus(true)
        idle()
        // Once VIP, the pro button is hidden after a single looper idle.
        assertEquals(View.GONE, screen.proButton.visibility)
        screen.batchButton.performClick()
        // A VIP user's batch click starts no screen and switches the lines in place.
        assertNull(Screen.started(main))
        assertEquals(View.GONE, screen.singleLine.visibility)
        assertEquals(View.VISIBLE, screen.batchLine.visibility)
    }

    @Test
    fun vipColoursAskNonVipAndPassVip() {
        Screen.currentCode("https://example.com/colours")
        val show = open<ShowQRCodeActivity> { ShowQRCodeActivity.start(it, "create") }
        val colours = binding<ActivityShowQrCodeBinding>(show).rvColorList
        // Screen.row creates and binds row 3 through the adapter outside of layout. Row 3 is a VIP
        // colour, so clicking it opens the dialog.
        Screen.row(colours, 3).performClick()
        idle()
        val dialog = show.supportFragmentManager.findFragmentByTag("ChangeBarcodeColorDialog") as ChangeBarcodeColorDialog
        // While the gate is shown, the selection stays at 0.
        assertEquals(0, (colours.adapter as ColorSelectorAdapter).selectedPosition)
        binding<DialogChangeBarcodeColorBinding>(dialog).purchaseCard.performClick()
        assertEquals("unlock_code_color", paywallEntrance(show))

        // Bought on the paywall: the open dialog hears the VIP state, unlocks the colour and closes.
        vip.saveVipStatus(true)
        idle()
        // The dialog has been removed and the colour that was asked for is now selected.
        assertFalse(dialog.isAdded)
        assertEquals(3, (colours.adapter as ColorSelectorAdapter).selectedPosition)
        // From now on a VIP colour is taken at once.
        idle(600)
        Screen.row(colours, 4).performClick()
        idle()
        assertEquals(4, (colours.adapter as ColorSelectorAdapter).selectedPosition)
        // The VIP colour is taken without the dialog being shown again.
        assertNull(show.supportFragmentManager.findFragmentByTag("ChangeBarcodeColorDialog"))
    }
}
