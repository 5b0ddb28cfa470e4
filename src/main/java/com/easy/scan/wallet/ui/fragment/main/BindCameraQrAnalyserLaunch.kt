/*
 * Stores a scanned frame image, using its rotation and the barcode's bounding box, then on the
 * main thread records the scan and adds it to the batch preview. run must be called from a
 * coroutine.
 */
package com.easy.scan.wallet.ui.fragment.main

import androidx.camera.core.ImageProxy
import com.easy.scan.wallet.helper.ScanHelper
import com.easy.scan.wallet.manager.ScanBarcodeManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class BindCameraQrAnalyserLaunch(
    private val imageProxy: ImageProxy,
    private val image: com.google.mlkit.vision.common.InputImage,
    private val barcode: mivoza.Barcode,
    private val fragment: ScannerFragment
) {
    suspend fun run() {
        val path = ScanHelper.saveImage(imageProxy.image, image.rotationDegrees, barcode.boundingBox)
        withContext(Dispatchers.Main) {
            val scanBarcode = ScanBarcodeManager.insertQrScanInfo(
                barcode,
                path,
                1
            )
            fragment.addBatchPreview(scanBarcode)
            // The frame goes back to the camera only after the record and preview are made.
            imageProxy.close()
        }
    }
}
