/*
 * Runs the home camera screen, which has three tabs: live code scanning, identifying an item from
 * a photo, and counting objects in a photo. Once camera permission is granted, setUpCamera obtains
 * the camera provider and bindCamera binds preview, analysis and capture to this fragment's
 * lifecycle. Every frame result comes back through the QRCodeAnalyser callbacks, which either open
 * a single result through ScanPageHelper or add entries to the shared batch view model. Photo
 * buttons and the album launchers lead to the detect and count activities. A delayed guide dialog
 * and per-tab demo popups sit on top, and the lifecycle callbacks start and cancel them.
 */
package com.easy.scan.wallet.ui.fragment.main

import pelsator.AppsFlyerAnalytics
import pelsator.CameraPermissionAnalytics
import pelsator.CountPageAnalytics
import pelsator.DeepLinkAnalytics
import pelsator.DemoPopupAnalytics
import pelsator.EventAnalytics
import pelsator.ScanPageAnalytics
import pelsator.ScanPhotoAnalytics
import pelsator.TakePhotoIdentifyAnalytics
import ameristic.ScanPreferences
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.LayoutInflater
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.ScanApplication
import com.easy.scan.wallet.camera_analyze.QRCodeAnalyser
import com.easy.scan.wallet.data.dao.entity.QRHistoryEntity
import com.easy.scan.wallet.helper.DeepLinkHandler
import com.easy.scan.wallet.helper.DemoData
import com.easy.scan.wallet.helper.LinkOpener
import com.easy.scan.wallet.helper.ScanPageHelper
import com.easy.scan.wallet.helper.ScanSuccessTracker
import com.easy.scan.wallet.subscription.VipInfoManager
import com.easy.scan.wallet.ui.activity.AlbumActivity
import com.easy.scan.wallet.ui.activity.GuideActivity
import com.easy.scan.wallet.ui.activity.HistoryListActivity
import com.easy.scan.wallet.ui.activity.IngredientStoreActivity
import com.easy.scan.wallet.ui.activity.MainActivity
import com.easy.scan.wallet.ui.activity.MultiScanListActivity
import com.easy.scan.wallet.ui.activity.ObjectCountActivity
import com.easy.scan.wallet.ui.activity.ObjectDetectActivity
import com.easy.scan.wallet.ui.activity.PurchaseActivity
import com.easy.scan.wallet.ui.activity.ScanQRCodeActivity
import com.easy.scan.wallet.ui.activity.SettingActivity
import com.easy.scan.wallet.ui.activity.createcode.GenerateCodeActivity
import com.easy.scan.wallet.ui.adapter.CountModeAdapter
import com.easy.scan.wallet.ui.dialog.BarcodeClipboardDialog
import com.easy.scan.wallet.ui.dialog.InputBarcodeDialog
import com.easy.scan.wallet.ui.dialog.ObjectCountGuideDialog
import com.easy.scan.wallet.ui.dialog.ObjectDetectGuideDialog
import com.easy.scan.wallet.ui.dialog.ScanGuideDialog
import com.easy.scan.wallet.ui.fragment.BaseFragment
import com.easy.scan.wallet.util.AlbumPermissionHelper
import com.easy.scan.wallet.util.setPressScaleEffect
import com.easy.scan.wallet.widget.CenterLayoutManager
import com.easy.scan.wallet.widget.CenterSnapHelper
import com.easy.scan.wallet.widget.CenterItemDecoration
import com.easy.scan.wallet.widget.RemindToast
import com.google.android.material.tabs.TabLayout
import com.google.mlkit.vision.common.InputImage
import com.bribeza.base.app.BaseApplication
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import outroot.AdLauncher
import quina.FragmentScannerBinding
import laser.StorageKeys
import laser.CacheManager
import com.easy.scan.wallet.util.isFastClick
import com.easy.scan.wallet.util.showSafely
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * Home scanner fragment. The views come from FragmentScannerBinding, and the batch state lives in
 * HomeScannerViewModel, which is scoped to the activity and so outlives this fragment's views.
 */
class ScannerFragment : BaseFragment<FragmentScannerBinding>() {
    /**
     * State here is static, so it is shared by every instance of the fragment for the life of the
     * process.
     */
    companion object {
        /**
         * Becomes true once a camera permission request has been made, either here or through the
         * setter. onResume combines it with the rationale check to pick the "go to settings" text.
         */
        private var cameraPermissionRequested = false

        /**
         * Lets other screens record that they already asked for camera permission, so this
         * screen's settings hint takes that into account.
         */
        fun setCameraPermissionRequested(value: Boolean) {
            cameraPermissionRequested = value
        }

        fun newInstance(): ScannerFragment {
            return ScannerFragment()
        }
    }

    /**
     * Guards reportScanCodeOnce. Each detection resets it to false, so the next bind or resume
     * logs "scan_code" again.
     */
    private var scanCodeReported = false
    /**
     * Null until bindCamera succeeds in building the analyser, so every call through it uses a
     * safe call and does nothing before then.
     */
    internal var analyser: QRCodeAnalyser? = null
    /**
     * Limits the automatic permission request in onResume to once per fragment instance.
     */
    private var permissionAutoRequested = false
    /**
     * Kept from the bound camera so the light button can switch the torch later. It stays null if
     * binding failed.
     */
    private var cameraControl: CameraControl? = null
    /**
     * Set only after bindToLifecycle succeeds. onResume uses it to decide between binding the
     * camera and only refreshing the screen.
     */
    private var cameraBound = false
    /**
     * Assigned before binding is attempted. Both take-photo buttons treat null as "camera not
     * ready" and show the fail toast.
     */
    private var imageCapture: ImageCapture? = null
    /**
     * Set once the guide task has run or any code was detected. After that, scheduleScanGuide goes
     * straight to the demo popup.
     */
    private var scanGuideDone = false
    /**
     * Accumulated pinch zoom, kept across gestures and clamped on each scale step. It is not read
     * back from the camera.
     */
    private var zoomRatio = 1.0
    private val viewModel: HomeScannerViewModel by activityViewModels()

    // Whether the demo guide of each tab may still be shown
    private var demoShown: MutableMap<String, Boolean> =
        mutableMapOf("scan_code" to true, "scan_item" to true, "object_count" to true)
    /**
     * True for single scan, false for batch. It selects the branch taken in the detection
     * callback.
     */
    private var singleScanMode = true
    private var scanHelper = ScanPageHelper()
    /**
     * Lazy, so the adapter is created on first use. The snap scroll listener reads it through the
     * fragment to change the selection.
     */
    internal val countTabAdapter by lazy { CountModeAdapter() }
    /**
     * Main-thread handler that only carries scanGuideTask. It is cleared in onPause and onDestroy,
     * and whenever another tab is shown.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One background thread for frame analysis, so frames are analysed one at a time. It is shut
     * down in onDestroy.
     */
    private val analysisExecutor = Executors.newSingleThreadExecutor()

    /**
     * Gallery result for the item tab. A missing or empty "photo" extra, such as a cancelled
     * picker, does nothing. Otherwise the path opens item detection with source "gallery".
     */
    internal val itemAlbumLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val photo = result.data?.getStringExtra("photo") ?: ""
            if (photo.isEmpty()) {
                return@registerForActivityResult
            }
            activity?.let { ObjectDetectActivity.start(it, photo, "gallery") }
        }

    /**
     * Gallery result for the count tab. It passes the picked path and the count mode selected at
     * the moment the result arrives.
     */
    internal val countAlbumLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val photo = result.data?.getStringExtra("photo") ?: ""
            if (photo.isEmpty()) {
                return@registerForActivityResult
            }
            activity?.let { ObjectCountActivity.launchFromFile(it, "", photo, currentCountMode(), "gallery") }
        }

    /**
     * Runs 3 seconds after scheduling. The done flag is set first, so even a detached fragment
     * will not reschedule the guide.
     */
    private val scanGuideTask = Runnable {
        scanGuideDone = true
        if (!isDetached && isAdded) {
            // Analysis is paused while the dialog is up and resumed only by the dialog callback,
            // which then offers the tab 0 demo.
            analyser?.setAnalysisEnabled(false)
            runCatching {
                val dialog = ScanGuideDialog.newInstance()
                // Counts each time the guide is shown. scheduleScanGuide stops scheduling once the
                // count reaches 3; for example, after showings with counts 0, 1 and 2, the fourth
                // visit goes straight to the demo.
                CacheManager.put(StorageKeys.SCAN_GUIDE_COUNT, CacheManager.getInt(StorageKeys.SCAN_GUIDE_COUNT, 0) + 1)
                dialog.setCallback {
                    analyser?.setAnalysisEnabled(true)
                    showDemoGuide(0)
                }
                dialog.showSafely(childFragmentManager)
            }
        }
    }

    /**
     * Reads the torch state from ScanPreferences rather than from the button, so callers must
     * store the new state before calling. The label and icon are then updated to match.
     */
    private fun updateTorch(control: CameraControl) {
        val torchOn = ScanPreferences.isTorchOn()
        control.enableTorch(torchOn)
        binding.tvLightTip.text = getString(if (torchOn) R.string.light_off else R.string.light_on)
        binding.ivLight.setImageResource(
            if (torchOn) R.mipmap.easy_ic_home_light_on else R.mipmap.easy_ic_home_light_off
        )
    }

    /**
     * Opens counting on a fixed demo image under the "bricks" mode, with source "home_demo". It
     * does nothing if the fragment has no activity.
     */
    private fun openCountDemo() {
        val activity = activity ?: return
        ObjectCountActivity.launchFromFile(
            activity,
            "https://demo-cdn.example/scanner/demo/20241028-172635.png",
            "https://demo-cdn.example/scanner/demo/20241028-172635.png",
            "bricks",
            "home_demo"
        )
    }

    /**
     * The focus frame pulses, reversing every 400 ms, until hideFocusAnimation clears it.
     */
    private fun showFocusAnimation() {
        binding.flTakePhotoFocus.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(ScanApplication.application, R.anim.take_photo_focus_anim)
        animation.duration = 400L
        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.REVERSE
        binding.flTakePhotoFocus.startAnimation(animation)
    }

    /**
     * Gives the active mode the accent text color and shows its underline. The other mode is
     * dimmed and its underline is hidden.
     */
    private fun updateScanModeTab(single: Boolean) {
        if (single) {
            binding.tvSingle.setTextColor(Color.parseColor("#00C6A6"))
            binding.singleLine.visibility = View.VISIBLE
            binding.batchLine.visibility = View.GONE
            binding.tvBatch.setTextColor(Color.parseColor("#AAFFFFFF"))
        } else {
            binding.tvSingle.setTextColor(Color.parseColor("#AAFFFFFF"))
            binding.singleLine.visibility = View.GONE
            binding.batchLine.visibility = View.VISIBLE
            binding.tvBatch.setTextColor(Color.parseColor("#00C6A6"))
        }
    }

    /**
     * Takes a random demo code and hands it to the helper on the IO dispatcher. A null or empty
     * code leaves the screen unchanged.
     */
    private fun scanDemoCode() {
        val code = DemoData.randomDemoGuideCode()?.code
        if (code.isNullOrEmpty()) {
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            scanHelper.scanDemoCode(this@ScannerFragment, code)
        }
    }

    internal fun showInputBarcodeDialog(text: String) {
        val dialog = InputBarcodeDialog.newInstance(text)
        dialog.showSafely(childFragmentManager)
    }

    /**
     * Both branches clear the batch list. Only single mode also hides the batch thumbnail and
     * counter.
     */
    private fun resetBatch() {
        if (singleScanMode) {
            hideBatchPreview()
        } else {
            viewModel.clear()
        }
    }

    private fun hideBatchPreview() {
        binding.ivMultiScanImage.visibility = View.GONE
        binding.tvMultiScanCount.visibility = View.GONE
        viewModel.clear()
    }

    /**
     * The listener runs on the main executor, so bindCamera touches views and binds use cases on
     * the main thread.
     */
    private fun setUpCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(BaseApplication.application)
        cameraProviderFuture.addListener(
            { bindCamera(cameraProviderFuture.get()) },
            ContextCompat.getMainExecutor(BaseApplication.application)
        )
    }

    private fun reportScanCodeOnce() {
        if (scanCodeReported) {
            return
        }
        scanCodeReported = true
        EventAnalytics.logEvent("scan_code", "")
    }

    /**
     * Does nothing unless the requested tab is the selected one, because dialog callbacks can fire
     * after the user has switched tabs. Positions outside 0..2 map to an empty key, which has no
     * entry, so the popup is hidden.
     */
    internal fun showDemoGuide(position: Int) {
        if (binding.modeTabLayout.selectedTabPosition != position) {
            return
        }
        if (isAdded && !isDetached) {
            if (activity?.isFinishing != true) {
                val key = when (position) {
                    0 -> "scan_code"
                    1 -> "scan_item"
                    2 -> "object_count"
                    else -> ""
                }
                // A tab whose demo was already tapped has its entry set to false, so it stays
                // hidden for the rest of this fragment's life.
                if (demoShown[key] != true) {
                    hideDemoGuide()
                    return
                }
                binding.demoGuide.visibility = View.VISIBLE
                when (position) {
                    0 -> {
                        val code = DemoData.randomDemoGuideCode()
                        // With no demo data available, the popup is made invisible again. The
                        // check after the when then skips the enter animation.
                        if (code == null) {
                            binding.demoGuide.visibility = View.GONE
                        } else {
                            Glide.with(binding.ivDemo).load(code.imageUrl).into(binding.ivDemo)
                        }
                        binding.demoGuideBackground.setBackgroundResource(R.drawable.bg_home_demo_guide1)
                        DemoPopupAnalytics.logAction("10_popup_show", "scan")
                    }

                    1 -> {
                        val item = DemoData.randomDemoGuideItem()
                        if (item == null) {
                            binding.demoGuide.visibility = View.GONE
                        } else {
                            Glide.with(binding.ivDemo).load(item.imageUrl).into(binding.ivDemo)
                        }
                        binding.demoGuideBackground.setBackgroundResource(R.drawable.bg_home_demo_guide2)
                        DemoPopupAnalytics.logAction("10_popup_show", "indentify")
                    }

                    2 -> {
                        binding.ivDemo.setImageResource(R.mipmap.scan_img_home_count)
                        binding.demoGuideBackground.setBackgroundResource(R.drawable.bg_home_demo_guide3)
                        DemoPopupAnalytics.logAction("10_popup_show", "count")
                    }
                }
                // For tab 0 or 1 without demo data, this stops here, so no enter animation or
                // light effect starts on a hidden view.
                if (binding.demoGuide.visibility != View.VISIBLE) {
                    return
                }
                val animation = AnimationUtils.loadAnimation(ScanApplication.application, R.anim.demo_guide_enter)
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationEnd(animation: Animation?) {
                        // The light sweep starts only after the 300 ms overshoot entry has
                        // finished.
                        binding.demoLightAnim.startLighting()
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                    override fun onAnimationStart(animation: Animation?) {
                    }
                })
                animation.interpolator = OvershootInterpolator()
                animation.duration = 300L
                binding.demoGuide.startAnimation(animation)
            }
        }
    }

    /**
     * canOpenSettings is true for explicit taps and false for the automatic request. A permanent
     * denial therefore opens app settings only when the user tapped; otherwise it shows the deny
     * toast.
     */
    private fun requestCameraPermission(canOpenSettings: Boolean) {
        cameraPermissionRequested = true
        PermissionUtils.permission("android.permission.CAMERA")
            .callback(object : PermissionUtils.FullCallback {
                override fun onDenied(deniedForever: List<String>, denied: List<String>) {
                    // The callback can arrive after the fragment has gone, so UI work is skipped
                    // unless the fragment is still added.
                    if (isAdded && !isDetached) {
                        runCatching {
                            CameraPermissionAnalytics.logAction("30_reject")
                            if (deniedForever.isNotEmpty() && canOpenSettings) {
                                activity?.let { context -> LinkOpener.openAppSettings(context) }
                            } else {
                                val text = ScanApplication.application.getString(R.string.camera_permission_deny)
                                RemindToast.show2(text, showIcon = false)
                            }
                        }
                    }
                }

                override fun onGranted(granted: List<String>) {
                    GuideActivity.setCameraGranted(true)
                    AppsFlyerAnalytics.logUserAction("allow_camera", ScanApplication.application)
                    EventAnalytics.logEvent("allow_camera", "")
                    CameraPermissionAnalytics.logAction("20_allow")
                    // Binding is posted to the preview view, so it runs on the main thread after
                    // the current work rather than inside the permission callback.
                    binding.previewView.post { setUpCamera() }
                }
            })
            .request()
    }

    /**
     * Downloads a random demo item image on the IO dispatcher and opens detection with it. An
     * empty item or a null download path stops silently.
     */
    private fun jumpObjectDetect() {
        val item = DemoData.randomDemoGuideItem()?.item
        if (item.isNullOrEmpty()) {
            return
        }
        val activity = activity ?: return
        lifecycleScope.launch(Dispatchers.IO) {
            val path = scanHelper.downloadDemoImage(activity, item) ?: return@launch
            ObjectDetectActivity.start(activity, path, "home_demo")
        }
    }

    /**
     * Appends to the batch list, then shows the latest snapshot with the total count. For example,
     * a third distinct code shows "3". The album button is hidden while batch entries exist, and
     * choosing single mode shows it again.
     */
    internal fun addBatchPreview(entity: QRHistoryEntity) {
        viewModel.addScanInfoInMultiMode(entity)
        binding.ivMultiScanImage.visibility = View.VISIBLE
        binding.tvMultiScanCount.visibility = View.VISIBLE
        Glide.with(binding.ivMultiScanImage).load(File(entity.snapshotPath)).into(binding.ivMultiScanImage)
        binding.tvMultiScanCount.text = viewModel.qrHistory.size.toString()
        val animation = AnimationUtils.loadAnimation(context, R.anim.image_scale)
        animation.duration = 800L
        animation.interpolator = LinearInterpolator()
        binding.ivMultiScanImage.startAnimation(animation)
        binding.scanPhotoButton.visibility = View.INVISIBLE
    }

    /**
     * An empty value means the content must still be read from the image. That read runs on the IO
     * dispatcher before the result opens. A non-empty value comes from the multi-code picker and
     * is used as is.
     */
    internal fun pickBarcode(
        barcode: mivoza.Barcode,
        imageProxy: ImageProxy,
        image: InputImage,
        value: String
    ) {
        // 256 is the QR code format
        if (barcode.format == 256) {
            EventAnalytics.logEvent("scan_code_success", "qr")
        } else {
            EventAnalytics.logEvent("scan_code_success", "barcode")
        }
        if (value.isEmpty()) {
            lifecycleScope.launch(Dispatchers.IO) {
                val content = scanHelper.readBarcodeContent(barcode, image)
                realJumpScanResult(barcode, content, imageProxy)
            }
        } else {
            realJumpScanResult(barcode, value, imageProxy)
        }
    }

    internal fun hideFocusAnimation() {
        binding.flTakePhotoFocus.clearAnimation()
        binding.flTakePhotoFocus.visibility = View.GONE
    }

    /**
     * An explicit non-empty text wins. Otherwise the tip follows the selected tab, and positions
     * outside 0..2 leave the text unchanged.
     */
    internal fun showTip(text: String? = null) {
        if (!text.isNullOrEmpty()) {
            binding.tvScanTips.text = text
            return
        }
        when (binding.modeTabLayout.selectedTabPosition) {
            0 -> binding.tvScanTips.text = getString(R.string.scan_code_tip)
            1 -> binding.tvScanTips.text = getString(R.string.object_detect_tip)
            2 -> binding.tvScanTips.text = getString(R.string.count_num_tip)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindCamera(cameraProvider: ProcessCameraProvider) {
        // Without a back camera, the permission view is shown and nothing is bound.
        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        if (!cameraProvider.hasCamera(cameraSelector)) {
            binding.permissionView.visibility = View.VISIBLE
            return
        }
        ScanPageAnalytics.logAction("20_open_camera")
        // Falls back to rotation 0 when the preview view has no display yet.
        val rotation = binding.previewView.display?.rotation ?: 0
        val preview = Preview.Builder()
            .setTargetRotation(rotation)
            .build().also {
                it.setSurfaceProvider(binding.previewView.surfaceProvider)
            }
        androidx.camera.core.resolutionselector.ResolutionStrategy(Size(1280, 720), 4)
        val imageAnalysis = ImageAnalysis.Builder()
            .setTargetRotation(rotation)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        val imageCapture = ImageCapture.Builder()
            .setFlashMode(ImageCapture.FLASH_MODE_OFF)
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .build()
        this.imageCapture = imageCapture
        // Logs "scan_code" once per bind. A later detection resets the flag so it can log again.
        reportScanCodeOnce()
        val qrAnalyser = QRCodeAnalyser(
            this,
            { barcodes, imageProxy, image ->
                scanGuideDone = true
                handler.removeCallbacks(scanGuideTask)
                scanCodeReported = false
                if (singleScanMode) {
                    AppsFlyerAnalytics.logUserAction("scan_code", ScanApplication.application)
                    ScanPageAnalytics.logAction("30_scan_success")
                    ScanSuccessTracker.countScan()
                    ScanSuccessTracker.updateScanStats()
                    // With several codes in one frame, the overlay marks them all and waits for
                    // the user to choose. The frame stays open until pickBarcode is called with
                    // the chosen code.
                    if (barcodes.size > 1) {
                        binding.multiCodeView.addLocate(
                            image.rotationDegrees, image.mediaImage, image.width, image.height,
                            barcodes, this@ScannerFragment
                        )
                        binding.multiCodeView.setPickListener { barcode, value ->
                            pickBarcode(barcode, imageProxy, image, value)
                        }
                    } else {
                        val barcode = barcodes.firstOrNull()
                        if (barcode != null) {
                            pickBarcode(barcode, imageProxy, image, "")
                        } else {
                            // An empty result list still needs the frame closed, or analysis would
                            // receive no further frames.
                            imageProxy.close()
                        }
                    }
                } else {
                    AppsFlyerAnalytics.logUserAction("scan_code", ScanApplication.application)
                    ScanPageAnalytics.logAction("80_batch_scan_succeess")
                    val barcode = barcodes.firstOrNull()
                    if (barcode != null) {
                        // Duplicates are matched on both raw value and format. A code already in
                        // the list just releases its frame, so each code appears once per batch.
                        val existing = viewModel.qrHistory.firstOrNull {
                            it.rawValue == (barcode.rawValue ?: "") && it.format == barcode.format
                        }
                        if (existing == null) {
                            lifecycleScope.launch(Dispatchers.IO) {
                                // The snapshot entity is built on the IO dispatcher. The frame is
                                // closed after it is read, and the preview is updated back on the
                                // UI thread through post.
                                val entity = scanHelper.createBatchEntity(requireContext(), barcode, image)
                                imageProxy.close()
                                binding.ivMultiScanImage.post { addBatchPreview(entity) }
                            }
                        } else {
                            imageProxy.close()
                        }
                    } else {
                        imageProxy.close()
                    }
                    // Called after every batch frame, whatever the outcome, while a launched
                    // entity build may still be running.
                    analyser?.onAnalyzeFinish()
                }
            },
            { dark ->
                if (binding.lightButton.isSelected) {
                    return@QRCodeAnalyser
                }
                if (dark) {
                    if (binding.lightButton.visibility != View.VISIBLE) {
                        binding.lightButton.visibility = View.VISIBLE
                    }
                } else if (binding.lightButton.visibility != View.GONE) {
                    binding.lightButton.visibility = View.GONE
                }
            }
        )
        imageAnalysis.setAnalyzer(analysisExecutor, qrAnalyser)
        analyser = qrAnalyser
        try {
            // Clears earlier use cases so that rebinding, for example after a new permission
            // grant, does not conflict with a previous bind.
            cameraProvider.unbindAll()
            val camera = cameraProvider.bindToLifecycle(
                this,
                cameraSelector,
                preview,
                imageAnalysis,
                imageCapture
            )
            val cameraControl = camera.cameraControl
            val width = ScreenUtils.getScreenWidth().toFloat()
            val height = ScreenUtils.getScreenHeight().toFloat()
            val factory = SurfaceOrientedMeteringPointFactory(width, height)
            // The metering point is at the centre of a surface the size of the screen. Autofocus,
            // exposure and white balance all meter there and reset after 5 seconds.
            val point = factory.createPoint(width / 2, height / 2)
            val action = FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF)
                .addPoint(point, FocusMeteringAction.FLAG_AE)
                .addPoint(point, FocusMeteringAction.FLAG_AWB)
                .setAutoCancelDuration(5, TimeUnit.SECONDS).build()
            cameraControl.cancelFocusAndMetering()
            cameraControl.startFocusAndMetering(action)
            if (camera.cameraInfo.hasFlashUnit()) {
                // The torch is forced off on every bind, and the button and preference are reset
                // to match.
                ScanPreferences.setTorchOn(false)
                binding.lightButton.isSelected = false
                updateTorch(cameraControl)
            }
            this.cameraControl = cameraControl
            cameraBound = true
            val scaleListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    // Each pinch step moves the zoom by five times the change in scale. For
                    // example, from 1.0 with a factor of 1.1 it becomes 1.5; with 0.9 it becomes
                    // 0.5, then is raised to the minimum zoom.
                    val scaled = zoomRatio + (detector.scaleFactor - 1.0) * 5
                    val minZoom = camera.cameraInfo.zoomState.value?.minZoomRatio?.toDouble() ?: 1.0
                    // When the zoom state has no value, this is null, and the nullable coerceIn
                    // overload then applies no upper bound.
                    val maxZoom = camera.cameraInfo.zoomState.value?.maxZoomRatio?.toDouble()
                    zoomRatio = scaled.coerceIn(minZoom, maxZoom)
                    camera.cameraControl.setZoomRatio(zoomRatio.toFloat())
                    return true
                }
            }
            val scaleGestureDetector = ScaleGestureDetector(BaseApplication.application, scaleListener)
            // Returns true so the preview consumes every touch, and all gestures go to the pinch
            // detector.
            binding.previewView.setOnTouchListener { _, event ->
                scaleGestureDetector.onTouchEvent(event)
                true
            }
        } catch (e: Exception) {
            RemindToast.show2(BaseApplication.application.getString(R.string.fail), showIcon = false)
            return
        }
        binding.scanAnimView.bindLifecycle(this)
        binding.scanAnimView.start()
        scheduleScanGuide()
    }

    private fun hideDemoGuide() {
        binding.demoLightAnim.stopLighting()
        binding.demoGuide.visibility = View.GONE
    }

    private fun openAlbumScan() {
        val activity = activity ?: return
        // Opens the album for code scanning, tagged with the "scan" entrance.
        startActivity(Intent(activity, AlbumActivity::class.java).putExtra("action", "scan_code").putExtra("entrance", "scan"))
    }

    /**
     * The guide is skipped for good once it is done or has been shown 3 times, and the demo popup
     * is offered instead. Otherwise any pending task is replaced with a fresh 3 second delay.
     */
    private fun scheduleScanGuide() {
        if (scanGuideDone) {
            showDemoGuide(0)
            return
        }
        if (CacheManager.getInt(StorageKeys.SCAN_GUIDE_COUNT, 0) >= 3) {
            showDemoGuide(0)
            return
        }
        hideDemoGuide()
        handler.removeCallbacks(scanGuideTask)
        handler.postDelayed(scanGuideTask, 3000L)
    }

    /**
     * Positions other than 0 to 2 are ignored. Selecting a tab runs the tab listener set in
     * initView.
     */
    fun selectTab(position: Int) {
        when (position) {
            0 -> binding.modeTabLayout.getTabAt(0)?.select()
            1 -> binding.modeTabLayout.getTabAt(1)?.select()
            2 -> binding.modeTabLayout.getTabAt(2)?.select()
        }
    }

    override fun initView(bundle: Bundle?) {
        AppsFlyerAnalytics.logUserAction("05_scan_page", ScanApplication.application)
        binding.historyButton.setPressScaleEffect()
        // Without camera permission, a tap requests it and may lead to settings. With permission,
        // it toggles the button, stores the state and applies it if a camera is bound.
        binding.lightButton.setOnClickListener {
            ScanPageAnalytics.logAction("40_cli_light")
            if (!PermissionUtils.isGranted("android.permission.CAMERA")) {
                requestCameraPermission(true)
                return@setOnClickListener
            }
            binding.lightButton.isSelected = !binding.lightButton.isSelected
            ScanPreferences.setTorchOn(binding.lightButton.isSelected)
            cameraControl?.let { updateTorch(it) }
        }
        binding.scanPhotoButton.setOnClickListener {
            if (it.isFastClick()) {
                return@setOnClickListener
            }
            ScanPageAnalytics.logAction("50_cli_album")
            ScanPhotoAnalytics.logScanPhoto("10_cli_album")
            EventAnalytics.logEvent("scan_photo", "")
            AlbumPermissionHelper.requestPermissions(false) { openAlbumScan() }
        }
        binding.proButton.setOnClickListener {
            if (it.isFastClick()) {
                return@setOnClickListener
            }
            activity?.let { activity -> PurchaseActivity.start(activity, "main_page") }
        }
        binding.inputBarcodeButton.setOnClickListener {
            if (it.isFastClick()) {
                return@setOnClickListener
            }
            // Clipboard text is offered only if it is all digits and at least 5 long. For example,
            // "12345" qualifies, while "1234" and "12a45" do not. Read failures leave the text
            // empty.
            var clipboardText = ""
            runCatching {
                val text = ClipboardUtils.getText().toString()
                if (Pattern.compile("[0-9]*").matcher(text).matches() && text.length >= 5) {
                    clipboardText = text
                }
            }
            ScanPageAnalytics.logAction("60_cli_input_barcode")
            if (clipboardText.isNotEmpty()) {
                val dialog = BarcodeClipboardDialog.newInstance(clipboardText)
                dialog.setCallback { showInputBarcodeDialog(clipboardText) }
                dialog.showSafely(childFragmentManager)
            } else {
                showInputBarcodeDialog("")
            }
        }
        binding.permissionSettingButton.setOnClickListener {
            if (it.isFastClick()) {
                return@setOnClickListener
            }
            requestCameraPermission(true)
        }
        binding.lightButton.isSelected = ScanPreferences.isTorchOn()
        binding.singleButton.setOnClickListener {
            singleScanMode = true
            updateScanModeTab(true)
            resetBatch()
            // Passes the new mode flag to the analyser after the batch list has been reset.
            analyser?.setFinished(singleScanMode)
            binding.scanPhotoButton.visibility = View.VISIBLE
        }
        binding.batchButton.setOnClickListener {
            // Batch mode needs an active VIP state. Otherwise the purchase screen opens and the
            // current mode is kept.
            if (!VipInfoManager.instance().isVipActive()) {
                activity?.let { activity -> PurchaseActivity.start(activity, "batch_scan") }
                return@setOnClickListener
            }
            singleScanMode = false
            updateScanModeTab(false)
            resetBatch()
            analyser?.setFinished(singleScanMode)
            ScanPageAnalytics.logAction("70_cli_batch_scan")
        }
        binding.modeTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position = tab?.position ?: 0
                // Exactly one of the three tab panels is visible at a time.
                binding.flScanView.visibility = if (position == 0) View.VISIBLE else View.GONE
                binding.flScanItemView.visibility = if (position == 1) View.VISIBLE else View.GONE
                binding.flObjectCountView.visibility = if (position == 2) View.VISIBLE else View.GONE
                showTip()
                when (position) {
                    0 -> {
                        scheduleScanGuide()
                        // Only the scan tab resumes live analysis and the scan animation. The
                        // other tabs pause both and cancel the pending guide.
                        analyser?.setResumeAnalysis(true)
                        analyser?.setAnalysisEnabled(true)
                        binding.scanAnimView.start()
                    }

                    1 -> {
                        analyser?.setResumeAnalysis(false)
                        TakePhotoIdentifyAnalytics.logAction("10_page_show")
                        handler.removeCallbacks(scanGuideTask)
                        analyser?.setAnalysisEnabled(false)
                        binding.scanAnimView.stop()
                        val animation = AnimationUtils.loadAnimation(context, R.anim.take_photo_button_anim)
                        animation.interpolator = OvershootInterpolator()
                        animation.duration = 500L
                        binding.ivItemTakePhoto.startAnimation(animation)
                        // The first visit ever, as stored in preferences, shows the guide dialog,
                        // and the demo popup waits for its callback. Later visits show the popup
                        // at once.
                        if (!ScanPreferences.isDetectGuideShown()) {
                            hideDemoGuide()
                            ScanPreferences.setDetectGuideShown(true)
                            val dialog = ObjectDetectGuideDialog()
                            dialog.setCallback { showDemoGuide(1) }
                            dialog.showSafely(childFragmentManager)
                        } else {
                            showDemoGuide(1)
                        }
                    }

                    2 -> {
                        CountPageAnalytics.logCountPage("10_show_page")
                        analyser?.setResumeAnalysis(false)
                        handler.removeCallbacks(scanGuideTask)
                        analyser?.setAnalysisEnabled(false)
                        binding.scanAnimView.stop()
                        val animation = AnimationUtils.loadAnimation(context, R.anim.take_photo_button_anim)
                        animation.interpolator = OvershootInterpolator()
                        animation.duration = 500L
                        binding.ivCountTakePhoto.startAnimation(animation)
                        if (!ScanPreferences.isCountGuideShown()) {
                            hideDemoGuide()
                            ScanPreferences.setCountGuideShown(true)
                            val dialog = ObjectCountGuideDialog()
                            dialog.setCallback { showDemoGuide(2) }
                            dialog.showSafely(childFragmentManager)
                        } else {
                            showDemoGuide(2)
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        binding.ivMultiScanImage.setOnClickListener {
            if (it.isFastClick()) {
                return@setOnClickListener
            }
            // Opens the batch list only when entries are selected, passing the ids comma-joined.
            // For example, ids 3 and 7 become "3,7".
            if (viewModel.selectedIds.isEmpty()) {
                return@setOnClickListener
            }
            activity?.let { activity ->
                MultiScanListActivity.start(
                    activity,
                    viewModel.lastEntityId,
                    viewModel.selectedIds.joinToString(",")
                )
            }
        }
        binding.historyButton.setOnClickListener {
            activity?.let { activity -> HistoryListActivity.start(activity) }
        }
        binding.shopButton.setOnClickListener {
            activity?.let { activity -> IngredientStoreActivity.start(activity) }
        }
        binding.settingButton.setOnClickListener {
            activity?.let { activity -> SettingActivity.start(activity) }
        }
        binding.createButton.setOnClickListener {
            activity?.let { activity -> GenerateCodeActivity.start(activity) }
        }
        binding.itemTakePhotoButton.setPressScaleEffect()
        binding.itemTakePhotoButton.setOnClickListener {
            if (it.isFastClick()) {
                return@setOnClickListener
            }
            AppsFlyerAnalytics.logUserAction("identify_product", ScanApplication.application)
            AdLauncher.preload(ScanApplication.application, "ad_scenes_scan_enter_result")
            if (imageCapture == null) {
                RemindToast.show2(getString(R.string.fail), showIcon = false)
                return@setOnClickListener
            }
            // Disabled until the capture callback re-enables it, so a second tap cannot start
            // another capture.
            binding.itemTakePhotoButton.isEnabled = false
            showFocusAnimation()
            showTip(getString(R.string.taking_photo))
            TakePhotoIdentifyAnalytics.logAction("20_take_photo")
            val qrAnalyser = analyser
            if (qrAnalyser == null) {
                RemindToast.show2("Take photo fail")
                return@setOnClickListener
            }
            // The callback hides the focus frame, restores the tab tip and opens detection with
            // the captured path.
            qrAnalyser.takePhoto { path ->
                hideFocusAnimation()
                showTip()
                binding.itemTakePhotoButton.isEnabled = true
                activity?.let { activity -> ObjectDetectActivity.start(activity, path, "camera") }
            }
        }
        binding.itemPhotoButton.setOnClickListener {
            if (it.isFastClick()) {
                return@setOnClickListener
            }
            AlbumPermissionHelper.requestPermissions(false) {
                itemAlbumLauncher.launch(Intent(requireContext(), AlbumActivity::class.java).putExtra("action", "pick_photo").putExtra("entrance", "item"))
            }
        }
        binding.countPhotoButton.setOnClickListener {
            if (it.isFastClick()) {
                return@setOnClickListener
            }
            CountPageAnalytics.logCountPage("30_cli_image", currentCountMode())
            AlbumPermissionHelper.requestPermissions(false) {
                countAlbumLauncher.launch(Intent(requireContext(), AlbumActivity::class.java).putExtra("action", "pick_photo").putExtra("entrance", "count"))
            }
        }
        binding.countTakePhotoButton.setOnClickListener {
            if (it.isFastClick()) {
                return@setOnClickListener
            }
            if (imageCapture == null) {
                RemindToast.show2(getString(R.string.fail), showIcon = false)
                return@setOnClickListener
            }
            AdLauncher.preload(ScanApplication.application, "ad_scenes_scan_enter_result")
            AppsFlyerAnalytics.logUserAction("count_number", ScanApplication.application)
            CountPageAnalytics.logCountPage("20_take_photo", currentCountMode())
            showFocusAnimation()
            showTip(getString(R.string.taking_photo))
            val qrAnalyser = analyser
            if (qrAnalyser == null) {
                RemindToast.show2("Take photo fail")
                showTip()
                return@setOnClickListener
            }
            // This button is not disabled during capture. The count mode is read when the photo
            // arrives, not when the button was tapped.
            qrAnalyser.takePhoto { path ->
                hideFocusAnimation()
                showTip()
                activity?.let { activity ->
                    ObjectCountActivity.launchFromFile(activity, "", path, currentCountMode(), "camera")
                }
            }
        }
        // Tapping the popup runs that tab's demo and marks it as used, so showDemoGuide keeps it
        // hidden afterwards. On the scan tab, live analysis is paused first.
        binding.demoGuide.setOnClickListener {
            hideDemoGuide()
            when (binding.modeTabLayout.selectedTabPosition) {
                0 -> {
                    analyser?.setAnalysisEnabled(false)
                    demoShown["scan_code"] = false
                    scanDemoCode()
                    DemoPopupAnalytics.logAction("20_cli_demo", "scan")
                }

                1 -> {
                    demoShown["scan_item"] = false
                    jumpObjectDetect()
                    DemoPopupAnalytics.logAction("20_cli_demo", "indentify")
                }

                2 -> {
                    demoShown["object_count"] = false
                    openCountDemo()
                    DemoPopupAnalytics.logAction("20_cli_demo", "count")
                }
            }
        }
        ScanPageAnalytics.logAction("10_page_show")
        // The helper must be attached before any frame result or demo code reaches it.
        scanHelper.attach(ScanApplication.application, this)
        initEvent()
        binding.demoLightAnim.bindLifecycle(this)
        binding.countModeList.itemAnimator?.addDuration = 0L
        binding.countModeList.itemAnimator?.changeDuration = 0L
        binding.countModeList.itemAnimator?.moveDuration = 0L
        binding.countModeList.itemAnimator?.removeDuration = 0L
        // Removing the item animator makes selection changes in the mode list redraw without
        // animation.
        binding.countModeList.itemAnimator = null
        val layoutManager = CenterLayoutManager(ScanApplication.application, RecyclerView.HORIZONTAL, false)
        binding.countModeList.layoutManager = layoutManager
        // Tapping a mode scrolls it to the centre. The selection then changes through the scroll
        // listener when scrolling stops.
        countTabAdapter.setOnItemClickListener { position, _ ->
            binding.countModeList.smoothScrollToPosition(position)
        }
        countTabAdapter.setData(DemoData.countModes(ScanApplication.application))
        binding.countModeList.adapter = countTabAdapter
        binding.countModeList.addItemDecoration(CenterItemDecoration())
        val snapHelper = CenterSnapHelper()
        snapHelper.attachToRecyclerView(binding.countModeList)
        binding.countModeList.addOnScrollListener(CountModeScrollListener(snapHelper, layoutManager, this))
        runCatching {
            // Targets other than "item" and "count" are only reported and leave the scan tab
            // selected.
            val target = DeepLinkHandler.linkResults.value
            if (!target.isNullOrEmpty()) {
                // The event name records whether the link came from the deferred fetch.
                if (DeepLinkHandler.deferredLinkFetched) {
                    DeepLinkAnalytics.logDeepLink("open_deeplink_fb", target, true)
                } else {
                    DeepLinkAnalytics.logDeepLink("open_deeplink", target, true)
                }
                if (target == "item") {
                    binding.modeTabLayout.selectTab(binding.modeTabLayout.getTabAt(1))
                } else if (target == "count") {
                    binding.modeTabLayout.selectTab(binding.modeTabLayout.getTabAt(2))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the pending guide and stops the analysis thread. No frames can be analysed after
        // this, so the fragment cannot rebind its analyser.
        handler.removeCallbacks(scanGuideTask)
        analysisExecutor.shutdown()
    }

    override fun onPause() {
        super.onPause()
        // The guide is not shown while paused. onResume schedules it again if the camera is
        // already bound.
        handler.removeCallbacks(scanGuideTask)
    }

    override fun onResume() {
        super.onResume()
        if (PermissionUtils.isGranted("android.permission.CAMERA")) {
            binding.permissionView.visibility = View.GONE
            // The first resume with permission binds the camera. Later resumes refresh the tip,
            // clear the last photo preview, reschedule the guide and log the scan event.
            if (!cameraBound) {
                binding.previewView.post { setUpCamera() }
            } else {
                showTip()
                binding.takePhotoPreview.setImageDrawable(null)
                scheduleScanGuide()
                reportScanCodeOnce()
            }
        } else {
            binding.permissionView.visibility = View.VISIBLE
            val activity = activity
            if (activity != null) {
                // Once a request has been made and the system offers no rationale, the button
                // switches to the settings text and the extra tip is shown.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CAMERA") &&
                    cameraPermissionRequested
                ) {
                    binding.permissionSettingButton.text = getString(R.string.scan_pop_camera_dialog_go_settings_text)
                    binding.tvPermissionTip.visibility = View.VISIBLE
                } else {
                    binding.permissionSettingButton.text = getString(R.string.allow)
                    binding.tvPermissionTip.visibility = View.GONE
                }
            }
            // Auto-requests only when the guide screen has not recorded a grant and no cold-start
            // ad is showing. It happens once per instance and never opens settings.
            if (!GuideActivity.isCameraGranted() && !MainActivity.isColdStartAdShowing()) {
                CameraPermissionAnalytics.logAction("10_permission_show")
                if (!permissionAutoRequested) {
                    permissionAutoRequested = true
                    requestCameraPermission(false)
                }
            }
        }
    }

    private fun realJumpScanResult(barcode: mivoza.Barcode, value: String, imageProxy: ImageProxy) {
        // Launched on the lifecycle scope, whose default dispatcher is the main thread, so results
        // read on the IO dispatcher open on the main thread.
        lifecycleScope.launch {
            scanHelper.openScanResult(this@ScannerFragment, barcode, value, imageProxy)
        }
    }

    internal fun currentCountMode(): String {
        return countTabAdapter.selectedMode()
    }

    private fun initEvent() {
        // Observed with this fragment as owner, so updates stop when it is destroyed. VIP users
        // lose the pro button, and its animation is cancelled.
        VipInfoManager.instance().observeVipState().observe(this) {
            if (it) {
                binding.proButton.cancelAnimation()
                binding.proButton.visibility = View.GONE
            } else {
                binding.proButton.visibility = View.VISIBLE
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentScannerBinding {
        return FragmentScannerBinding.inflate(inflater, group, false)
    }

    // Keeps the count mode under the snap position selected
    private class CountModeScrollListener(
        private val snapHelper: CenterSnapHelper,
        private val layoutManager: CenterLayoutManager,
        private val fragment: ScannerFragment
    ) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Acts only when scrolling has settled. If no view is at the snap position, the
            // selection is left unchanged.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                return
            }
            val snapView = snapHelper.findSnapView(layoutManager) ?: return
            // The adapter position of the snapped view becomes the selected count mode, which
            // currentCountMode then returns.
            fragment.countTabAdapter.select(layoutManager.getPosition(snapView))
        }
    }
}
