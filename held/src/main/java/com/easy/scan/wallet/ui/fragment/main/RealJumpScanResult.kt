package com.easy.scan.wallet.ui.fragment.main

import androidx.camera.core.ImageProxy

import com.easy.scan.wallet.manager.ScanBarcodeManager

import barcode.BarcodeResult

internal suspend fun ScannerFragment.realJumpScanResult(
    barcode: BarcodeResult,
    qrResultShotFilePath: String,
    imageProxy: ImageProxy
) {
    ScanBarcodeManager.processScanResult(barcode, qrResultShotFilePath)
    // Closing the frame lets CameraX deliver the next one, so it waits until processing returns.
    imageProxy.close()
    resumeScanning()
}
