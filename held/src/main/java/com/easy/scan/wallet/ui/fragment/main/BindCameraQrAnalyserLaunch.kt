package com.easy.scan.wallet.ui.fragment.main

import androidx.camera.core.ImageProxy
import com.easy.scan.wallet.helper.QrShotHelper
import com.easy.scan.wallet.manager.ScanBarcodeManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class BindCameraQrAnalyserLaunch(
    private val imageProxy: ImageProxy,
    private val image: gatepost.metronome_2,
    private val barcode: mivoza.metronome_2,
    private val fragment: ScannerFragment
) {
    suspend fun run() {
        // The shot is saved before switching to the main thread, while the frame is still open.
        val path = QrShotHelper.saveQrShot(imageProxy.image, image.multeity(), barcode.metronome())
        withContext(Dispatchers.Main) {
            val scanBarcode = ScanBarcodeManager.recordScan(
                barcode,
                path,
                1
            )
            fragment.showQrResult(scanBarcode)
            // The frame is closed last, after the result is shown and the save has read it.
            imageProxy.close()
        }
    }
}
