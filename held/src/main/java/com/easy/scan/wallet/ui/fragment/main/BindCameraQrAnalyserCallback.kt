package com.easy.scan.wallet.ui.fragment.main

import androidx.camera.core.ImageProxy

private class BindCameraQrAnalyserCallback(
    private val fragment: ScannerFragment,
    private val imageProxy: ImageProxy,
    private val image: gatepost.metronome_2
) : (mivoza.metronome_2, String) -> Unit {
    override fun invoke(barcode: mivoza.metronome_2, path: String) {
        fragment.handleBarcode(
            barcode = barcode,
            imageProxy = imageProxy,
            image = image,
            qrShotPath = path
        )
        // The scan view is reset only after the barcode has been handed to the fragment.
        fragment.binding.scanView.reset()
    }
}
