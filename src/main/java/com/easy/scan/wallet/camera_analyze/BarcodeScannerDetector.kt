/*
 * Holds one ML Kit barcode scanner client, built from fixed options on first use; every
 * getDetector call returns that same instance.
 */
package com.easy.scan.wallet.camera_analyze

import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning

object BarcodeScannerDetector {

    private val options: BarcodeScannerOptions by lazy {
        BarcodeScannerOptions.Builder()
            .setBarcodeFormats(0)
        .build()
    }

    /**
     * The client is created only when first requested, then reused.
     */
    private val scanner: BarcodeScanner by lazy {
        BarcodeScanning.getClient(options)
    }

    fun getDetector() = scanner

}
