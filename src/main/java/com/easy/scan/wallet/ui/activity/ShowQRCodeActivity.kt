/*
 * initView copies the current code's raw value and format into fields, picks QR or barcode mode
 * from the format, and fills the colour strip. Every later colour change goes through selectColor,
 * which stores the choice and redraws through renderCode. renderCode draws off the main thread and
 * cancels any earlier draw, so only the latest colour ends up in codeBitmap and on screen.
 * saveCode writes whatever codeBitmap holds at the moment of the tap. unlockColorList holds the
 * colours unlocked here and is shared with the full-palette popup.
 */
package com.easy.scan.wallet.ui.activity

import adjective.AdUnitIds
import adjective.ProductCatalog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.ad.AdBannerHelper
import com.easy.scan.wallet.bean.ColorInfo
import com.easy.scan.wallet.manager.ScanBarcodeManager
import com.easy.scan.wallet.subscription.VipInfoManager
import com.easy.scan.wallet.ui.adapter.ColorSelectorAdapter
import com.easy.scan.wallet.ui.dialog.ChangeBarcodeColorDialog
import com.easy.scan.wallet.ui.window.ColorSelectorPopupWindow
import com.easy.scan.wallet.util.QrBitmapGenerator
import com.easy.scan.wallet.util.savePngPicToAlbum
import com.easy.scan.wallet.util.showSafely
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import quina.ActivityShowQrCodeBinding

/**
 * Shows the current code of ScanBarcodeManager (a scanned or a just-created one) drawn large, in a
 * colour the user picks, and saves it to the gallery. VIP colours need VIP, or an unlock through
 * ChangeBarcodeColorDialog (purchase or rewarded ad) that lasts while this screen is open.
 */
class ShowQRCodeActivity : BaseActivity<ActivityShowQrCodeBinding>() {

    private val colorAdapter = ColorSelectorAdapter()
    /**
     * Colours unlocked through the dialog, matched by id; they live only as long as this activity
     * instance.
     */
    private val unlockColorList = mutableSetOf<ColorInfo>()
    /**
     * Starts on the first palette entry, which matches selectedPosition 0.
     */
    private var selectedColor: ColorInfo = ProductCatalog.colorPalette.first()
    private var selectedPosition = 0
    /**
     * The last drawn code; null until the first draw ends, or after a draw fails.
     */
    private var codeBitmap: Bitmap? = null
    /**
     * Kept so that a new colour can cancel a draw that is still running.
     */
    private var renderJob: Job? = null
    private var isQrCode = true
    private var rawValue = ""
    private var format = FORMAT_QR_CODE

    override fun inflateBinding(): ActivityShowQrCodeBinding {
        return ActivityShowQrCodeBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.addMarginTopEqualStatusBarHeight(binding.scanIncludeQrcodeTitleLayout)
        binding.scanIvBackIcon.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // Back only finishes this screen; no exit ad is shown here.
        onBackPressedDispatcher.addCallback(this) { finish() }

        // Without a current code there is nothing to show.
        val barcode = ScanBarcodeManager.barcode ?: run {
            finish()
            return
        }
        rawValue = barcode.rawValue.orEmpty()
        format = barcode.format
        // 256 is ML Kit's QR format value; every other format is drawn as a linear barcode with a
        // caption.
        isQrCode = format == FORMAT_QR_CODE
        // The dialog's mode is set once here, before any dialog can open.
        ChangeBarcodeColorDialog.setQrCodeMode(isQrCode)

        binding.scanTvQrcodeTitle.setText(
            if (isQrCode) R.string.scan_qrcode_type_qrcode else R.string.scan_qrcode_type_barcode
        )
        binding.qrcodeView.visibility = if (isQrCode) View.VISIBLE else View.GONE
        binding.barcodeView.visibility = if (isQrCode) View.GONE else View.VISIBLE
        binding.tvBarCode.text = rawValue

        initColorList()
        binding.llColorAll.setOnClickListener { showAllColors() }
        binding.llSaveButton.setOnClickListener { saveCode() }
        loadBanner()
        renderCode()
    }

    private fun initColorList() {
        binding.rvColorList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        colorAdapter.setData(ProductCatalog.colorPalette)
        binding.rvColorList.adapter = colorAdapter
        // A VIP colour opens the dialog unless the user is VIP or its id is already unlocked. If
        // the dialog is closed without an unlock, the current colour stays; a successful unlock is
        // remembered, so the next tap on that colour selects it at once.
        colorAdapter.setOnColorClickListener { colorInfo, position ->
            if (colorInfo.isVip && !VipInfoManager.instance().isVipActive()
                && unlockColorList.none { it.id == colorInfo.id }
            ) {
                ChangeBarcodeColorDialog.newInstance { unlocked ->
                    if (unlocked) {
                        unlockColorList.add(colorInfo)
                        selectColor(colorInfo, position)
                    }
                }.showSafely(supportFragmentManager)
                return@setOnColorClickListener
            }
            selectColor(colorInfo, position)
        }
    }

    private fun showAllColors() {
        // The popup opens at half the screen height and gets selectedPosition, so the current
        // colour is marked there too.
        val popup = ColorSelectorPopupWindow(
            this,
            supportFragmentManager,
            ScreenUtils.getScreenHeight() / 2,
            unlockColorList,
            selectedPosition
        )
        // The popup checks VIP colours itself before it reports a click.
        popup.setColorClickListener { colorInfo, position -> selectColor(colorInfo, position) }
        // The popup is closed before saving, so the save result shows over the screen itself.
        popup.setSaveClickListener {
            popup.dismiss()
            saveCode()
        }
        popup.showAtLocation(binding.root)
    }

    private fun selectColor(colorInfo: ColorInfo, position: Int) {
        selectedColor = colorInfo
        selectedPosition = position
        // The adapter itself does not move the selection onto a VIP colour.
        colorAdapter.selectedPosition = position
        renderCode()
    }

    private fun renderCode() {
        // The content and colour are read before the launch, so the job draws exactly the values
        // of this call.
        val content = rawValue
        val color = selectedColor
        renderJob?.cancel()
        renderJob = lifecycleScope.launch {
            val bitmap = withContext(Dispatchers.Default) {
                // A drawing error gives a null bitmap, which clears the image view and leaves
                // nothing for saveCode to write.
                runCatching {
                    if (isQrCode) {
                        QrBitmapGenerator.generateQrBitmap(content, QR_SIZE, QR_SIZE, color)
                    } else {
                        QrBitmapGenerator.generateQrWithCaptionInfo(
                            this@ShowQRCodeActivity, content,
                            QrBitmapGenerator.toBarcodeFormat(format),
                            BARCODE_WIDTH, BARCODE_HEIGHT, false, color
                        )
                    }
                }.getOrNull()
            }
            // This runs back on the main thread, so the field and the view always change together.
            codeBitmap = bitmap
            if (isQrCode) {
                binding.ivQrcode.setImageBitmap(bitmap)
            } else {
                binding.ivBarcode.setImageBitmap(bitmap)
            }
        }
    }

    private fun saveCode() {
        // The bitmap is read at the tap; a draw that finishes later is not included in this save.
        val bitmap = codeBitmap
        lifecycleScope.launch {
            // A missing bitmap gets the failure toast from savePngPicToAlbum.
            savePngPicToAlbum(bitmap)
        }
    }

    private fun loadBanner() {
        // A VIP user gets no banner request at all; the container is simply hidden.
        if (VipInfoManager.instance().isVipActive()) {
            binding.bannerAdContainer.visibility = View.GONE
            return
        }
        AdBannerHelper.loadCollapsibleBanner(
            context = this,
            mAdView = AdView(this),
            mLayoutBannerAds = binding.bannerAdContainer,
            adSize = AdBannerHelper.adSizeFor(this),
            key = AdUnitIds.bannerAdUnit,
            name = "banner_l_colla",
            adScene = "ad_scenes_result_page_banner"
        ) {}
    }

    companion object {
        private const val FORMAT_QR_CODE = 256
        /**
         * A QR code is drawn 600 by 600 px, and a barcode 600 by 240 px with its caption.
         */
        private const val QR_SIZE = 600
        private const val BARCODE_WIDTH = 600
        private const val BARCODE_HEIGHT = 240
        private const val EXTRA_SOURCE = "show_code_source"

        /** [source] is "create" when the code was just made in the create flow. */
        fun start(context: Context, source: String = "") {
            val intent = Intent(context, ShowQRCodeActivity::class.java)
            intent.putExtra(EXTRA_SOURCE, source)
            context.startActivity(intent)
        }
    }
}
