/*
 * Shows the result screen for a newly created code. It takes the pending ScanResultInfoBean from
 * the shared ScanResultViewModel2, then either inserts raw text as a new database record or loads
 * an existing record by id. Both paths end in the DBViewModel observers, which draw the code as a
 * bitmap, scan that bitmap again with the ML Kit client to classify its content, and attach the
 * result fragment. Classification may rewrite barcodeInfo.format and persist it through
 * DBViewModel.update. The save button is wired only once detection ends, and saving republishes
 * the stored record as a by-id entry.
 */
package com.easy.scan.wallet.ui.activity.createcode

import pelsator.CreateCodeAnalytics
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FragmentUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.ad.AdShowManager
import com.easy.scan.wallet.bean.createcode.ScanResultInfoBean
import com.easy.scan.wallet.helper.BarcodeBitmapFactory
import com.easy.scan.wallet.helper.QrCodeRenderer
import com.easy.scan.wallet.manager.ScanBarcodeManager
import com.easy.scan.wallet.subscription.VipInfoManager
import com.easy.scan.wallet.ui.activity.BaseActivity
import com.easy.scan.wallet.ui.activity.ScanQRCodeActivity
import com.easy.scan.wallet.ui.fragment.createcode.GenerateQRResultFragment
import com.easy.scan.wallet.util.BarcodeTypes
import com.easy.scan.wallet.util.QRCodeUtils
import com.easy.scan.wallet.util.savePngPicToAlbum
import com.easy.scan.wallet.viewmodel.DBViewModel
import com.easy.scan.wallet.viewmodel.ScanResultViewModel
import com.easy.scan.wallet.viewmodel.ScanResultViewModel2
import com.easy.scan.wallet.widget.ScannerManager
import com.google.zxing.BarcodeFormat
import com.google.mlkit.vision.common.InputImage
import java.util.Locale
import kotlinx.coroutines.launch
import quina.ActivityResultQrBinding
import subside.ScanResult

class ResultQRActivity : BaseActivity<ActivityResultQrBinding>() {

    /**
     * Activity-scoped, so it outlives a configuration change; its insertedId is what saveRawResult
     * checks before inserting.
     */
    private val databaseViewModel by viewModels<DBViewModel>()
    private val scanResultViewModel by viewModels<ScanResultViewModel>()

    /**
     * Content label taken from the loaded record's format, then replaced by the scanner's value
     * type or a matched network name.
     */
    private var codeType: String = ""
    /**
     * Kept as is when the detected format is 256; otherwise replaced by the format's display name.
     */
    private var title: String = "QR Code"
    /**
     * Assigned in initView after the observers are registered. LiveData delivers to them only once
     * the activity is started, so showResultFragment runs after this is set.
     */
    private lateinit var resultFragment: GenerateQRResultFragment

    /**
     * First code found by the re-scan. It stays null until detection succeeds, so a rescan click
     * does nothing and a save posts null.
     */
    private var barcode: mivoza.Barcode? = null
    private var resultId = 0
    /**
     * The record on screen: filled from raw text before insertion, or replaced wholesale by the
     * record loaded by id.
     */
    private var barcodeInfo = ScanResult()
    private var generatedBitmap: Bitmap? = null
    /**
     * Bean read once at start; its source is carried into startSource when saving.
     */
    private var scanResultInfo: ScanResultInfoBean? = null

    private var lottieView: LottieAnimationView? = null
    /**
     * Captured at construction; onResume compares it with the live VIP state.
     */
    private var isVip = VipInfoManager.instance().isVipActive()


    /**
     * The exit ad is requested and the activity finishes straight away, without waiting for the
     * ad.
     */
    private fun onBackClick() {
        showExitAd()
        finish()
    }

    override fun inflateBinding(): ActivityResultQrBinding {
        return ActivityResultQrBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (!VipInfoManager.instance().isVipActive()) {
            // FLAG_SECURE blocks screenshots and screen recording for non-VIP users.
            window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        BarUtils.setStatusBarColor(this, resources.getColor(R.color.white))
        BarUtils.addMarginTopEqualStatusBarHeight(binding.root)
        // Observers are registered before initData starts the insert or the load that feeds them.
        observeData()
        initData()
        initEvent()
        resultFragment = GenerateQRResultFragment.newInstance()
        CreateCodeAnalytics.logAction("50_create_success")
        AdShowManager.showAd(this, "ad_scenes_create_enter_result")
        onBackPressedDispatcher.addCallback {
            showExitAd()
            finish()
        }
    }

    private fun initEvent() {
        binding.backButton.setOnClickListener { onBackClick() }
        binding.showInfoText.setOnClickListener { onRescanClick() }
    }

    private fun initData() {
        // Defaults to 0; it is overwritten when loading by id, and again by updateResultId after
        // an insert.
        resultId = intent?.extras?.getInt("result_id") ?: 0
        // Read once. A null value matches neither branch, so nothing is loaded and the container
        // stays empty.
        val info = ScanResultViewModel2.obtain().getResult().value
        scanResultInfo = info
        binding.typeTitleText.text = scanResultInfo?.codeTitle
        // Data coming from the create flow is saved as a new record; anything else is loaded by id
        if (info != null && info.dataFrom == ScanResultInfoBean.FromRaw) {
            // Set before saveRawResult because that method checks barcodeType to decide the stored
            // format.
            barcodeInfo.barcodeType = info.format
            saveRawResult(info.raw)
        } else {
            info?.let {
                resultId = it.resultId
                getDbViewModel().getResultById(it.resultId)
            }
        }
    }

    private fun onBarcodeParsed() {
        syncDone()
    }

    private fun onRescanClick() {
        // Does nothing until detection has set barcode; otherwise the barcode is handed to
        // ScanBarcodeManager before the scanner screen opens.
        lifecycleScope.launch {
            barcode?.let {
                ScanBarcodeManager.fromInputBarcode(it)
                ScanQRCodeActivity.start(this@ResultQRActivity)
            }
        }
    }

    private fun showExitAd() {
        AdShowManager.showAd(this, "ad_scenes_create_exit_result")
    }

    private fun onSaveClick() {
        // Only runs when the fragment has a bitmap, and the follow-up runs only when saving to the
        // album returns non-null.
        resultFragment.currentBitmap()?.let { bitmap ->
            lifecycleScope.launch {
                savePngPicToAlbum(bitmap)?.let {
                    scanResultViewModel.postBarcode(barcode)
                    // Replaces the shared bean with one that points at the stored record id, so
                    // the next screen loads by id instead of inserting again. startSource keeps
                    // the original source and source becomes 50.
                    val scanResultInfoBean = ScanResultInfoBean()
                    scanResultInfoBean.dataFrom = ScanResultInfoBean.FromResultId
                    scanResultInfoBean.resultId = barcodeInfo.id
                    scanResultInfoBean.format = barcodeInfo.barcodeType
                    scanResultInfoBean.startSource = scanResultInfo?.source ?: 0
                    scanResultInfoBean.source = 50
                    scanResultInfoBean.barcode = barcode
                    ScanResultViewModel2.obtain().updateResult(scanResultInfoBean)
                }
            }
        }
    }

    private fun saveRawResult(rawText: String?) {
        // Null or blank text inserts nothing, so neither observer fires and the screen stays
        // empty.
        rawText?.let { raw ->
            if (raw.isNotBlank()) {
                barcodeInfo.createTime = System.currentTimeMillis()
                barcodeInfo.format = QRCodeUtils.parse(raw).type
                barcodeInfo.rawValue = raw
                // Everything that is not a QR code is stored as a plain barcode
                if (barcodeInfo.barcodeType != 256) {
                    barcodeInfo.format = "Barcode"
                }
                // A recreated screen keeps the ViewModel's inserted id, so the record is not inserted twice.
                if (getDbViewModel().insertedId.value == null) getDbViewModel().insertResult(barcodeInfo)
            }
        }
    }

    private fun observeData() {
        getDbViewModel().insertedId.observe(this) { id ->
            barcodeInfo.id = id.toInt()
            updateResultId(barcodeInfo.id)
            generatedBitmap = generateBitmap(barcodeInfo.rawValue, BarcodeTypes.toBarcodeFormat(barcodeInfo.barcodeType))
            generatedBitmap?.let { barcodeDetect(it) }
            showResultFragment()
        }
        // The loaded record replaces barcodeInfo entirely, including its id, format and rawValue.
        getDbViewModel().resultById.observe(this) { record ->
            record.let { barcodeInfo = it }
            generatedBitmap = generateBitmap(barcodeInfo.rawValue, BarcodeTypes.toBarcodeFormat(barcodeInfo.barcodeType))
            generatedBitmap?.let { barcodeDetect(it) }
            // Only the load path sets codeType here; the insert path gets it from detection.
            codeType = barcodeInfo.format
            showResultFragment()
        }
    }

    /**
     * Both callers pass barcodeInfo.rawValue as content, together with the format mapped from
     * barcodeType.
     */
    private fun generateBitmap(content: String, format: BarcodeFormat): Bitmap? {
        // QR codes are drawn with a margin of 1. Other formats use the renderer's default size.
        return if (format == BarcodeFormat.QR_CODE) {
            QrCodeRenderer().apply {
                this.content = barcodeInfo.rawValue
                margin = 1
            }.renderQrCode()
        } else {
            QrCodeRenderer().apply { this.content = content }.renderBarcode(format)
        }
    }

    /**
     * Called from both observers. The displayed image comes from BarcodeBitmapFactory, not
     * generatedBitmap; if render returns null, the fragment is added without an image.
     */
    private fun showResultFragment() {
        FragmentUtils.add(supportFragmentManager, resultFragment, R.id.fl_scan_result_container)
        BarcodeBitmapFactory.render(barcodeInfo)?.run {
            if (BarcodeTypes.toBarcodeFormat(barcodeInfo.barcodeType) == BarcodeFormat.QR_CODE) {
                resultFragment.showQrBitmap(this)
            } else {
                resultFragment.showBarcodeBitmap(this)
            }
        }
    }

    /**
     * The title is the display name for a type other than 256, or a resource chosen from the
     * record's content. The save listener is attached only here, so a save tap before detection
     * ends does nothing.
     */
    private fun syncDone() {
        if (barcodeInfo.barcodeType != 256) {
            setTitle(BarcodeTypes.toDisplayName(barcodeInfo.barcodeType))
        } else {
            setTitle(resources.getString(QRCodeUtils.getTitleRes(barcodeInfo)))
        }
        binding.saveText.setOnClickListener { onSaveClick() }
    }

    private fun updateResultId(newId: Int) {
        resultId = newId
    }

    private fun getDbViewModel(): DBViewModel = databaseViewModel

    /**
     * Draws the source at the top-left of a transparent 800x800 ARGB canvas. A 400x400 code fills
     * the top-left quarter; anything beyond 800 px is cropped.
     */
    private fun generateBitmapFor800x800(originBitmap: Bitmap): Bitmap {
        val width = 800
        val height = 800
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(originBitmap, 0f, 0f, null)
        canvas.apply {
            save()
            restore()
        }
        return result
    }

    // Scans the generated image again to classify the code it contains
    private fun barcodeDetect(bitmap: Bitmap) {
        // Rotation 0 is passed because the bitmap is generated upright.
        val bigBitmap = generateBitmapFor800x800(bitmap)
        val image = InputImage.fromBitmap(bigBitmap, 0)
        ScannerManager.get().client.process(image)
            .addOnSuccessListener { barcodes ->
                if (barcodes.isNotEmpty()) {
                    // Only the first of several detected codes is used.
                    barcode = barcodes.first()
                    barcode?.run {
                        codeType = QRCodeUtils.typeNameOf(barcode?.valueType)
                        title = if (barcode?.format == 256) {
                            title
                        } else {
                            BarcodeTypes.toDisplayName(barcode!!.format)
                        }
                        // The first matching branch wins. Book replaces the format only when the
                        // stored format was Product, and Food just keeps its format as codeType.
                        // The link checks run on the raw value in the order Facebook, Twitter,
                        // Instagram, Viber, WhatsApp, and each match is persisted through update.
                        if (QRCodeUtils.typeNameOf(barcode?.valueType) == "Book" && barcodeInfo.format == "Product") {
                            barcodeInfo.format = QRCodeUtils.typeNameOf(barcode!!.valueType)
                            getDbViewModel().update(barcodeInfo)
                        } else if (barcodeInfo.format == "Food") {
                            codeType = barcodeInfo.format
                        } else if (QRCodeUtils.isFacebook(barcodeInfo.rawValue)) {
                            barcodeInfo.format = "Facebook"
                            codeType = barcodeInfo.format
                            getDbViewModel().update(barcodeInfo)
                        } else if (QRCodeUtils.isTwitter(barcodeInfo.rawValue)) {
                            barcodeInfo.format = "Twitter"
                            codeType = barcodeInfo.format
                            getDbViewModel().update(barcodeInfo)
                        } else if (QRCodeUtils.isInstagram(barcodeInfo.rawValue)) {
                            barcodeInfo.format = "Instagram"
                            codeType = barcodeInfo.format
                            getDbViewModel().update(barcodeInfo)
                        } else if (QRCodeUtils.isViber(barcodeInfo.rawValue)) {
                            barcodeInfo.format = "Viber"
                            codeType = barcodeInfo.format
                            getDbViewModel().update(barcodeInfo)
                        } else if (QRCodeUtils.isWhatsApp(barcodeInfo.rawValue)) {
                            barcodeInfo.format = "WhatsApp"
                            codeType = barcodeInfo.format
                            getDbViewModel().update(barcodeInfo)
                        }
                    }
                    // The save button is wired once detection finishes, whether or not a code is
                    // found.
                    onBarcodeParsed()

                    if (scanResultInfo?.dataFrom == ScanResultInfoBean.FromRaw && barcodeInfo.barcodeType != 256) {
                        BarcodeTypes.toDisplayName(barcodeInfo.barcodeType).lowercase(Locale.ROOT).replace(" ", "")
                    }
                } else {
                    onBarcodeParsed()
                }
            }
            .addOnFailureListener {
                // A failed scan still wires save and the title, so the screen stays usable without
                // classification.
                onBarcodeParsed()
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        generatedBitmap = null
    }

    override fun onResume() {
        super.onResume()
        // Only a change from non-VIP to VIP is handled; the FLAG_SECURE added in initView is not
        // cleared here.
        if (!isVip && isVip != VipInfoManager.instance().isVipActive()) {
            isVip = true
            lottieView?.visibility = View.GONE
        }
    }
}
