/*
 * Shows a centered, non-cancelable guide dialog that plays a guide video, animates a highlight
 * over the demo area and logs analytics when shown and when either button is pressed. The demo
 * button builds a sample product code and renders it to a bitmap off the main thread. It then
 * decodes the bitmap back with the image analyzer. A successful decode is saved as a demo scan,
 * opens the scanner screen and closes the dialog. The "got it" button only closes the dialog and
 * then runs the callback the host set through setCallback.
 */
package com.easy.scan.wallet.ui.dialog

import pelsator.EventAnalytics
import pelsator.ScanGuideAnalytics
import adjective.ProductCatalog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.camera_analyze.ImageAnalyzer
import com.easy.scan.wallet.helper.BarcodeValidator
import com.easy.scan.wallet.manager.ScanBarcodeManager
import com.easy.scan.wallet.ui.activity.ScanQRCodeActivity
import com.easy.scan.wallet.util.QrBitmapGenerator
import com.easy.scan.wallet.widget.RemindToast
import com.google.zxing.BarcodeFormat
import com.bribeza.base.app.BaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import quina.DialogScanGuideBinding

class ScanGuideDialog : DialogFragment() {
    private lateinit var binding: DialogScanGuideBinding
    /**
     * Runs after the "got it" dismissal and is a no-op until setCallback is called. It is a plain
     * field, so a dialog recreated by the system starts again with the no-op.
     */
    private var callback: () -> Unit = {}
    
    companion object {
        fun newInstance() = ScanGuideDialog()
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogScanGuideBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    override fun onStart() {
        super.onStart()
        
        // Set dialog size - 86% of the screen width
        dialog?.window?.let { window ->
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.CENTER
            // Example: a 1080 px wide screen gives 1080 * 0.86 = 928.8, truncated to 928 px, while
            // the height follows the content.
            layoutParams.width = (ScreenUtils.getScreenWidth() * 0.86f).toInt()
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams
            window.setWindowAnimations(R.style.animate_dialog)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.CENTER)
        }
        
        // Prevent dismiss by outside touch or back button
        dialog?.setCancelable(false)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Play the guide video
        binding.videoView.playVideo("assets://video/scan_guide.mp4", true)
        
        // Setup demo scan button
        binding.scanDemoButton.setOnClickListener {
                onScanDemoClicked()
        }
        
        // Setup got it button
        binding.gotItButton.setOnClickListener {
                onGotItClicked()
        }
        
        // Setup lighting animation
        binding.guideDemoLightView.apply {
            bindLifecycle(this@ScanGuideDialog)
            radius = SizeUtils.dp2px(12f)
            mDuration = 1400
            mFlashWidth = SizeUtils.dp2px(40f)
            interpolator = AccelerateDecelerateInterpolator()
        }
        
        // Start the animation once the view is laid out
        binding.guideDemoLightView.post {
            startDemoAnimation()
        }
        
        // Track dialog show event
        ScanGuideAnalytics.logAction("10_popup_show")
    }
    
    private fun onScanDemoClicked() {
        // Track button click
        ScanGuideAnalytics.logAction("20_cli_scan_demo")
        
        // Product barcode formats offered for the demo
        val availableFormats = mutableListOf<BarcodeFormat>()
        availableFormats.add(BarcodeFormat.UPC_E)
        availableFormats.add(BarcodeFormat.UPC_A)
        availableFormats.add(BarcodeFormat.EAN_8)
        availableFormats.add(BarcodeFormat.EAN_13)
        
        // Sample text for the demo barcode
        val productInfo = ProductCatalog.barcodeForCountry()
        // The format list goes in with the sample text so the validator can pick a format for it.
        // detectBarcode also accepts a null format and falls back to a plain square bitmap.
        val randomFormat = BarcodeValidator.findValidFormat(availableFormats, productInfo)
        detectBarcode(productInfo, randomFormat)
    }
    
    private fun detectBarcode(text: String, barcodeType: BarcodeFormat?) {
        // Rendering and decoding run on the IO dispatcher inside lifecycleScope, so the work is
        // cancelled if the dialog is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            // Non-QR formats get a captioned 150 x 40 image, while a null or QR format takes the
            // square 150 x 150 path.
            val bitmap = if (barcodeType != null && barcodeType != BarcodeFormat.QR_CODE) {
                QrBitmapGenerator.generateQrWithCaption(BaseApplication.application, text, barcodeType, 150, 40, false)
            } else {
                QrBitmapGenerator.generateQrBitmapPlain(text, 150, 150)
            }
            
            // Decoding the freshly drawn bitmap confirms it can be read. A null result shows only
            // a failure toast, and the dialog stays open.
            ImageAnalyzer.detectImageQR(bitmap) { result ->
                if (result == null) {
                    RemindToast.show2(BaseApplication.application.getString(R.string.fail))
                    return@detectImageQR
                }
                
                EventAnalytics.logEvent("scan_code_success", "barcode")
                
                // Save the scanned result
                lifecycleScope.launch {
                    ScanBarcodeManager.demoScanSuccess(result)
                    
                    // Open the scanner screen
                    activity?.let { it1 -> ScanQRCodeActivity.start(it1) }
                    
                    // Dismiss dialog
                    dismissAllowingStateLoss()
                }
            }
        }
    }
    
    private fun onGotItClicked() {
        // Track button click
        ScanGuideAnalytics.logAction("30_cli_i_know")
        
        // Dismissal is requested before the callback runs, and the state-loss variant avoids an
        // exception if state was already saved.
        dismissAllowingStateLoss()
        callback()
    }
    
    private fun startDemoAnimation() {
        // Start lighting animation
        binding.guideDemoLightView.startAnimation()
    }
    
    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }
}
