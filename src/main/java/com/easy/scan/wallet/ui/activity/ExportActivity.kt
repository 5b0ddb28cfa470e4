/*
 * Lets the user export a scanned product's details as a JPEG saved to the gallery, or as a TXT or
 * PDF file handed to ShareUtils for sharing. Input reaches the screen through companion statics:
 * start stores the product info before launching, setBitmap must have stored the image before a
 * JPG save, and the barcode is read from ScanBarcodeManager at click time. initView wires the
 * buttons, hides the banner once VIP becomes active, and loads a collapsible banner. The image
 * save runs on the IO dispatcher as saveJob, and onDestroy recycles the shared bitmap only after
 * that job is done.
 */
package com.easy.scan.wallet.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.BarUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.ScanApplication
import com.easy.scan.wallet.ad.AdBannerHelper
import com.easy.scan.wallet.ad.AdShowManager
import com.easy.scan.wallet.data.response.NewProductInfoResponseV2
import com.easy.scan.wallet.helper.ExportHelper
import com.easy.scan.wallet.helper.PdfExportHelper
import com.easy.scan.wallet.manager.ScanBarcodeManager
import com.easy.scan.wallet.subscription.VipInfoManager
import com.easy.scan.wallet.util.ShareUtils
import com.easy.scan.wallet.util.AlbumPermissionHelper
import com.easy.scan.wallet.util.setPressScaleEffect
import com.easy.scan.wallet.widget.RemindToast
import com.google.android.gms.ads.AdView
import com.itextpdf.layout.Document
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import quina.ActivityExportBinding
import pelsator.ScanResultAnalytics
import adjective.AdUnitIds
import com.easy.scan.wallet.util.isFastClick
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ExportActivity : BaseActivity<ActivityExportBinding>() {

    companion object {
        /**
         * Held statically, so it outlives any single instance until onDestroy clears it; when
         * null, the JPG export shows a failure toast.
         */
        private var bitmap: Bitmap? = null
        private var productInfo: NewProductInfoResponseV2? = null

        /**
         * The product info is stored in the companion rather than the intent, and only the source
         * string travels as an extra.
         */
        fun start(context: Context, fromSource: String, data: NewProductInfoResponseV2) {
            setProductInfo(data)
            val intent = Intent(context, ExportActivity::class.java)
            intent.putExtra("from_source", fromSource)
            context.startActivity(intent)
        }

        fun getProductInfo(): NewProductInfoResponseV2? {
            return productInfo
        }

        fun setProductInfo(v: NewProductInfoResponseV2?) {
            productInfo = v
        }

        fun setBitmap(bitmap: Bitmap?) {
            this.bitmap = bitmap
        }
    }

    /**
     * Lazy so the intent is read on first use; a missing extra becomes an empty string for the
     * analytics calls.
     */
    private val fromSource: String by lazy {
        intent.getStringExtra("from_source") ?: ""
    }

    /**
     * Kept so onDestroy can wait for an unfinished write before recycling the bitmap.
     */
    private var saveJob: Job? = null

    override fun inflateBinding(): ActivityExportBinding {
        return ActivityExportBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        AdShowManager.showAd(this, "ad_scenes_enter_export_page")
        BarUtils.setStatusBarColor(this, 0)


        // The status bar color is set to 0 above, so the back button gets a top margin equal to
        // the status bar height to stay clear of it.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.backButton)
        setupClickListeners()
        observeVipStatus()
        loadBannerAd()
    }

    private fun setupClickListeners() {
        binding.backButton.setOnClickListener {
            finish()
        }


        binding.exportJpgButton.setPressScaleEffect()
        binding.exportJpgButton.setOnClickListener {
            // Drops rapid repeat taps so one press cannot start two exports.
            if (it.isFastClick()) {
                return@setOnClickListener
            }
            ScanResultAnalytics.logScanResult("40_save_img", fromSource)
            // saveImg runs only from the permission callback, so the file is never written before
            // album access is granted.
            AlbumPermissionHelper.requestPermissions {
                saveImg()
            }
        }
        binding.exportTxtButton.setPressScaleEffect()
        binding.exportTxtButton.setOnClickListener {
            if (it.isFastClick()) {
                return@setOnClickListener
            }
            ScanResultAnalytics.logScanResult("32_cli_txt", fromSource)
            val bar = ScanBarcodeManager.barcode
            // Both the current barcode and the stored product info are required; either one
            // missing ends the click with a failure toast.
            if (bar == null) {
                RemindToast.show2(getString(R.string.download_information_fail))
                return@setOnClickListener
            }

            val product = productInfo
            if (product == null) {
                RemindToast.show2(getString(R.string.download_information_fail))
                return@setOnClickListener
            }

            // Launched in lifecycleScope so the work is cancelled if the activity is destroyed;
            // when closeTXT returns null, nothing is shared and no message is shown.
            lifecycleScope.launch {
                val exportContent = StringBuilder()
                exportContent.append(ExportHelper.exportTXT(this@ExportActivity, bar, productInfo))
                val textFile = ExportHelper.closeTXT(exportContent.toString())
                if (textFile == null) {
                    return@launch
                }
                ShareUtils.shareFile(this@ExportActivity, textFile)
            }
        }
        binding.exportPdfButton.setPressScaleEffect()
        binding.exportPdfButton.setOnClickListener {
            if (it.isFastClick()) {
                return@setOnClickListener
            }
            ScanResultAnalytics.logScanResult("31_cli_pdf", fromSource)

            val bar = ScanBarcodeManager.barcode
            if (bar == null) {
                RemindToast.show2(getString(R.string.download_information_fail))
                return@setOnClickListener
            }

            val product = productInfo
            if (product == null) {
                RemindToast.show2(getString(R.string.download_information_fail))
                return@setOnClickListener
            }

            // Non-VIP users are sent to the purchase screen with the "export_file" source, and the
            // export is not resumed when they return.
            if (!VipInfoManager.instance().isVipActive()) {
                PurchaseActivity.start(this@ExportActivity, "export_file")
                return@setOnClickListener
            }

            lifecycleScope.launch {
                // The document must be created, filled by exportPDF, then closed in that order;
                // closeDocument gives the finished file or null.
                val pdfDocument: Document = PdfExportHelper.createDocument()
                PdfExportHelper.exportPDF(this@ExportActivity, bar, productInfo, pdfDocument)
                val pdfFile = PdfExportHelper.closeDocument(pdfDocument)
                if (pdfFile == null) {
                    return@launch
                }
                ShareUtils.shareFile(binding.exportTxtButton.context, pdfFile)
            }
        }

        binding.exportWordButton.setPressScaleEffect()
        binding.exportWordButton.setOnClickListener {
            if (it.isFastClick()) {
                return@setOnClickListener
            }

            val bar = ScanBarcodeManager.barcode
            if (bar == null) {
                RemindToast.show2(getString(R.string.download_information_fail))
                return@setOnClickListener
            }

            val product = productInfo
            if (product == null) {
                RemindToast.show2(getString(R.string.download_information_fail))
                return@setOnClickListener
            }
        }
    }

    private fun loadBannerAd() {
        val adView = AdView(this)
        // The banner size is an inline adaptive size built from the available width in dp.
        val s = AdBannerHelper.inlineAdaptiveSize(AdBannerHelper.availableWidthDp(applicationContext, 0), 100)
        AdBannerHelper.loadCollapsibleBanner(
            this,
            adView,
            binding.bannerAdContainer,
            s,
            AdUnitIds.bannerAdUnit,
            "baner_l_colla", "ad_scenes_export_page_banner"
        )
    }

    private fun saveImg() {
        // Copied to a local so onDestroy clearing the static field does not affect a write already
        // in progress.
        val bitmap = ExportActivity.bitmap
        if (bitmap == null) {
            RemindToast.show2(getString(R.string.fail))
            return
        }
        saveJob = lifecycleScope.launch(Dispatchers.IO) {
            // Names come from the current time in milliseconds, such as
            // BarcodeCatcher_<millis>.jpg in the public DCIM folder.
            val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).path
            val file = File(path, "BarcodeCatcher_${System.currentTimeMillis()}.jpg")
            try {
                // JPEG quality is 90; a false return from compress is turned into an IOException
                // so the same catch block reports it.
                FileOutputStream(file.absolutePath).use { out ->
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                        throw IOException()
                    }
                    out.flush()
                }
            } catch (_: Exception) {
                // The coroutine runs on IO, so the toast is switched to the main thread before it
                // is shown.
                withContext(Dispatchers.Main) {
                    RemindToast.show2(ScanApplication.application.getString(R.string.fail))
                }
                return@launch
            }
            // let the media scanner pick up the new image so it shows in the gallery
            val paths = arrayOf(file.absolutePath)

            // The scan callback is empty, so the success toast below is shown without waiting for
            // the scan to finish.
            MediaScannerConnection.scanFile(ScanApplication.application, paths, null) { _, _ -> }
            withContext(Dispatchers.Main) {
                RemindToast.show2(ScanApplication.application.getString(R.string.save_to_gallery))
            }
        }
    }

    override fun onDestroy() {
        // On a configuration change the static bitmap is left alone so the recreated activity can
        // still save it.
        if (!isChangingConfigurations) {
            runCatching {
                val b = bitmap
                bitmap = null
                val job = saveJob
                // If a save is still running, recycling is deferred until the job completes so
                // compress never reads a recycled bitmap.
                if (job != null && !job.isCompleted) {
                    job.invokeOnCompletion { runCatching { b?.recycle() } }
                } else {
                    b?.recycle()
                }
            }
        }
        super.onDestroy()
    }

    private fun observeVipStatus() {
        // Observed with this activity as the lifecycle owner; the banner is only ever hidden here
        // and is not shown again if VIP later becomes inactive.
        VipInfoManager.instance().observeVipState().observe(this) {
            if (it) {
                binding.bannerAdContainer.visibility = View.GONE
            }
        }
    }
}
