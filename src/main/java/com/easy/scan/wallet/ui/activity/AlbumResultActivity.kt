/*
 * Shows a gallery photo, shrunk for display, and lets the user scan it for a QR code or barcode or
 * try one of three built-in demo barcodes. A decoded scan goes to ScanBarcodeManager and opens
 * ScanQRCodeActivity. When nothing decodes, the path goes to HomeScannerViewModel for upload, and
 * the answer comes back through resultFlow to initEvent, which opens ObjectDetectActivity or shows
 * a toast. The loadingDialog field links the two halves: uploadImage stores the dialog so the flow
 * collector can dismiss it. initEvent starts at the top of initView, before any click can start an
 * upload.
 */
package com.easy.scan.wallet.ui.activity

import pelsator.AppsFlyerAnalytics
import pelsator.EventAnalytics
import pelsator.ScanPhotoAnalytics
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ImageUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.ScanApplication
import com.easy.scan.wallet.camera_analyze.ImageAnalyzer
import com.easy.scan.wallet.manager.ScanBarcodeManager
import com.easy.scan.wallet.ui.dialog.LoadingDialog
import com.easy.scan.wallet.ui.fragment.main.HomeScannerViewModel
import com.easy.scan.wallet.util.QrBitmapGenerator
import com.easy.scan.wallet.util.setPressScaleEffect
import com.easy.scan.wallet.widget.RemindToast
import com.google.zxing.BarcodeFormat
import com.bribeza.base.app.BaseApplication
import quina.ActivityAlbumResultBinding
import com.easy.scan.wallet.util.isFastClick
import com.easy.scan.wallet.util.showSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlbumResultActivity : BaseActivity<ActivityAlbumResultBinding>() {

    /**
     * Read once, on first use. It is an empty string when the intent or the extra is missing, and
     * onDetectClick treats that as a failed load.
     */
    private val path by lazy {
        intent?.getStringExtra(EXTRA_PATH) ?: ""
    }

    /**
     * Set only by uploadImage. While it is null, the dismiss in initEvent does nothing.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Holds the shrunk preview and is written from the IO coroutine in initBitmap.
     */
    private var bitmap: Bitmap? = null

    /**
     * Used by scanPhoto to queue the dialog dismiss and navigation on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val viewModel: HomeScannerViewModel by viewModels()

    override fun inflateBinding() = ActivityAlbumResultBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarColor(this, 0)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.backButton)
        initEvent()

        binding.backButton.setOnClickListener { finish() }

        binding.scanButton.setPressScaleEffect()
        binding.scanButton.setOnClickListener { onDetectClick(it) }

        // Decoding runs on IO, so the loading bar stays visible until the bitmap arrives.
        initBitmap(path)

        // Each demo view carries a fixed EAN-13 string that onDemoClick uses for its analytics
        // label and detectBarcodeByCode turns into an image.
        setDemoClick(binding.ivDemo1, "8000500310427")
        setDemoClick(binding.ivDemo2, "8901030869013")
        setDemoClick(binding.ivDemo3, "9788535928358")
    }

    private fun onDetectClick(v: View) {
        if (v.isFastClick()) {
            return
        }
        // Returns before any dialog is shown, so no dialog is left open on this path.
        if (path.isEmpty()) {
            RemindToast.show2(getString(R.string.load_photo_fail), success = false)
            return
        }
        scanPhoto()
    }

    private fun setDemoClick(view: View, code: String) {
        view.setPressScaleEffect()
        view.setOnClickListener { onDemoClick(code, it) }
    }

    private fun onDemoClick(code: String, it: View) {
        if (it.isFastClick()) {
            return
        }
        // A code not listed here logs nothing but is still detected below.
        when (code) {
            "8000500310427" -> {
                ScanPhotoAnalytics.logScanPhoto("31_cli_demo", "food")
            }

            "9788535928358" -> {
                ScanPhotoAnalytics.logScanPhoto("31_cli_demo", "book")
            }

            "8901030869013" -> {
                ScanPhotoAnalytics.logScanPhoto("31_cli_demo", "product")
            }
        }
        detectBarcodeByCode(code)
    }

    private fun scanPhoto() {
        // The dialog cannot be cancelled by the user. It is dismissed either by the posted block
        // below or, after an upload, by initEvent.
        val progressDialog = LoadingDialog.newInstance()
        progressDialog.isCancelable = false
        progressDialog.showSafely(supportFragmentManager)
        lifecycleScope.launch {
            ImageAnalyzer.detectImageQRAndShot(path) { result, qrPath ->
                if (result == null) {
                    ScanPhotoAnalytics.logScanPhoto("34_scan_fail")
                    ScanPhotoAnalytics.logScanPhoto("40_identify_photo")
                    uploadImage(path, progressDialog)
                    return@detectImageQRAndShot
                }
                AppsFlyerAnalytics.logUserAction("scan_photo", ScanApplication.application)
                // 256 is the QR code format
                if (result.format == 256) {
                    EventAnalytics.logEvent("scan_photo_success", "qr")
                } else {
                    EventAnalytics.logEvent("scan_photo_success", "barcode")
                }
                ScanPhotoAnalytics.logScanPhoto("33_scan_success")
                lifecycleScope.launch(Dispatchers.Main) {
                    ScanBarcodeManager.albumScanSuccess(result, qrPath)
                    // The dismiss and navigation are queued on the main looper and run after
                    // albumScanSuccess returns.
                    handler.post {
                        progressDialog.dismissAllowingStateLoss()
                        ScanQRCodeActivity.start(this@AlbumResultActivity)
                    }
                }
            }
        }
    }

    /**
     * The job from uploadUrl is tied to the dialog, so dismissing the dialog also cancels the
     * request. Any exception here is swallowed by runCatching.
     */
    private fun uploadImage(path: String, progressDialog: LoadingDialog) {
        runCatching {
            val job = viewModel.uploadUrl(path)
            progressDialog.setOnDismissListener {
                runCatching {
                    job.cancel()
                }
            }
            // This lets initEvent's collector dismiss this same dialog when the result arrives.
            loadingDialog = progressDialog
        }
    }

    /**
     * The demo renders the code as an EAN_13 image with a caption, then passes that image through
     * detectImageQR. The demo therefore uses the same detector as a real photo.
     */
    private fun detectBarcodeByCode(code: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            val bitMap = QrBitmapGenerator.generateQrWithCaption(
                BaseApplication.application,
                code,
                BarcodeFormat.EAN_13,
                150,
                40,
                false,
            )
            ImageAnalyzer.detectImageQR(bitMap) { barcode ->
                if (barcode == null) {
                    RemindToast.show2(getString(R.string.fail))
                } else {
                    // This uses lifecycleScope's default main dispatcher, because the activity is
                    // started from here.
                    lifecycleScope.launch {
                        ScanBarcodeManager.albumDemoSuccess(barcode)
                        ScanQRCodeActivity.start(this@AlbumResultActivity)
                    }
                }
            }
        }
    }

    /**
     * Uses a two-pass decode: bounds first, then pixels. Any exception, or a null second decode,
     * leaves the loading bar showing.
     */
    private fun initBitmap(path: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            // 加载图片
            runCatching {
                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
                // Decode the image with inJustDecodeBounds to get the image size
                // but not the image itself
                BitmapFactory.decodeFile(path, options)
                val width = options.outWidth
                val height = options.outHeight
                // The checks are strict. A 1200x1200 image decodes at full size, while a 1000x1300
                // image is sampled because its height exceeds 1200.
                if (width > 1200 || height > 1200) {
                    options.inJustDecodeBounds = false
                    options.inSampleSize = ImageUtils.calculateInSampleSize(options, 1200, 1200)
                } else {
                    options.inJustDecodeBounds = false
                }
                // Decode the actual image with the calculated inSampleSize
                BitmapFactory.decodeFile(path, options)?.let {
                    bitmap = it
                    withContext(Dispatchers.Main) {
                        binding.loadingBar.visibility = View.GONE
                        binding.photoView.setBitmap(it)
                    }
                }
            }
        }
    }

    /**
     * Each emission pairs the uploaded file path (first) with the returned image URL (second). An
     * empty URL means nothing was recognised.
     */
    private fun initEvent() {
        lifecycleScope.launch {
            viewModel.resultFlow
                .collect {
                    val uploadFilePath: String = it.first
                    val imageUrl: String = it.second
                    withContext(Dispatchers.Main) {
                        loadingDialog?.dismissAllowingStateLoss()
                        if (imageUrl.isNotEmpty()) {
                            ScanPhotoAnalytics.logScanPhoto("50_into_result_page")
                            // The detection record is written on IO before ObjectDetectActivity
                            // opens, with "gallery_demo" as its source.
                            lifecycleScope.launch(Dispatchers.IO) {
                                ScanBarcodeManager.insertObjectDetectInfo(uploadFilePath, imageUrl)
                                withContext(Dispatchers.Main) {
                                    ObjectDetectActivity.start(
                                        this@AlbumResultActivity,
                                        imageUrl,
                                        "gallery_demo"
                                    )
                                }
                            }
                        } else {
                            RemindToast.show2(getString(R.string.no_qr_code_found), success = false)
                        }
                    }
                }
        }
    }

    companion object {
        /**
         * Passes the image path under EXTRA_PATH, which the lazy path property reads back.
         */
        fun start(context: Context, path: String) {
            val intent = Intent(context, AlbumResultActivity::class.java)
            intent.putExtra(EXTRA_PATH, path)
            context.startActivity(intent)
        }

        private const val EXTRA_PATH = "path"

    }
}
