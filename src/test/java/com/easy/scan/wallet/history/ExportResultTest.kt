/*
 * Checks the export screen's three outputs for a scanned EAN-13 product: a JPG saved to the DCIM
 * folder, a TXT file shared through a chooser, and a PDF that only VIP users get. openExport
 * decodes a generated barcode picture through ImageAnalyzer, stores the result in
 * ScanBarcodeManager and starts ExportActivity from a bare activity. sharedFile maps the shared
 * content URI back to a file in one of the export folders. Setup and teardown both set the VIP
 * flag to false, so only a test that turns it on sees a VIP user.
 */
package com.easy.scan.wallet.history

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.bribeza.base.app.BaseApplication
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.Host
import com.easy.scan.wallet.camera_analyze.ImageAnalyzer
import com.easy.scan.wallet.data.response.NewProductInfoResponseV2
import com.easy.scan.wallet.manager.ScanBarcodeManager
import com.easy.scan.wallet.scanner.CameraFrames
import com.easy.scan.wallet.subscription.VipInfoManager
import com.easy.scan.wallet.ui.activity.ExportActivity
import com.easy.scan.wallet.ui.activity.PurchaseActivity
import com.google.zxing.BarcodeFormat
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import kotlinx.coroutines.runBlocking
import mivoza.Barcode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** ExportActivity as the product result opens it (its bitmap and product set first). */
@RunWith(RobolectricTestRunner::class)
class ExportResultTest {
    private val app get() = BaseApplication.application
    /**
     * The EAN-13 value every export must contain; its last digit is a valid check digit, so the
     * scanner reads it.
     */
    private val code = "4006381333931"

    @Before
    fun start() {
        Host.start()
        // A device's shared storage is mounted (Robolectric's starts unmounted); the exports are written there.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
        // Runs before any activity shares a file, so FileProvider builds its roots again against
        // this test's storage.
        resetFileProviderRoots()
        VipInfoManager.instance().saveVipStatus(false)
    }

    /** androidx FileProvider keeps the first test's storage roots in a static cache; each Robolectric test has new ones. */
    private fun resetFileProviderRoots() =
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    @After
    fun stop() = VipInfoManager.instance().saveVipStatus(false)

    /**
     * Drains the main looper, checks, sleeps 50 ms, and after [ms] gives one final check; with {
     * false } it is a fixed wait.
     */
    private fun idleUntil(ms: Long = 5000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return condition()
    }

    /** The product result of a scanned EAN-13, then its export button, as NewScanProductFragment does. */
    private fun openExport(): ExportActivity {
        var barcode: Barcode? = null
        // The detection result arrives through a callback, so barcode is awaited below rather than
        // read at once.
        runBlocking { ImageAnalyzer.detectImageQR(CameraFrames.picture(code to BarcodeFormat.EAN_13)) { barcode = it } }
        assertTrue(idleUntil { barcode != null })
        ScanBarcodeManager.updateBarcode(barcode!!)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The bitmap is handed to ExportActivity before start, not through the intent.
        ExportActivity.setBitmap(CameraFrames.picture(code to BarcodeFormat.EAN_13))
        ExportActivity.start(from, "product", NewProductInfoResponseV2(barcode = code, barcodeType = "EAN_13"))
        return Robolectric.buildActivity(ExportActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    /**
     * Waits up to [ms] for a started intent and takes it off the queue; null if none came in time.
     */
    private fun next(activity: Activity, ms: Long = 10_000): Intent? {
        idleUntil(ms) { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    private fun sharedFile(activity: Activity): File {
        val chooser = next(activity)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent, whose EXTRA_STREAM is the file's content URI.
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        val dirs = listOf(adjective.ExportPaths.exportTxtDir, adjective.ExportPaths.exportPdfDir)
        // Only the URI's last path segment is used to find the file in the TXT or PDF export
        // folder; first throws if neither holds it.
        return dirs.map { File(it, uri.lastPathSegment!!) }.first { it.isFile }
    }

    @Test
    fun jpgLandsInTheGalleryFolder() {
        val activity = openExport()
        // Storage permissions are granted ahead of the click, as the JPG goes to shared storage.
        shadowOf(app).grantPermissions(*com.easy.scan.wallet.util.AppPermissions.storagePermissions)
        activity.findViewById<View>(R.id.export_jpg_button).performClick()
        val dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        // A non-empty file named with the BarcodeCatcher_ prefix must appear in the public DCIM
        // folder.
        assertTrue(idleUntil { dcim.listFiles()?.any { it.name.startsWith("BarcodeCatcher_") && it.length() > 0 } == true })
        // A fixed 300 ms wait lets the confirmation toast be posted after the file appears.
        idleUntil(300) { false }
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_toast_content).text
        assertEquals(app.getString(R.string.save_to_gallery), toast.toString())
    }

    @Test
    fun txtIsWrittenAndShared() {
        val activity = openExport()
        activity.findViewById<View>(R.id.export_txt_button).performClick()
        val text = sharedFile(activity).readText()
        assertTrue(text, text.contains(code))
    }

    @Test
    fun pdfIsForVipOnlyAndHoldsTheFields() {
        val free = openExport()
        free.findViewById<View>(R.id.export_pdf_button).performClick()
        // Without VIP the PDF button opens the paywall instead of exporting, tagged with the
        // export_file entrance.
        val paywall = next(free)!!
        assertEquals(PurchaseActivity::class.java.name, paywall.component!!.className)
        assertEquals("export_file", paywall.getStringExtra("entrance"))

        VipInfoManager.instance().saveVipStatus(true) // the state the purchase flow sets once verified
        val activity = openExport()
        activity.findViewById<View>(R.id.export_pdf_button).performClick()
        val pdf = sharedFile(activity)
        // PdfBox-Android needs its resource loader set up before a document is loaded.
        PDFBoxResourceLoader.init(app)
        PDDocument.load(pdf).use { doc ->
            val text = PDFTextStripper().getText(doc)
            // The product code must appear in the text extracted from the PDF.
            assertTrue(text, text.contains(code))
        }
    }
}
