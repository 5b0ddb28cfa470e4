package com.easy.scan.wallet.photos

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import backend.stub.StubBackendServer
import com.bribeza.base.app.BaseApplication
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.Host
import com.easy.scan.wallet.data.QRHistoryManager
import com.easy.scan.wallet.data.repository.DbRepository
import com.easy.scan.wallet.manager.ScanBarcodeManager
import com.easy.scan.wallet.scanner.CameraFrames
import com.easy.scan.wallet.ui.activity.AlbumActivity
import com.easy.scan.wallet.ui.activity.AlbumResultActivity
import com.easy.scan.wallet.ui.activity.ObjectCountActivity
import com.easy.scan.wallet.ui.activity.ObjectDetectActivity
import com.easy.scan.wallet.ui.activity.HistoryListActivity
import com.easy.scan.wallet.ui.fragment.main.HistoryQRFragment
import com.easy.scan.wallet.ui.activity.ScanBookActivity
import com.easy.scan.wallet.ui.activity.ScanProductActivity
import com.easy.scan.wallet.ui.activity.ScanQRCodeActivity
import com.easy.scan.wallet.ui.fragment.AlbumFragment
import com.easy.scan.wallet.ui.adapter.QRHistoryListAdapter
import com.easy.scan.wallet.widget.ObjectMarkView
import com.google.zxing.BarcodeFormat
import kotlinx.coroutines.runBlocking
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
import secretaries.HostProvider
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The album (images placed in the MediaStore stand-in), the album preview, identify and
 * count, with uploads and counts answered by the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoJobsTest {
    private val server = StubBackendServer()
    private val app get() = BaseApplication.application
    /** The screen the app starts these from (an Activity context). */
    private val host by lazy { open(android.app.Activity::class.java, null) }
    /**
     * Controllers of every screen opened, in order, for the teardown in stop.
     */
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    /** Starts the screen; @After stops it (AppLifecycleTracker counts started screens process-wide). */
    private fun <A : android.app.Activity> open(cls: Class<A>, intent: Intent?): A =
        Robolectric.buildActivity(cls, intent).setup().also { opened += it }.get()
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * Installed anew in each start, so rows never carry over between tests.
     */
    private lateinit var media: MediaStoreStandIn

    @Before
    fun start() {
        Host.start()
        // Started on a free port before its URL becomes the base URL.
        server.start(0)
        HostProvider.baseUrl = server.url()
        media = MediaStoreStandIn.install()
        // A device's shared storage is mounted (Robolectric's starts unmounted).
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // androidx FileProvider keeps an earlier test's storage roots in a static cache; each test has new ones.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun stop() {
        // Each lifecycle step is wrapped so a screen that already finished or was destroyed does
        // not halt the rest of teardown or leave the server running.
        opened.forEach { c -> runCatching { c.pause() }; runCatching { c.stop() }; runCatching { c.destroy() } }
        server.stop()
    }

    /**
     * Runs up to seconds × 20 rounds (100 by default). Each round advances the main looper's clock
     * 50 ms and sleeps 50 ms of real time for background work. Returns the first non-null result
     * and throws AssertionError after the last round.
     */
    private fun <T> waitFor(seconds: Int = 5, what: () -> T?): T {
        repeat(seconds * 20) {
            looper.idleFor(Duration.ofMillis(50))
            what()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    /**
     * Adds a Camera-bucket photo holding a QR code for a fixed URL and returns its file path.
     */
    private fun qrPhoto() = media.add(CameraFrames.picture("https://example.com/album" to BarcodeFormat.QR_CODE), "Camera", "qr.jpg")

    /** A white photo with three dark round objects and no code. */
    private fun coinsBitmap(): Bitmap = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888).apply {
        eraseColor(Color.WHITE)
        // Each disk has radius 60 (x² + y² ≤ 3600), centred at x = 100, 300, 500 and y = 150. They
        // span x 40–160, 240–360 and 440–560 and y 90–210, inside the 600 × 300 bitmap and apart
        // from each other.
        for (i in 0..2) for (x in -60..60) for (y in -60..60) if (x * x + y * y <= 3600) setPixel(100 + i * 200 + x, 150 + y, Color.BLACK)
    }

    /**
     * Writes the same cache file on each call, replacing any earlier copy, and returns its path.
     */
    private fun coinsFile(): String = File(app.cacheDir, "coins.jpg").apply {
        FileOutputStream(this).use { coinsBitmap().compress(Bitmap.CompressFormat.JPEG, 95, it) }
    }.path

    /** Opens the album with the extras the scanner's album buttons send, returns the first page's rows. */
    private fun album(action: String, entrance: String): Pair<AlbumActivity, androidx.recyclerview.widget.RecyclerView> {
        val intent = Intent(app, AlbumActivity::class.java).putExtra("action", action).putExtra("entrance", entrance)
        val activity = open(AlbumActivity::class.java, intent)
        // The album fragment and then its rows load asynchronously, so both are awaited.
        val rows = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<AlbumFragment>().firstOrNull()?.binding?.recyclerView }
        waitFor { rows.adapter?.itemCount?.takeIf { it > 0 } }
        return activity to rows
    }

    /**
     * Waits until the row has a bound view holder.
     */
    private fun androidx.recyclerview.widget.RecyclerView.row(i: Int) = waitFor { findViewHolderForAdapterPosition(i) }.itemView

    /** The next screen started, past the hot-start ad the app shows on each return to the foreground. */
    private fun next(): Intent? = generateSequence { shadowOf(app).nextStartedActivity }
        .firstOrNull { it.component?.className != com.easy.scan.wallet.ui.activity.HotAppActivity::class.java.name }

    private fun history() = runBlocking { DbRepository.getAllHistory() }

    @Test
    fun albumScanOpensTheResultOrFallsBackToIdentify() {
        media.add(coinsBitmap(), "Camera", "plain.jpg")
        val qr = qrPhoto() // newest first: the QR photo is row 0
        val (activity, rows) = album("scan_code", "scan")
        // Row 0 decodes, so the QR result screen starts, the scan is saved to history and the
        // album finishes.
        rows.row(0).performClick()
        val opened = waitFor { next() }
        assertEquals(ScanQRCodeActivity::class.java.name, opened.component?.className)
        assertEquals("https://example.com/album", ScanBarcodeManager.barcode?.rawValue)
        assertEquals(ScanBarcodeManager.ENTRANCE.ALBUM, ScanBarcodeManager.entrance)
        assertTrue(history().any { it.rawValue == "https://example.com/album" })
        assertTrue(activity.isFinishing)
        assertTrue(qr.isNotEmpty())

        val (second, rows2) = album("scan_code", "scan")
        // Row 1 is the coin photo with no code, so the album falls back to identify: it uploads
        // the image to the stub and passes a URL under the stub's address. That can take longer,
        // hence the 15-second wait, and the album stays open on this path.
        rows2.row(1).performClick()
        val identify = waitFor(15) { next() }
        assertEquals(ObjectDetectActivity::class.java.name, identify.component?.className)
        assertTrue(identify.getStringExtra("image_url")!!.startsWith(server.url()))
        assertTrue(second.isFinishing.not())
    }

    @Test
    fun pickModeReturnsTheChosenPhoto() {
        val qr = qrPhoto()
        val (activity, rows) = album("pick_photo", "item")
        rows.row(0).performClick()
        looper.idle()
        // In pick mode the album returns result code 1001 with the chosen photo's path, the same
        // path add returned.
        assertEquals(1001, shadowOf(activity).resultCode)
        assertEquals(qr, shadowOf(activity).resultIntent.getStringExtra("photo"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun albumPreviewScansFallsBackAndRunsTheDemoCodes() {
        qrPhoto()
        val (_, rows) = album("scan_code", "scan")
        // The row's more button opens the preview instead of scanning at once.
        rows.row(0).findViewById<View>(R.id.more_button).performClick()
        val previewIntent = waitFor { next() }
        assertEquals(AlbumResultActivity::class.java.name, previewIntent.component?.className)
        // Launched by hand from the recorded intent, as every next screen here is.
        val preview = open(AlbumResultActivity::class.java, previewIntent)
        preview.findViewById<View>(R.id.scan_button).performClick()
        assertEquals(ScanQRCodeActivity::class.java.name, waitFor { next() }.component?.className)
        assertEquals(ScanBarcodeManager.ENTRANCE.ALBUM, ScanBarcodeManager.entrance)

        // The same preview intent with the coin file as its path, which holds no code.
        val plain = open(AlbumResultActivity::class.java, Intent(previewIntent).putExtra("path", coinsFile()))
        // Lets 600 ms of looper time pass before the next click on this screen.
        looper.idleFor(Duration.ofMillis(600))
        plain.findViewById<View>(R.id.scan_button).performClick()
        assertEquals(ObjectDetectActivity::class.java.name, waitFor(15) { next() }.component?.className)

        // Each demo image is paired with the code it must scan to; codes starting with 978 open
        // the book screen, others the product screen.
        val demos = listOf(R.id.iv_demo1 to "8000500310427", R.id.iv_demo2 to "8901030869013", R.id.iv_demo3 to "9788535928358")
        for ((id, code) in demos) {
            looper.idleFor(Duration.ofMillis(600))
            plain.findViewById<View>(id).performClick()
            val opened = waitFor { next() }
            assertEquals(code, ScanBarcodeManager.barcode?.rawValue)
            assertEquals(ScanBarcodeManager.ENTRANCE.ALBUM_DEMO, ScanBarcodeManager.entrance)
            val screen = if (code.startsWith("978")) ScanBookActivity::class.java else ScanProductActivity::class.java
            assertEquals(screen.name, opened.component?.className)
        }
    }

    @Test
    fun identifyUploadsAndLoadsThePageOrShowsRetry() {
        // Started from the plain host activity; the intent it sends is read with next and
        // launched.
        ObjectDetectActivity.start(host, coinsFile(), "camera")
        val detect = open(ObjectDetectActivity::class.java, next())
        val web = detect.findViewById<WebView>(R.id.web_view)
        val loaded = waitFor(15) { shadowOf(web).lastLoadedUrl }
        val uploaded = server.exchanges(StubBackendServer.UPLOAD_URL_PATH)
        // Exactly one upload-URL request reached the stub.
        assertEquals(1, uploaded.size)
        assertTrue(loaded.startsWith("https://lens.google.com/uploadbyurl?url="))
        // The url query value, once URL-decoded, must point into the stub's files/ path, where the
        // upload was stored.
        assertTrue(java.net.URLDecoder.decode(loaded.substringAfter("url="), "UTF-8").startsWith(server.url() + "files/"))

        // With the stub stopped, a second identify cannot upload and must show the retry view.
        server.stop()
        ObjectDetectActivity.start(host, coinsFile(), "camera")
        val failed = open(ObjectDetectActivity::class.java, next())
        waitFor(15) { failed.findViewById<View>(R.id.ll_retry_again).takeIf { it.visibility == View.VISIBLE } }
    }

    @Test
    fun countUploadsShowsTheTotalSavesSharesExportsAndReopens() {
        val file = coinsFile()
        ObjectCountActivity.launchFromFile(host, "", file, "coin", "camera")
        val count = open(ObjectCountActivity::class.java, next())
        val total = count.findViewById<TextView>(R.id.tv_total_count)
        waitFor(15) { total.text.toString().takeIf { it.isNotEmpty() } }
        // The three disks in coinsBitmap give a total of 3.
        assertEquals("3", total.text.toString())
        assertEquals(View.VISIBLE, count.findViewById<ObjectMarkView>(R.id.mark_view).visibility)
        // The count is also saved to history under the cover name Object Count, with the source
        // file as snapshot and the total as rawValue.
        val row = waitFor { history().firstOrNull { it.coverName == "Object Count" && it.snapshotPath == file } }
        assertEquals("3", row.rawValue)

        looper.idleFor(Duration.ofSeconds(1)) // past the buttons' fast-click guard
        count.findViewById<View>(R.id.share_button).performClick()
        val chooser = waitFor { next() }
        // The share click starts a chooser wrapping an ACTION_SEND intent whose stream is a
        // content URI of the app's FileProvider.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val shared = send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!
        assertEquals("content://com.easy.scan.qr.code.barcode.fileProvider", "${shared.scheme}://${shared.authority}")

        // A device has the shared DCIM folder the export writes into.
        val dcim = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM).apply { mkdirs() }
        count.findViewById<View>(R.id.export_button).performClick()
        // Waits for the toast whose content view reads the save-to-gallery string.
        waitFor { org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_content)
            ?.text?.takeIf { it == app.getString(R.string.save_to_gallery) } } // shown once the file is written
        // single fails unless exactly one BarcodeCatcher_ file is in DCIM.
        val exported = dcim.listFiles()!!.single { it.name.startsWith("BarcodeCatcher_") }
        val captured = count.findViewById<View>(R.id.cl_container) // the cover with its marks, watermarked
        val image = javax.imageio.ImageIO.read(exported) // a JPEG of the captured view (Robolectric's decodeFile only fakes one)
        // The exported image must have the same size as the captured container.
        assertEquals(captured.width to captured.height, image.width to image.height)

        // An earlier test's looper reset dropped the history list's posted update; LiveData then drops each later post.
        androidx.lifecycle.LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }
            .set(QRHistoryManager.historyLiveData, androidx.lifecycle.LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null))
        HistoryListActivity.start(host)
        val list = open(HistoryListActivity::class.java, next()).supportFragmentManager.fragments
            .filterIsInstance<HistoryQRFragment>().single().binding.scanIvHomeRecyclerView
        // Waits until the count's history row appears in the list adapter, then takes its
        // position.
        val at = waitFor { (list.adapter as QRHistoryListAdapter).getItems().indexOfFirst { it.id == row.id }.takeIf { it >= 0 } }
        looper.idleFor(Duration.ofSeconds(1)) // past the rows' fast-click guard
        list.scrollToPosition(at)
        // Measuring and laying out at 720 × 4000 px binds view holders down to the scrolled
        // position, so the holder lookup below is non-null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 4000)
        list.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        // Clicking the history row reopens the count screen, which must show 3 again.
        val again = open(ObjectCountActivity::class.java, waitFor { next() })
        waitFor { again.findViewById<TextView>(R.id.tv_total_count).text.toString().takeIf { it == "3" } }
    }
}
