/*
 * Offers a barcode string, passed in through the fragment arguments, with three actions: copy it,
 * close the dialog, or search for it. Search clears the clipboard and picks a one-dimensional
 * format the text fits. It then draws the text as an image on an IO coroutine and runs
 * ImageAnalyzer on that image. A recognised result is handed to ScanBarcodeManager before
 * ScanQRCodeActivity is started and the dialog closes. The callback set through setCallback runs
 * only from the "Not yet" button.
 */
package com.easy.scan.wallet.ui.dialog

import pelsator.BarcodeSearchPopupAnalytics
import pelsator.EventAnalytics
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClipboardUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.camera_analyze.ImageAnalyzer
import com.easy.scan.wallet.helper.BarcodeValidator
import com.easy.scan.wallet.manager.ScanBarcodeManager
import com.easy.scan.wallet.ui.activity.ScanQRCodeActivity
import com.easy.scan.wallet.util.QrBitmapGenerator
import com.easy.scan.wallet.widget.RemindToast
import com.google.zxing.BarcodeFormat
import com.bribeza.base.app.BaseApplication
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import quina.DialogBarcodeClipboardBinding

/**
 * Dialog for displaying detected barcode from clipboard
 */
class BarcodeClipboardDialog : DialogFragment() {

    private lateinit var binding: DialogBarcodeClipboardBinding
    /**
     * Read once, on first use, from the Bundle filled by newInstance; a missing argument becomes
     * an empty string rather than null.
     */
    private val barcode: String by lazy { arguments?.getString(EXTRA_BARCODE).orEmpty() }
    /**
     * Starts as a no-op and is held only in memory, so a dialog recreated from saved state keeps
     * the no-op default.
     */
    private var callback: (() -> Unit) = {}

    companion object {
        /**
         * The same key is written by newInstance and read by the barcode property, so both must
         * use this constant.
         */
        private const val EXTRA_BARCODE = "barcode"

        fun newInstance(barcode: String): BarcodeClipboardDialog {
            return BarcodeClipboardDialog().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_BARCODE, barcode)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogBarcodeClipboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val params = attributes
            params.gravity = Gravity.CENTER
            // Filling the whole screen and disabling outside-touch cancel leaves the buttons as
            // the only way to close the dialog.
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = params
            setGravity(Gravity.CENTER)
        }
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs each time a view is created, including after the fragment is recreated.
        BarcodeSearchPopupAnalytics.logAction("10_popup_show")

        setupViews()
    }

    private fun setupViews() {
        // "Not yet" button - dismiss and notify the callback
        binding.cancelButton.setOnClickListener {
            BarcodeSearchPopupAnalytics.logAction("30_cli_not_yet")
            // The dialog is dismissed before the callback runs, so the callback sees it already
            // closing.
            dismissAllowingStateLoss()
            callback()
        }

        // Copy button - copy barcode to clipboard
        binding.copyButton.setOnClickListener {
            // Copying leaves the dialog open, so the user can still search or cancel.
            ClipboardUtils.copyText(barcode)
            RemindToast.show2(getString(R.string.copied_to_clipboard))
        }

        // Search button - generate an image of the code and analyze it
        binding.confirmButton.setOnClickListener {
            BarcodeSearchPopupAnalytics.logAction("20_cli_search")
            // The clipboard is cleared as soon as search is tapped, before the format is known or
            // detection succeeds.
            ClipboardUtils.clear()

            // Detect which of these barcode formats the text fits
            val formatList = listOf(
                BarcodeFormat.UPC_E,
                BarcodeFormat.UPC_A,
                BarcodeFormat.ITF,
                BarcodeFormat.EAN_8,
                BarcodeFormat.EAN_13,
                BarcodeFormat.CODABAR,
                BarcodeFormat.CODE_93,
                BarcodeFormat.CODE_39,
                BarcodeFormat.CODE_128
            )
            // The result may be null; detectBarcode then falls back to a plain QR image.
            val format = BarcodeValidator.findValidFormat(formatList, barcode)
            detectBarcode(barcode, format)
        }

        // Display barcode text
        binding.tvClipboardBarcode.text = barcode
    }

    /**
     * Generate a barcode or QR code image from text and analyze it
     */
    private fun detectBarcode(text: String, format: BarcodeFormat?) {
        // Drawing the bitmap and starting analysis happen off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            // A null format or QR_CODE takes the 150x150 plain QR path; any other format goes to
            // the captioned generator.
            val bitmap = if (format != null && format != BarcodeFormat.QR_CODE) {
                // Generate barcode in the detected format
                QrBitmapGenerator.generateQrWithCaption(
                    BaseApplication.application,
                    text,
                    format,
                    150,
                    40,
                    false
                )
            } else {
                // Generate standard QR code
                QrBitmapGenerator.generateQrBitmapPlain(text, 150, 150)
            }

            ImageAnalyzer.detectImageQR(bitmap) { result ->
                if (result == null) {
                    // On failure the dialog stays open, so the user can try again or cancel.
                    RemindToast.show2(BaseApplication.application.getString(R.string.fail))
                    BarcodeSearchPopupAnalytics.logAction("41_identify_fail")
                    return@detectImageQR
                }
                // 256 is the QR code format code
                if (result.format == 256) {
                    EventAnalytics.logEvent("identify_success", "qr")
                } else {
                    EventAnalytics.logEvent("identify_success", "barcode")
                }
                BarcodeSearchPopupAnalytics.logAction("40_identify_success")

                // Save and navigate to result
                lifecycleScope.launch {
                    // The result is stored before the activity starts, so the activity is opened
                    // only after this call returns.
                    ScanBarcodeManager.fromInputBarcode(result)
                    activity?.let { ScanQRCodeActivity.start(it) }
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Must be called by the host after creation; it replaces the no-op default.
     */
    fun setCallback(callback: (() -> Unit)) {
        this.callback = callback
    }
}
