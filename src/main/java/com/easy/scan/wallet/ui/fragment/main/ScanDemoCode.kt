/*
 * Renders the given code as an EAN-13 bitmap with a caption, decodes it through ImageAnalyzer, and
 * reports any barcode found as a demo scan.
 */
package com.easy.scan.wallet.ui.fragment.main

import com.easy.scan.qr.code.barcode.R

import com.easy.scan.wallet.camera_analyze.ImageAnalyzer
import com.easy.scan.wallet.manager.ScanBarcodeManager
import com.easy.scan.wallet.util.QrBitmapGenerator
import com.easy.scan.wallet.widget.RemindToast
import com.google.zxing.BarcodeFormat
import com.bribeza.base.app.BaseApplication

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

internal suspend fun ScannerFragment.scanDemoCode(code: String) {
    val bitmap = QrBitmapGenerator.generateQrWithCaption(
        BaseApplication.application,
        code,
        BarcodeFormat.EAN_13,
        150,
        40,
        false,
    )
    ImageAnalyzer.detectImageQR(bitmap) { barcode ->
        if (barcode == null) {
            RemindToast.show2(getString(R.string.fail))
            return@detectImageQR
        }
        // The coroutine runs in the fragment's lifecycleScope, so it is cancelled with the
        // fragment. Analysis resumes only after demoScanSuccess returns.
        lifecycleScope.launch {
            ScanBarcodeManager.demoScanSuccess(barcode)
            analyser?.setAnalysisEnabled(true)
        }
    }
}
