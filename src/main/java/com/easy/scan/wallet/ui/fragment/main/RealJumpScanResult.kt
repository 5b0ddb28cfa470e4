/*
 * Hands the decoded barcode and screenshot path to ScanBarcodeManager, then always closes the
 * camera frame and resumes analysis, even if that handoff throws.
 */
package com.easy.scan.wallet.ui.fragment.main

import androidx.camera.core.ImageProxy

import com.easy.scan.wallet.manager.ScanBarcodeManager

import mivoza.Barcode

internal suspend fun ScannerFragment.realJumpScanResult(
    barcode: Barcode,
    qrResultShotFilePath: String,
    imageProxy: ImageProxy
) {
    try {
        ScanBarcodeManager.scanSuccess(barcode, qrResultShotFilePath)
    } finally {
        imageProxy.close()
        analyser?.setAnalysisEnabled(true)
    }
}
