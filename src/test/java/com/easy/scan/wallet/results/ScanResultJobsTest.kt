/*
 * Covers the result screens for several kinds of code. decode turns text into a Barcode by running
 * ImageAnalyzer.detectImageQR on a picture from CameraFrames. scanAndOpen stores that Barcode with
 * ScanBarcodeManager.scanSuccess and opens ScanQRCodeActivity from the intent it starts, and
 * result waits for the fragment in fragment_container. Actions the screens start are read from the
 * application's started-activity queue through next, or from the clipboard through clip. Every
 * activity is built through open so stop can take it down, and stop also restores non-VIP status
 * and a default AdShowConfig.
 */
package com.easy.scan.wallet.results

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.graphics.BitmapFactory
import com.easy.scan.wallet.photos.MediaStoreStandIn
import android.view.View
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bribeza.base.app.BaseApplication
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.Host
import com.easy.scan.wallet.ad.AdShowConfig
import com.easy.scan.wallet.ad.AdShowManager
import com.easy.scan.wallet.camera_analyze.ImageAnalyzer
import com.easy.scan.wallet.data.repository.DbRepository
import com.easy.scan.wallet.ui.fragment.main.HomeScannerViewModel
import com.easy.scan.wallet.manager.ScanBarcodeManager
import com.easy.scan.wallet.scanner.CameraFrames
import com.easy.scan.wallet.subscription.VipInfoManager
import com.easy.scan.wallet.ui.activity.MultiScanListActivity
import com.easy.scan.wallet.ui.activity.ScanQRCodeActivity
import com.easy.scan.wallet.ui.activity.ShowQRCodeActivity
import com.easy.scan.wallet.ui.browser.BrowserActivity
import com.easy.scan.wallet.ui.dialog.ChangeBarcodeColorDialog
import com.easy.scan.wallet.ui.fragment.qrcode.*
import com.google.zxing.BarcodeFormat
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import laser.CacheManager
import mivoza.Barcode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.InetSocketAddress
import java.time.Duration

/**
 * A generated code image is decoded by the ML Kit stand-in, stored as the scanner stores a
 * hit (ScanBarcodeManager.scanSuccess) and ScanQRCodeActivity is opened as the scanner opens it.
 */
@RunWith(RobolectricTestRunner::class)
class ScanResultJobsTest {
    /**
     * A getter, so each use reads the current BaseApplication.application.
     */
    private val app get() = BaseApplication.application
    /** The screen the app starts these from (an Activity context). */
    private val host by lazy { open(android.app.Activity::class.java, null) }
    /**
     * Every controller built by open, in order, so stop can take each one down.
     */
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    /** Starts the screen; @After stops it (AppLifecycleTracker counts started screens process-wide). */
    private fun <A : android.app.Activity> open(cls: Class<A>, intent: Intent?): A =
        Robolectric.buildActivity(cls, intent).setup().also { opened += it }.get()
    /**
     * The main looper's shadow, read fresh on each use.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun start() = Host.start()

    @After
    fun stop() {
        // Each step is wrapped in runCatching so a screen that already finished, or is in an
        // unexpected state, does not stop the rest from being taken down.
        opened.forEach { c -> runCatching { c.pause() }; runCatching { c.stop() }; runCatching { c.destroy() } }
        VipInfoManager.instance().saveVipStatus(false)
        // Restores the default ad config after backAsksForTheExitAdAndCloses sets its own.
        AdShowManager.config = AdShowConfig()
    }

    /**
     * Polls up to 100 times, idling the looper and sleeping 50 ms between tries, so about five
     * seconds. It returns the first non-null value and throws AssertionError when time runs out.
     * Callers turn "not yet" into null with takeIf.
     */
    private fun <T> waitFor(what: () -> T?): T {
        repeat(100) {
            looper.idle()
            what()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    private fun decode(text: String, format: BarcodeFormat = BarcodeFormat.QR_CODE): Barcode {
        var found: Barcode? = null
        // The decode callback can arrive after runBlocking returns, so the result is collected
        // through waitFor.
        runBlocking { ImageAnalyzer.detectImageQR(CameraFrames.picture(text to format)) { found = it } }
        return waitFor { found }
    }

    /** Scans [text] and opens its result screen; returns the screen after the loading has passed. */
    private fun scanAndOpen(text: String): ScanQRCodeActivity {
        val barcode = decode(text)
        // Stores the hit as the scanner does, so ScanQRCodeActivity has a current code to show.
        runBlocking { ScanBarcodeManager.scanSuccess(barcode, "") }
        ScanQRCodeActivity.start(host)
        // start was called on host, so the intent is read from the application's queue and the
        // screen is built from it.
        val intent = shadowOf(app).nextStartedActivity
        val screen = open(ScanQRCodeActivity::class.java, intent)
        // Moves the looper clock three seconds ahead so the loading step has passed before the
        // fragment is read.
        looper.idleFor(Duration.ofSeconds(3))
        return screen
    }

    private fun ScanQRCodeActivity.result(): Fragment =
        waitFor { supportFragmentManager.findFragmentById(R.id.fragment_container) }

    /**
     * Both helpers need the fragment's view, so they only work once result has returned.
     */
    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()
    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()
    /** The next screen started, past the hot-start ad the app shows on each return to the foreground. */
    private fun next(): Intent? = generateSequence { shadowOf(app).nextStartedActivity }
        .firstOrNull { it.component?.className != com.easy.scan.wallet.ui.activity.HotAppActivity::class.java.name }
    /**
     * When there is no clip, toString on the null text gives the string "null", not null.
     */
    private fun clip() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text.toString()

    @Test
    fun websiteShowsUrlAndPreviewOpensInBrowserAndShares() {
        // A local HTTP server on a free port that serves a page with an og:title for any path.
        val site = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        site.createContext("/") { ex ->
            val page = "<html><head><meta property=\"og:title\" content=\"Stand-in page\"></head></html>".toByteArray()
            // The body length is sent in the headers before the body is written.
            ex.sendResponseHeaders(200, page.size.toLong()); ex.responseBody.use { it.write(page) }
        }
        site.start()
        try {
            val url = "http://127.0.0.1:${site.address.port}/p"
            val f = scanAndOpen(url).result() as ScanWebsiteFragment
            val b = f.binding.urlLayout
            assertEquals(url, b.urlText.text.toString())
            // The title comes from the fetched page, so the test waits until it matches rather
            // than reading it at once.
            waitFor { b.titleText.text.toString().takeIf { it == "Stand-in page" } }
            assertEquals(View.VISIBLE, b.previewView.visibility)
            b.urlText.performClick()
            val browser = next()!!
            assertEquals(BrowserActivity::class.java.name, browser.component?.className)
            // The extra's key is not checked, only that some extra holds the URL.
            assertTrue(browser.extras!!.keySet().any { browser.extras!!.get(it) == url })
            b.copyText.performClick()
            // Copying on this screen starts a share intent. chosen takes it out of a chooser if
            // there is one.
            assertEquals(url, chosen(next()).getStringExtra(Intent.EXTRA_TEXT))
        } finally {
            site.stop(0)
        }
    }

    /**
     * For ACTION_CHOOSER it returns the wrapped EXTRA_INTENT, and for any other intent it returns
     * the intent itself. A null input throws.
     */
    private fun chosen(intent: Intent?): Intent =
        if (intent!!.action == Intent.ACTION_CHOOSER) intent.getParcelableExtra(Intent.EXTRA_INTENT)!! else intent

    @Test
    fun contactEmailPhoneSmsTextWifiAndSocialShowTheirFieldsAndAct() {
        // The MECARD name field "Doe,John" is shown as first name then last name.
        val contact = scanAndOpen("MECARD:N:Doe,John;ORG:Acme;TEL:5551234;EMAIL:john@acme.com;;").result() as ScanContactFragment
        assertEquals(listOf("John Doe", "Acme", "5551234", "john@acme.com"),
            with(contact.binding) { listOf(name, organization, phone, email).map { it.text.toString() } })

        val email = scanAndOpen("mailto:ann@example.com").result() as ScanEmailFragment
        assertEquals("ann@example.com", email.binding.emailAddress.text.toString())
        email.binding.emailCopy.performClick()
        // The email copy button starts an intent with the mailto address as its data rather than
        // writing to the clipboard.
        assertEquals("mailto:ann@example.com", next()!!.data.toString())

        val phone = scanAndOpen("tel:+15550100").result() as ScanPhoneFragment
        assertEquals("+15550100", phone.binding.phoneText.text.toString())
        phone.binding.copyText.performClick()
        // The phone copy button writes to the clipboard instead.
        assertEquals("+15550100", clip())

        // SMSTO splits at the colons into number and message, and each is shown in its own field.
        val sms = scanAndOpen("SMSTO:+15550111:See you at 6").result() as ScanMessageFragment
        assertEquals("See you at 6", sms.binding.scanTvQrcodeMessageIntroduce.text.toString())
        assertEquals("+15550111", sms.binding.scanTvQrcodeMessagePhoneNumber.text.toString())

        val text = scanAndOpen("Plain words here").result() as ScanTextFragment
        assertEquals("Plain words here", text.binding.qrcodeTextIntroduce.text.toString())

        // The WIFI fields S and P become the network name and password, and each has its own copy
        // button.
        val wifi = scanAndOpen("WIFI:T:WPA;S:HomeNet;P:secret99;;").result() as ScanWifiFragment
        assertEquals("HomeNet", wifi.binding.wifiName.text.toString())
        assertEquals("secret99", wifi.binding.wifiPassword.text.toString())
        wifi.binding.wifiNameCopy.performClick()
        assertEquals("HomeNet", clip())
        wifi.binding.wifiPasswordCopy.performClick()
        assertEquals("secret99", clip())

        // An address on this social site gets its own fragment with the site's name as the title.
        val social = scanAndOpen("https://www.instagram.com/someone").result() as ScanInstagramFragment
        assertEquals("Instagram", social.binding.scanIncludeQrcodeTitleLayout.titleText.text.toString())
        social.binding.scanIncludeQrcodeUrlLayout.copyText.performClick()
        assertEquals("https://www.instagram.com/someone", chosen(next()).getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun showCodeRedrawsTheCodeGuardsVipColoursAndSavesToGallery() {
        val f = scanAndOpen("Show me").result() as ScanTextFragment
        // Opens ShowQRCodeActivity. Its intent is taken from the queue by next below.
        f.binding.barcodeButton.performClick()
        val show = open(ShowQRCodeActivity::class.java, next())
        val image = show.findViewById<ImageView>(R.id.iv_qrcode)
        waitFor { image.drawable }
        val redrawn = (image.drawable as BitmapDrawable).bitmap
        var read: Barcode? = null
        // Decodes the bitmap the screen drew and checks it gives back the same text.
        runBlocking { ImageAnalyzer.detectImageQR(redrawn) { read = it } }
        assertEquals("Show me", waitFor { read }.rawValue)

        val colours = show.findViewById<RecyclerView>(R.id.rvColorList)
        // Scrolls first so a holder exists for the position, then clicks it and idles so the
        // click's effects run.
        fun clickColour(i: Int) { colours.scrollToPosition(i); waitFor { colours.findViewHolderForAdapterPosition(i) }.itemView.performClick(); looper.idle() }
        clickColour(3) // a VIP colour
        // A non-VIP click on a VIP colour shows ChangeBarcodeColorDialog.
        assertTrue(show.supportFragmentManager.fragments.any { it is ChangeBarcodeColorDialog })
        VipInfoManager.instance().saveVipStatus(true)
        // The open dialog is closed by hand so the check below only sees a dialog the second click
        // might open.
        show.supportFragmentManager.fragments.filterIsInstance<ChangeBarcodeColorDialog>().forEach { it.dismissNow() }
        clickColour(3)
        assertTrue(show.supportFragmentManager.fragments.none { it is ChangeBarcodeColorDialog })

        // Installed before the save click so the saved images are recorded.
        val media = MediaStoreStandIn.install()
        show.findViewById<View>(R.id.llSaveButton).performClick()
        // Non-null only once a saved file exists and decodes as a bitmap. A failing decode counts
        // as not yet.
        assertNotNull(waitFor { media.savedImages().firstOrNull()?.let { runCatching { BitmapFactory.decodeFile(it.path) }.getOrNull() } })
    }

    @Test
    fun batchListShowsTheBatchCodesAndOpensOne() {
        // As the scanner's batch mode stores its hits (ScanPageHelper.createBatchEntity, HomeScannerViewModel).
        val batch = HomeScannerViewModel()
        for (code in listOf("First code", "Second code")) {
            // The 1 passed to insertQrScanInfo marks the batch entry. The test waits for
            // lastEntityId to become positive so each insert is stored before the next one.
            batch.addScanInfoInMultiMode(runBlocking { ScanBarcodeManager.insertQrScanInfo(decode(code), "", 1) })
            waitFor { batch.lastEntityId.takeIf { it > 0 } }
        }
        looper.idle()
        // As the history list opens a batch row.
        val parent = waitFor { runBlocking { DbRepository.getHistoryById(batch.lastEntityId) }?.takeIf { it.batchScanIds.contains(",") } }
        MultiScanListActivity.start(host, parent.id, parent.batchScanIds)
        val list = open(MultiScanListActivity::class.java, next())
        val rv = list.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits until both stored codes are in the list.
        waitFor { rv.adapter?.itemCount?.takeIf { it == 2 } }
        // The first code's screen may give the batch its cover; a later code's screen must not.
        waitFor { rv.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        waitFor { next() }
        // Opening the first code's screen sets batchId to the parent's id.
        assertEquals(parent.id, ScanQRCodeActivity.batchId)
        waitFor { rv.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        val opened = waitFor { next() }
        assertEquals(ScanQRCodeActivity::class.java.name, opened.component?.className)
        assertEquals("Second code", ScanBarcodeManager.barcode?.rawValue)
        assertEquals(ScanBarcodeManager.ENTRANCE.BATCH_SCAN, ScanBarcodeManager.entrance)
        // Opening the second code's screen leaves batchId at 0, while the current barcode and
        // entrance follow the code that was opened.
        assertEquals(0L, ScanQRCodeActivity.batchId)
    }

    @Test
    fun backAsksForTheExitAdAndCloses() {
        // An exitResultPageWithScan value of 1 is what this test relies on for the exit ad to be
        // asked for on the first back.
        AdShowManager.config = AdShowConfig(exitResultPageWithScan = 1)
        val screen = scanAndOpen("Leaving")
        screen.result()
        screen.onBackPressedDispatcher.onBackPressed()
        // One back press leaves the stored result-page count at 1.
        assertEquals(1, CacheManager.getInt("sp_key_common_scan_into_info_result_page_count", 0))
        assertTrue(screen.isFinishing)
    }
}
