package com.easy.scan.wallet.scanner

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.telephony.TelephonyManager
import android.util.Size
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import backend.stub.StubBackendServer
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.Host
import com.easy.scan.wallet.data.AppConfigManager
import com.easy.scan.wallet.helper.DemoData
import com.easy.scan.wallet.data.repository.DbRepository
import com.easy.scan.wallet.manager.ScanBarcodeManager
import com.easy.scan.wallet.subscription.VipInfoManager
import com.easy.scan.wallet.ui.activity.createcode.GenerateCodeActivity
import com.easy.scan.wallet.ui.activity.HistoryListActivity
import com.easy.scan.wallet.ui.activity.IngredientStoreActivity
import com.easy.scan.wallet.ui.activity.MainActivity
import com.easy.scan.wallet.ui.activity.MultiScanListActivity
import com.easy.scan.wallet.ui.activity.ObjectCountActivity
import com.easy.scan.wallet.ui.activity.ObjectDetectActivity
import com.easy.scan.wallet.ui.activity.PurchaseActivity
import com.easy.scan.wallet.ui.activity.ScanProductActivity
import com.easy.scan.wallet.ui.activity.ScanQRCodeActivity
import com.easy.scan.wallet.ui.activity.SettingActivity
import com.easy.scan.wallet.ui.dialog.BarcodeClipboardDialog
import com.easy.scan.wallet.ui.dialog.InputBarcodeDialog
import com.easy.scan.wallet.ui.dialog.ObjectCountGuideDialog
import com.easy.scan.wallet.ui.dialog.ScanGuideDialog
import com.easy.scan.wallet.ui.activity.AlbumActivity
import com.easy.scan.wallet.util.AppPermissions
import androidx.fragment.app.DialogFragment
import com.easy.scan.wallet.ui.fragment.main.ScannerFragment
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import laser.CacheManager
import laser.StorageKeys
import secretaries.HostProvider
import java.time.Duration

/**
 * MainActivity's ScannerFragment as the app opens it (SplashActivity starts MainActivity
 * with a plain intent). CameraX is real: the device declares one back camera through Robolectric's
 * CameraManager, so the fragment binds Preview + ImageAnalysis + ImageCapture and builds its own
 * QRCodeAnalyser; no frames come from that camera, so each scan hands the analyser a frame made
 * from an image (CameraFrames).
 */
@RunWith(RobolectricTestRunner::class)
class ScannerJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val server = StubBackendServer()
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    private val fragment get() = activity.supportFragmentManager.findFragmentById(R.id.container) as ScannerFragment
    private val started = mutableListOf<Intent>()

    @Before
    fun start() {
        Host.start()
        server.start(0)
        HostProvider.baseUrl = server.url()
        declareBackCamera()
    }

    @After
    fun stop() {
        // The app's foreground tracking is process-wide: the screen is closed as the user would.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        VipInfoManager.instance().saveVipStatus(false)
        server.stop()
    }

    /** A back camera with a flash, sizes for the preview, the analysis and the capture streams. */
    private fun declareBackCamera() {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        val c = Shadow.extract<ShadowCameraCharacteristics>(characteristics)
        c.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        c.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
        c.set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        c.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        val sizes = StreamConfigurationMapBuilder.newBuilder()
        // 0x21: the HAL's BLOB format, under which the map keeps JPEG sizes.
        for (format in listOf(ImageFormat.YUV_420_888, ImageFormat.PRIVATE, 0x21)) {
            for (size in listOf(Size(1280, 720), Size(640, 480), Size(320, 240))) sizes.addOutputSize(format, size)
        }
        c.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build())
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
    }

    /** MainActivity as SplashActivity starts it; with the permission, waits until the camera is bound. */
    private fun launchMain(granted: Boolean = true) {
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        if (granted) idleUntil(30_000) { fragment.analyser != null }
        idleUntil { false }
        drain()
        started.clear()
    }

    private fun idleUntil(ms: Long = 5_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) break
            Thread.sleep(50)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun drain() {
        while (true) started += shadowOf(activity).nextStartedActivity ?: break
    }

    /** Waits for the app to start the given screen and returns its intent. */
    private fun opened(cls: Class<*>, ms: Long = 5_000): Intent? {
        idleUntil(ms) { drain(); started.any { it.component?.className == cls.name } }
        return started.lastOrNull { it.component?.className == cls.name }
    }

    private fun scan(vararg codes: Pair<String, BarcodeFormat>) {
        fragment.analyser!!.analyze(CameraFrames.frame(CameraFrames.picture(*codes)))
    }

    private fun history() = runBlocking { DbRepository.getAllHistory() }

    private inline fun <reified T : DialogFragment> dialog() = fragment.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /**
     * The first launches' scan guide: 3 s on the scan tab without a hit open it and pause the
     * analysis (the screen's own animations also move the clock); "got it" closes it and scanning
     * goes on.
     */
    private fun closeScanGuide() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        dialog<ScanGuideDialog>()!!.requireView().findViewById<View>(R.id.got_it_button).performClick()
        idleUntil(500) { false }
    }

    @Test
    fun cameraPermissionGate() {
        launchMain(granted = false)
        assertEquals(View.VISIBLE, fragment.binding.permissionView.visibility)
        assertEquals(null, fragment.analyser)
        // Granted (as after the system dialog), the next resume sets the camera up.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        controller.pause().resume()
        idleUntil(30_000) { fragment.analyser != null }
        assertNotNull(fragment.analyser)
        assertEquals(View.GONE, fragment.binding.permissionView.visibility)
    }

    @Test
    fun singleScanOpensResultOrLetsTheUserPickAndSavesHistory() {
        launchMain()
        closeScanGuide()
        assertEquals(null, dialog<ScanGuideDialog>())
        assertEquals(1, CacheManager.getInt(StorageKeys.SCAN_GUIDE_COUNT, 0))
        scan() // no code: scanning goes on, nothing opens
        idleUntil(1_000) { false }
        assertEquals(null, opened(ScanQRCodeActivity::class.java, 500))
        scan("https://example.com/one" to BarcodeFormat.QR_CODE)
        assertNotNull(opened(ScanQRCodeActivity::class.java))
        assertEquals("https://example.com/one", ScanBarcodeManager.barcode?.rawValue)
        assertEquals(ScanBarcodeManager.ENTRANCE.SCAN, ScanBarcodeManager.entrance)
        assertTrue(history().any { it.rawValue == "https://example.com/one" && it.mode == 0 })
        // Back on the scanner, a frame with two codes puts a marker on each; the right one is picked.
        controller.pause().resume()
        started.clear()
        scan("left" to BarcodeFormat.QR_CODE, "right" to BarcodeFormat.QR_CODE)
        val codes = fragment.binding.multiCodeView
        idleUntil { codes.childCount == 3 } // the frame behind, two markers
        assertEquals(null, opened(ScanQRCodeActivity::class.java, 100))
        (1 until codes.childCount).map { codes.getChildAt(it) }
            .maxBy { (it.layoutParams as FrameLayout.LayoutParams).leftMargin }.performClick()
        assertNotNull(opened(ScanQRCodeActivity::class.java))
        assertEquals("right", ScanBarcodeManager.barcode?.rawValue)
        assertEquals(0, codes.childCount)
    }

    @Test
    fun batchScanIsVipOnlyAndCountsEachCodeOnce() {
        launchMain()
        closeScanGuide()
        fragment.binding.batchButton.performClick()
        assertEquals("batch_scan", opened(PurchaseActivity::class.java)?.getStringExtra("entrance"))
        VipInfoManager.instance().saveVipStatus(true) // as the purchase flow does once verified
        fragment.binding.batchButton.performClick()
        for ((code, count) in listOf("batch-1" to "1", "batch-1" to "1", "batch-2" to "2")) {
            scan(code to BarcodeFormat.QR_CODE)
            idleUntil(1_000) { false }
            idleUntil(10_000) { fragment.binding.tvMultiScanCount.text.toString() == count }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300)) // analysis resumes after 1.2 s
        }
        assertEquals("2", fragment.binding.tvMultiScanCount.text.toString())
        assertEquals(null, opened(ScanQRCodeActivity::class.java, 100))
        fragment.binding.ivMultiScanImage.performClick()
        val list = opened(MultiScanListActivity::class.java)
        assertEquals(2, list!!.getStringExtra("batch_scan_ids")!!.split(",").size)
    }

    @Test
    fun torchToggleAndInputBarcode() {
        launchMain()
        fragment.binding.lightButton.performClick()
        assertTrue(fragment.binding.lightButton.isSelected)
        assertEquals(app.getString(R.string.light_off), fragment.binding.tvLightTip.text.toString())
        // Nothing usable on the clipboard: the input dialog opens empty.
        fragment.binding.inputBarcodeButton.performClick()
        idleUntil { dialog<InputBarcodeDialog>() != null }
        val input = dialog<InputBarcodeDialog>()!!.requireView()
        // An empty field (and no example code as its hint) is refused: nothing is recognised.
        input.findViewById<View>(R.id.recognition_button).performClick()
        assertEquals(null, opened(ScanProductActivity::class.java, 1_000))
        input.findViewById<EditText>(R.id.input_barcode).setText("4006381333931")
        input.findViewById<View>(R.id.recognition_button).performClick()
        assertNotNull(opened(ScanProductActivity::class.java)) // a product code opens the product screen
        assertEquals("4006381333931", ScanBarcodeManager.barcode?.rawValue)
        idleUntil { dialog<InputBarcodeDialog>() == null }
        // Digits on the clipboard are offered first.
        app.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("", "4006381333931"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fragment.binding.inputBarcodeButton.performClick()
        idleUntil { fragment.childFragmentManager.fragments.any { it is BarcodeClipboardDialog } }
        assertTrue(fragment.childFragmentManager.fragments.any { it is BarcodeClipboardDialog })
    }

    @Test
    fun identifyAndCountTabsTakePhotos() {
        launchMain()
        fragment.selectTab(1)
        idleUntil { false }
        assertEquals(View.VISIBLE, fragment.binding.flScanItemView.visibility)
        fragment.binding.itemTakePhotoButton.performClick()
        scan("anything" to BarcodeFormat.QR_CODE) // the next frame is the photo
        val detect = opened(ObjectDetectActivity::class.java)
        assertEquals("camera", detect!!.getStringExtra("entrance"))
        val photo = detect.getStringExtra("image_url")!!
        assertTrue(java.io.File(photo).exists())
        shadowOf(app).grantPermissions(*AppPermissions.storagePermissions)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fragment.binding.itemPhotoButton.performClick()
        assertEquals("gallery", pickFromAlbum("item", photo, ObjectDetectActivity::class.java).getStringExtra("entrance"))

        fragment.selectTab(2)
        idleUntil { dialog<ObjectCountGuideDialog>() != null }
        assertEquals(View.VISIBLE, fragment.binding.flObjectCountView.visibility)
        // The count guide shows on the tab's first visit; "got it" brings the count demo bubble.
        assertEquals(View.GONE, fragment.binding.demoGuide.visibility)
        dialog<ObjectCountGuideDialog>()!!.requireView().findViewById<View>(R.id.got_it_button).performClick()
        idleUntil { false }
        assertEquals(View.VISIBLE, fragment.binding.demoGuide.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fragment.binding.countTakePhotoButton.performClick()
        scan("anything" to BarcodeFormat.QR_CODE)
        val count = opened(ObjectCountActivity::class.java)
        assertEquals("camera", count!!.getStringExtra("entrance"))
        assertEquals(fragment.currentCountMode(), count.getStringExtra("mode"))
        assertTrue(java.io.File(count.getStringExtra("local_file")!!).exists())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fragment.binding.countPhotoButton.performClick()
        val fromAlbum = pickFromAlbum("count", photo, ObjectCountActivity::class.java)
        assertEquals(photo, fromAlbum.getStringExtra("local_file"))
        assertEquals(fragment.currentCountMode(), fromAlbum.getStringExtra("mode"))
    }

    /** The album opened for a photo, as the pickers need it; it answers with [photo]. */
    private fun pickFromAlbum(entrance: String, photo: String, next: Class<*>): Intent {
        idleUntil { false }
        val album = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AlbumActivity::class.java.name, album.intent.component?.className)
        assertEquals("pick_photo", album.intent.getStringExtra("action"))
        assertEquals(entrance, album.intent.getStringExtra("entrance"))
        started.clear()
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, Intent().putExtra("photo", photo))
        return opened(next)!!
    }

    @Test
    fun scanTabDemoBubbleScansTheServersDemoCode() {
        // A US network: the guide the server keeps for the US, fetched as SplashActivity does at start.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setNetworkOperator("310260")
        // An earlier test's looper reset may have dropped the guide's posted update; LiveData then drops each later post.
        androidx.lifecycle.LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }
            .set(AppConfigManager.demoGuide, androidx.lifecycle.LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null))
        AppConfigManager.requestDemoGuide(app)
        val us = listOf("2000000001012", "4006381333931", "2000000009018")
        idleUntil { AppConfigManager.demoGuide.value?.code?.map { it.code } == us }
        assertEquals(us, AppConfigManager.demoGuide.value?.code?.map { it.code })
        assertTrue(server.exchanges(StubBackendServer.GUIDE_PATH).single().body.contains("\"US\""))
        launchMain()
        closeScanGuide() // its "got it" brings the scan tab's demo bubble
        assertEquals(View.VISIBLE, fragment.binding.demoGuide.visibility)
        fragment.binding.demoGuide.performClick()
        assertEquals(View.GONE, fragment.binding.demoGuide.visibility)
        assertNotNull(opened(ScanProductActivity::class.java)) // the demo codes are product codes: the result goes to the product screen
        assertEquals(DemoData.randomDemoGuideCode()!!.code, ScanBarcodeManager.barcode?.rawValue) // the code the bubble showed
        assertEquals(ScanBarcodeManager.ENTRANCE.SCAN_DEMO, ScanBarcodeManager.entrance)
        assertTrue(history().any { it.rawValue == ScanBarcodeManager.barcode?.rawValue })
    }

    @Test
    fun deepLinkScanModeSelectsTab() {
        launchMain()
        // As the product screen's "count" quick action sends it.
        val intent = Intent(app, MainActivity::class.java).putExtra("scan_mode", 2)
            .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        controller.newIntent(intent)
        idleUntil { false }
        assertEquals(2, fragment.binding.modeTabLayout.selectedTabPosition)
        assertEquals(View.VISIBLE, fragment.binding.flObjectCountView.visibility)
        assertEquals(View.GONE, fragment.binding.flScanView.visibility)
    }

    @Test
    fun headerButtonsOpenTheirScreensAndVipHidesUpgrade() {
        launchMain(granted = false)
        val b = fragment.binding
        val targets = listOf(
            b.historyButton to HistoryListActivity::class.java,
            b.shopButton to IngredientStoreActivity::class.java,
            b.settingButton to SettingActivity::class.java,
            b.createButton to GenerateCodeActivity::class.java,
        )
        for ((button, cls) in targets) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            button.performClick()
            assertNotNull(cls.simpleName, opened(cls))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        b.proButton.performClick()
        assertEquals("main_page", opened(PurchaseActivity::class.java)?.getStringExtra("entrance"))
        assertEquals(View.VISIBLE, b.proButton.visibility)
        VipInfoManager.instance().saveVipStatus(true)
        idleUntil { b.proButton.visibility == View.GONE }
        assertEquals(View.GONE, b.proButton.visibility)
    }
}
