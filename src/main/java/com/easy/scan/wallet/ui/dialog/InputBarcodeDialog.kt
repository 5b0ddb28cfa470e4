/*
 * Lets the user type a barcode value, or tap a suggested one, then checks that the value can be
 * shown as a barcode by drawing it to a bitmap and decoding that bitmap again. The text is matched
 * against a fixed list of linear formats. If none match, it is drawn as a plain QR code. A
 * successful decode goes to ScanBarcodeManager, and the scanner activity opens before the dialog
 * closes. A failed decode only shows a toast, so the dialog stays open for another try, and each
 * stage logs an analytics action.
 */
package com.easy.scan.wallet.ui.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.ScanApplication
import com.easy.scan.wallet.ad.AdShowManager
import com.easy.scan.wallet.camera_analyze.ImageAnalyzer
import com.easy.scan.wallet.helper.BarcodeValidator
import com.easy.scan.wallet.manager.ScanBarcodeManager
import com.easy.scan.wallet.ui.activity.ScanQRCodeActivity
import com.easy.scan.wallet.util.QrBitmapGenerator
import com.easy.scan.wallet.util.setPressScaleEffect
import com.easy.scan.wallet.widget.RemindToast
import com.google.zxing.BarcodeFormat
import com.bribeza.base.app.BaseApplication
import pelsator.AppsFlyerAnalytics
import pelsator.EventAnalytics
import pelsator.InputBarcodeAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import quina.DialogInputBarcodeBinding

class InputBarcodeDialog : DialogFragment() {

    private lateinit var binding: DialogInputBarcodeBinding
    /**
     * Read once, on first use. A missing argument gives an empty string, which keeps the
     * suggestion view hidden in onViewCreated.
     */
    private val barcode: String by lazy {
        arguments?.getString("barcode") ?: ""
    }
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        // Saves the value under the same "barcode" key that the lazy field reads. Putting it in
        // the arguments bundle lets it survive when the fragment is recreated.
        fun newInstance(originBarcode: String): InputBarcodeDialog {
            val dialog = InputBarcodeDialog()
            val bundle = Bundle()
            bundle.putString("barcode", originBarcode)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogInputBarcodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The window is made full screen on every start. Both outside touches and cancel are turned
     * off, so the close button and a successful identify are the only ways out.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val windowParams = attributes
            windowParams.gravity = Gravity.CENTER
            windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = windowParams
            setGravity(Gravity.CENTER)
        }
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    /**
     * Per-instance flag, so that "20_input_barcode" is logged at most once however many edits
     * follow.
     */
    private var trackedInput = false
    private fun trackInputOnce() {
        if (trackedInput) {
            return
        }
        trackedInput = true
        InputBarcodeAnalytics.logAction("20_input_barcode")
    }

    /**
     * Dismisses first, then logs and asks AdShowManager for an ad, but only while an activity is
     * still attached.
     */
    private fun closeDialog() {
        dismissAllowingStateLoss()
        InputBarcodeAnalytics.logAction("50_close_page")
        activity?.let { AdShowManager.showAd(it, "ad_scenes_close_input_barcode_popup") }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        InputBarcodeAnalytics.logAction("10_page_show")
        // This watcher exists only for the one-time input analytics. The setText in pasteBarcode
        // also fires it, so a paste counts as input.
        binding.inputBarcode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                trackInputOnce()
            }

        })
        binding.closeButton.setOnClickListener {
            closeDialog()
        }
        // Keeps the counter equal to the current text length. For example, typing "12345" shows
        // the count string filled with "5", and clearing the field shows "0".
        binding.inputBarcode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.countText.text =
                    getString(R.string.input_barcode_count, (s?.length ?: 0).toString())
            }

        })
        binding.recognitionButton.setPressScaleEffect()
        binding.recognitionButton.setOnClickListener {
            recognize()
        }
        // Set by hand because the watchers only fire on a change, and the field starts with no
        // text change.
        binding.countText.text = getString(R.string.input_barcode_count, "0")
        if (barcode.isNotEmpty()) {
            binding.barcodeText.visibility = View.VISIBLE
            binding.barcodeText.text = barcode
            binding.barcodeText.setOnClickListener {
                pasteBarcode()
            }
        }
    }

    /**
     * Called from a coroutine after an async decode, when the fragment may already be gone, so the
     * attach checks come first. runCatching drops any exception from starting the activity or
     * dismissing.
     */
    private fun dismissFromScanner() {
        if (isAdded && !isDetached) {
            runCatching {
                activity?.let { ScanQRCodeActivity.start(it) }
                dismissAllowingStateLoss()
            }
        }
    }

    private fun recognize() {
        AppsFlyerAnalytics.logUserAction("identify_barcode", ScanApplication.application)
        // An empty field falls back to the hint text. Input is dropped only when both are empty.
        var text = binding.inputBarcode.text?.toString() ?: ""
        if (text.isEmpty()) {
            text = binding.inputBarcode.hint.toString()
        }
        if (text.isEmpty()) {
            return
        }
        KeyboardUtils.hideSoftInput(binding.inputBarcode)
        EventAnalytics.logEvent("identify_barcode", "")
        InputBarcodeAnalytics.logAction("30_cli_btn")
        // QR_CODE is not among the candidates, so the result is one of these nine formats or null.
        val types = ArrayList<BarcodeFormat>().apply {
            add(BarcodeFormat.UPC_E)
            add(BarcodeFormat.UPC_A)
            add(BarcodeFormat.ITF)
            add(BarcodeFormat.EAN_8)
            add(BarcodeFormat.EAN_13)
            add(BarcodeFormat.CODABAR)
            add(BarcodeFormat.CODE_93)
            add(BarcodeFormat.CODE_39)
            add(BarcodeFormat.CODE_128)
        }
        // Gives null when no listed format accepts the text. identify then treats it the same as a
        // QR code.
        val format = BarcodeValidator.findValidFormat(types, text)
        identify(text, format)
    }

    private fun pasteBarcode() {
        InputBarcodeAnalytics.logAction("21_paste_barcode")
        binding.inputBarcode.setText(barcode)
    }

    private fun identify(content: String, format: BarcodeFormat?) {
        // Bitmap generation and decoding run on the IO dispatcher, off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val bitmap = if (format == BarcodeFormat.QR_CODE || format == null) {
                // Fixed 150 by 150 size for the plain QR rendering.
                QrBitmapGenerator.generateQrBitmapPlain(content, 150, 150)
            } else {
                QrBitmapGenerator.generateQrWithCaption(
                    BaseApplication.application,
                    content,
                    format,
                    150,
                    40,
                    false
                )
            }
            // Decoding the generated image again confirms that the chosen format can really carry
            // this content before it is passed on.
            ImageAnalyzer.detectImageQR(bitmap = bitmap) { result ->
                if (result == null) {
                    RemindToast.show2(BaseApplication.application.getString(R.string.fail))
                    InputBarcodeAnalytics.logAction("41_identify_fail")
                    return@detectImageQR
                }
                // 256 is the QR code format
                if (result.format == 256) {
                    EventAnalytics.logEvent("identify_success", "qr")
                } else {
                    EventAnalytics.logEvent("identify_success", "barcode")
                }
                InputBarcodeAnalytics.logAction("40_identify_success")
                // lifecycleScope runs on the main dispatcher, so the handoff and the activity
                // start happen on the UI thread, and they are skipped if the lifecycle is already
                // destroyed.
                lifecycleScope.launch {
                    ScanBarcodeManager.fromInputBarcode(result)
                    dismissFromScanner()
                }
            }
        }
    }

}
