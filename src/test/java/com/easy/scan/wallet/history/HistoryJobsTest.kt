/*
 * Runs the scan history screen over rows written by the app's own save paths. scanned draws text
 * as a barcode picture, decodes it with ImageAnalyzer and saves it as a scan does, and openHistory
 * starts HistoryListActivity and waits until its HistoryQRFragment shows rows or its empty view.
 * Tests then drive the list through its binding and view holders: order, opening each row kind,
 * deleting with batch children, select all, and sharing every row as TXT or PDF through
 * ShareDialog. Setup empties the history list and sets the VIP flag to false, which teardown
 * restores, so the PDF paths reach the paywall unless a test turns VIP on.
 */
package com.easy.scan.wallet.history

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bribeza.base.app.BaseApplication
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.Host
import com.easy.scan.wallet.camera_analyze.ImageAnalyzer
import com.easy.scan.wallet.data.dao.entity.QRHistoryEntity
import com.easy.scan.wallet.data.repository.DbRepository
import com.easy.scan.wallet.manager.ScanBarcodeManager
import com.easy.scan.wallet.scanner.CameraFrames
import com.easy.scan.wallet.subscription.VipInfoManager
import com.easy.scan.wallet.ui.activity.HistoryListActivity
import com.easy.scan.wallet.ui.activity.MultiScanListActivity
import com.easy.scan.wallet.ui.activity.ObjectCountActivity
import com.easy.scan.wallet.ui.activity.ObjectDetectActivity
import com.easy.scan.wallet.ui.activity.PurchaseActivity
import com.easy.scan.wallet.ui.activity.ScanQRCodeActivity
import com.easy.scan.wallet.ui.adapter.QRHistoryListAdapter
import com.easy.scan.wallet.ui.dialog.ShareDialog
import com.easy.scan.wallet.ui.fragment.main.HistoryQRFragment
import com.easy.scan.wallet.ui.fragment.main.HomeScannerViewModel
import com.google.zxing.BarcodeFormat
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
import java.io.File

/** The scan history screen over rows saved through the app's own insert paths. */
@RunWith(RobolectricTestRunner::class)
class HistoryJobsTest {
    private val app get() = BaseApplication.application

    @Before
    fun start() = runBlocking {
        Host.start()
        // A device's shared storage is mounted (Robolectric's starts unmounted); the exports are written there.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
        resetFileProviderRoots()
        VipInfoManager.instance().saveVipStatus(false)
        // Rows of earlier tests live on in the shared database.
        DbRepository.deleteHistories(ArrayList(DbRepository.getAllHistory().map { it.id }))
        // Makes the runBlocking block yield Unit instead of the delete count, as a JUnit method
        // must return void.
        Unit
    }

    /** androidx FileProvider keeps the first test's storage roots in a static cache; each Robolectric test has new ones. */
    private fun resetFileProviderRoots() =
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    @After
    fun stop() = VipInfoManager.instance().saveVipStatus(false)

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

    /** A code as the scanner reads it (the app's image detection), saved as a scan does. */
    private fun scanned(text: String, format: BarcodeFormat = BarcodeFormat.QR_CODE, page: Int = 0): QRHistoryEntity {
        var barcode: Barcode? = null
        runBlocking { ImageAnalyzer.detectImageQR(CameraFrames.picture(text to format)) { barcode = it } }
        assertTrue(idleUntil { barcode != null })
        Thread.sleep(5) // distinct createDate
        // Saving goes through ScanBarcodeManager.insertQrScanInfo with [page] passed on; the batch
        // tests pass page 1.
        return runBlocking { ScanBarcodeManager.insertQrScanInfo(barcode!!, "", page) }
    }

    private fun openHistory(): Pair<HistoryListActivity, HistoryQRFragment> {
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        HistoryListActivity.start(from)
        val activity = Robolectric.buildActivity(HistoryListActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<HistoryQRFragment>().single()
        // Either outcome ends the wait: at least one row in the adapter, or the empty-state layout
        // shown.
        idleUntil { (fragment.binding.scanIvHomeRecyclerView.adapter?.itemCount ?: 0) > 0 || fragment.binding.scanRlHomeEmptyBgLayout.visibility == View.VISIBLE }
        return activity to fragment
    }

    private fun adapter(f: HistoryQRFragment) = f.binding.scanIvHomeRecyclerView.adapter as QRHistoryListAdapter

    private fun row(f: HistoryQRFragment, position: Int): QRHistoryListAdapter.QRHistoryViewHolder {
        val list: RecyclerView = f.binding.scanIvHomeRecyclerView
        // A 4000-pixel height lays out enough rows for the positions these tests read; an unbound
        // position gives null and the cast fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 4000)
        return list.findViewHolderForAdapterPosition(position) as QRHistoryListAdapter.QRHistoryViewHolder
    }

    private fun clickRow(f: HistoryQRFragment, position: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the rows' fast-click guard
        row(f, position).itemView.performClick()
        // Drains what the click posted, such as starting a screen or changing the selection.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun next(activity: android.app.Activity, ms: Long = 10_000): Intent? {
        // Waits up to [ms] for a started intent and takes it off the queue; null if none came.
        idleUntil(ms) { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun listShowsRowsNewestFirstEmptyViewAndVipBanner() {
        val (empty, emptyFragment) = openHistory()
        assertEquals(View.VISIBLE, emptyFragment.binding.scanRlHomeEmptyBgLayout.visibility)
        // With no rows, the empty view's upgrade button opens the paywall tagged history_page.
        emptyFragment.binding.upgradeVipButton.performClick()
        val paywall = next(empty)!!
        assertEquals(PurchaseActivity::class.java.name, paywall.component!!.className)
        assertEquals("history_page", paywall.getStringExtra("entrance"))

        val first = scanned("https://example.com/first")
        val second = scanned("second scan")
        val (_, fragment) = openHistory()
        assertEquals(View.GONE, fragment.binding.scanRlHomeEmptyBgLayout.visibility)
        // The later scan is listed first.
        assertEquals(listOf(second.id, first.id), adapter(fragment).getItems().map { it.id })
        // a row tells the hour and minute of its scan
        val at = java.util.Calendar.getInstance().apply { timeInMillis = second.createDate }
        // The expected prefix uses the default time zone through Calendar.getInstance, e.g. a scan
        // at 9:05 gives "09:05".
        val time = "%02d:%02d".format(at.get(java.util.Calendar.HOUR_OF_DAY), at.get(java.util.Calendar.MINUTE))
        assertTrue(row(fragment, 0).binding.subtitle.text.startsWith(time))
    }

    @Test
    fun openingARowOfEachKindOpensItsScreen() {
        // A fresh view model collects the two page-1 scans into one batch row.
        val vm = HomeScannerViewModel()
        val a = scanned("batch-1", page = 1)
        vm.addScanInfoInMultiMode(a)
        // Fixed 500 ms waits let each multi-mode add finish before the next one.
        idleUntil(500) { false }
        vm.addScanInfoInMultiMode(scanned("batch-2", page = 1))
        idleUntil(500) { false }
        runBlocking {
            ScanBarcodeManager.insertObjectCountInfo("/data/count.jpg", "/data/count-result.jpg", "7")
            Thread.sleep(5)
            // Per the assertion below, these rows carry the cover names Object Count and Scan
            // Item.
            ScanBarcodeManager.insertObjectDetectInfo("/data/identify.jpg", "/data/identify-cover.jpg")
        }
        scanned("https://example.com/open")
        val (activity, fragment) = openHistory()
        val rows = adapter(fragment).getItems()
        // newest first: QR, identify, count, batch (its children are not listed)
        assertEquals(listOf("QR Code", "Scan Item", "Object Count"), rows.take(3).map { it.coverName })
        // The fourth row is the batch parent, marked by mode 1.
        assertEquals(1, rows[3].mode)
        // Rows are clicked in list order and the screen each one starts is collected; clickRow
        // moves past the fast-click guard every time.
        val opened = (0..3).map { clickRow(fragment, it); next(activity)!! }
        // the batch row reads as a batch of its two codes
        val batch = row(fragment, 3)
        // The batch row's title is the batch_scan string and its count shows its two codes.
        assertEquals(app.getString(R.string.batch_scan) to "2", batch.binding.title.text.toString() to batch.binding.batchScanCount.text.toString())
        assertEquals(listOf(ScanQRCodeActivity::class.java.name, ObjectDetectActivity::class.java.name,
            ObjectCountActivity::class.java.name, MultiScanListActivity::class.java.name), opened.map { it.component!!.className })
        // After all four clicks the barcode is still the one opened from the QR row.
        assertEquals("https://example.com/open", ScanBarcodeManager.barcode!!.rawValue)
        // The count row's intent carries the count 7 under some extra key, so all extras are
        // searched for it.
        assertEquals("7", opened[2].extras!!.keySet().map { opened[2].extras!!.get(it) }.first { it == "7" })
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // a missing picture decodes to null
    fun countRowWhosePictureIsGoneStillShowsItsCount() {
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // No pictures exist at these paths, so the screen has only the stored count to show.
        ObjectCountActivity.launchFromHistory(from, "/data/count.jpg", "/data/count-result.jpg", "7")
        // Started intents are taken one by one until the ObjectCountActivity one; any before it
        // are skipped.
        val intent = generateSequence { shadowOf(from).nextStartedActivity }.first { it.component!!.className == ObjectCountActivity::class.java.name }
        val count = Robolectric.buildActivity(ObjectCountActivity::class.java, intent).setup().get()
        // Waits for the total count text to read 7.
        assertTrue(idleUntil { count.findViewById<android.widget.TextView>(R.id.tv_total_count).text == "7" })
        assertEquals(View.VISIBLE, count.findViewById<View>(R.id.result_group).visibility)
    }

    @Test
    fun deleteSelectedRowsTakesBatchChildrenAndSelectAll() = runBlocking {
        val vm = HomeScannerViewModel()
        val child1 = scanned("child-1", page = 1)
        vm.addScanInfoInMultiMode(child1)
        idleUntil(500) { false }
        val child2 = scanned("child-2", page = 1)
        vm.addScanInfoInMultiMode(child2)
        idleUntil(500) { false }
        val kept = scanned("kept")
        val (activity, fragment) = openHistory()
        // Edit mode turns row clicks into selection; kept, saved last, is row 0, so the batch row
        // is row 1.
        fragment.binding.editButton.performClick()
        clickRow(fragment, 1) // the batch row
        // The confirm dialog is opened directly on the fragment, and its positive button confirms
        // the delete.
        fragment.showDeleteConfirm()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { adapter(fragment).itemCount == 1 }
        assertEquals(listOf(kept.id), DbRepository.getAllHistory().map { it.id })
        // Deleting the batch row also removed both children it lists.
        assertTrue(DbRepository.getHistoryByIds(arrayListOf(child1.id, child2.id)).isEmpty())

        // Select all after the delete picks up only the one row left.
        activity.findViewById<View>(R.id.select_all_button).performClick()
        assertEquals(setOf(kept.id), adapter(fragment).selectedIds)
    }

    /** Edit mode, every row selected, then the share panel's button and the dialog's [button]. */
    private fun share(button: Int): Pair<HistoryListActivity, HistoryQRFragment> {
        val (activity, fragment) = openHistory()
        fragment.binding.editButton.performClick()
        activity.findViewById<View>(R.id.select_all_button).performClick()
        activity.findViewById<View>(R.id.share_history_button).performClick()
        // Draining the looper lets the ShareDialog fragment be added before it is looked up;
        // single throws if there is none or more than one.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<ShareDialog>().single()
        dialog.requireView().findViewById<View>(button).performClick()
        return activity to fragment
    }

    private fun sharedFile(activity: android.app.Activity): File {
        // Started intents are taken until a chooser appears; if next returns null the sequence
        // ends and first throws.
        val chooser = generateSequence { next(activity, 10_000) }.first { it.action == Intent.ACTION_CHOOSER }
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        val dirs = listOf(adjective.ExportPaths.exportTxtDir, adjective.ExportPaths.exportPdfDir)
        // The URI's last path segment names the file in the TXT or PDF export folder.
        return dirs.map { File(it, uri.lastPathSegment!!) }.first { it.isFile }
    }

    @Test
    fun shareSelectedRowsAsTxt() {
        scanned("https://example.com/share-a")
        scanned("4006381333931", BarcodeFormat.EAN_13)
        val (activity, _) = share(R.id.txt_button)
        val text = sharedFile(activity).readText()
        // Both the URL and the EAN-13 value must be in the shared text.
        assertTrue(text, text.contains("https://example.com/share-a") && text.contains("4006381333931"))
    }

    @Test
    fun sharePdfNeedsVipThenWritesThePdf() {
        scanned("https://example.com/share-pdf")
        // A count row whose result picture is gone, as ObjectCountActivity saves one.
        runBlocking { ScanBarcodeManager.insertObjectCountInfo("/data/count.jpg", "/data/count-result.jpg", "7") }
        val (free, _) = share(R.id.pdf_button)
        // Without VIP the PDF choice opens the paywall with the export_file entrance, like the
        // single-result export.
        val paywall = next(free)!!
        assertEquals(PurchaseActivity::class.java.name, paywall.component!!.className)
        assertEquals("export_file", paywall.getStringExtra("entrance"))

        VipInfoManager.instance().saveVipStatus(true) // as the purchase flow does once verified
        val (activity, _) = share(R.id.pdf_button)
        val pdf = sharedFile(activity)
        assertTrue(pdf.name.endsWith(".pdf"))
        // The PDF loader must be set up before PDDocument.load.
        com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(app)
        com.tom_roush.pdfbox.pdmodel.PDDocument.load(pdf).use {
            val text = com.tom_roush.pdfbox.text.PDFTextStripper().getText(it)
            // The count row must still print its total although its picture files are missing.
            assertTrue(text, text.contains("https://example.com/share-pdf") && text.contains("Total number: 7"))
        }
    }
}
