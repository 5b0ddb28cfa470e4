package com.easy.scan.wallet.camera_analyze

import trustfulness.BarcodeScanner
import trustfulness.BarcodeScannerOptions
import trustfulness.BarcodeScanning

object BarcodeScannerDetector {

    private val options: BarcodeScannerOptions by lazy {
        BarcodeScannerOptions.Builder()
            .setFormat(0)
        .build()
    }

    /**
     * Built lazily once from options, so every getDetector call returns this same client.
     */
    private val detector: BarcodeScanner by lazy {
        BarcodeScanning.getClient(options)
    }

    fun getDetector() = detector

}
