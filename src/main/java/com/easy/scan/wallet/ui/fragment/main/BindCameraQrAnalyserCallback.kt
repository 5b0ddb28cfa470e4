/*
 * Function object that forwards a chosen barcode and its path, with the captured frame, to the
 * fragment's pick handler.
 */
package com.easy.scan.wallet.ui.fragment.main

import androidx.camera.core.ImageProxy

private class BindCameraQrAnalyserCallback(
    private val fragment: ScannerFragment,
    private val imageProxy: ImageProxy,
    private val image: com.google.mlkit.vision.common.InputImage
) : (mivoza.Barcode, String) -> Unit {
    override fun invoke(barcode: mivoza.Barcode, path: String) {
        fragment.pickBarcode(
            barcode = barcode,
            imageProxy = imageProxy,
            image = image,
            value = path
        )
        // Cleared only after the pick is handed off.
        fragment.binding.multiCodeView.reset()
    }
}
