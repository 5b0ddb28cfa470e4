/*
 * Saves a shot of the detected barcode's bounding box on the caller's dispatcher. It then gives
 * the barcode, the saved path and the frame to the fragment's result handling on the main thread.
 */
package com.easy.scan.wallet.ui.fragment.main

import androidx.camera.core.ImageProxy
import com.easy.scan.wallet.helper.ScanHelper
import com.google.mlkit.vision.common.InputImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mivoza.Barcode

internal suspend fun pickBarcode(fragment: ScannerFragment, imageProxy: ImageProxy, image: InputImage, barcode: Barcode) {
    val qrResultShotFilePath = ScanHelper.saveImage(imageProxy.image, image.rotationDegrees, barcode.boundingBox)
    withContext(Dispatchers.Main) {
        fragment.realJumpScanResult(barcode, qrResultShotFilePath, imageProxy)
    }
}
