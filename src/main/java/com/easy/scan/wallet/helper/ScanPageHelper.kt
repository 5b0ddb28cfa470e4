package com.easy.scan.wallet.helper

import android.content.Context
import androidx.camera.core.ImageProxy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.camera_analyze.ImageAnalyzer
import com.easy.scan.wallet.data.dao.entity.QRHistoryEntity
import com.easy.scan.wallet.manager.ScanBarcodeManager
import com.easy.scan.wallet.ui.activity.ScanQRCodeActivity
import com.easy.scan.wallet.ui.fragment.main.ScannerFragment
import com.easy.scan.wallet.util.QrBitmapGenerator
import com.easy.scan.wallet.widget.RemindToast
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mivoza.Barcode

/**
 * The scan work of the scanner page (ScannerFragment): the shake filter's gyroscope, the saved
 * snapshot of a detected code, the history rows of single and batch scans, the beep and vibration
 * of a hit, the result screen, and the demo code and demo item of the guide bubbles.
 */
class ScanPageHelper {

    private val gyroscopeHelper = GyroscopeHelper()

    /**
     * Binds the gyroscope to the page's lifecycle, so QRCodeAnalyser can drop frames taken while
     * the phone moves.
     */
    fun attach(context: Context, owner: LifecycleOwner) {
        gyroscopeHelper.bind(context, owner)
    }

    /**
     * Saves the area around the code from the frame as a JPEG and returns its path ("" when the
     * frame has no image or the code no bounding box). The frame must still be open.
     */
    fun readBarcodeContent(barcode: Barcode, image: InputImage): String {
        return ScanHelper.saveImage(image.mediaImage, image.rotationDegrees, barcode.boundingBox)
    }

    /**
     * A batch hit: the snapshot is saved and the code stored as a child row of the batch (mode 1,
     * without ids of its own, so the history list shows only the batch row). Returns the row with
     * its id. The frame must still be open.
     */
    suspend fun createBatchEntity(context: Context, barcode: Barcode, image: InputImage): QRHistoryEntity {
        val path = readBarcodeContent(barcode, image)
        val entity = ScanBarcodeManager.insertQrScanInfo(barcode, path, 1)
        playHitFeedback()
        return entity
    }

    /**
     * A single-mode hit: the code goes into history as the current scan, the frame is closed, the
     * beep and vibration play as the settings allow, and the result screen opens.
     */
    suspend fun openScanResult(fragment: ScannerFragment, barcode: Barcode, path: String, imageProxy: ImageProxy) {
        try {
            ScanBarcodeManager.scanSuccess(barcode, path)
        } finally {
            imageProxy.close()
        }
        playHitFeedback()
        withContext(Dispatchers.Main) {
            // The markers of a multi-code frame are cleared, so the camera view is clean on return.
            fragment.binding.multiCodeView.reset()
            fragment.activity?.let { ScanQRCodeActivity.start(it) }
        }
    }

    /**
     * The demo code of the scan tab: drawn as an EAN-13 image, decoded by the same detector as a
     * camera frame and opened as a demo result. On failure a toast shows and analysis resumes.
     */
    suspend fun scanDemoCode(fragment: ScannerFragment, code: String) {
        val bitmap = runCatching {
            QrBitmapGenerator.generateQrWithCaption(
                fragment.requireContext().applicationContext,
                code,
                BarcodeFormat.EAN_13,
                150,
                40,
                false
            )
        }.getOrNull()
        ImageAnalyzer.detectImageQR(bitmap) { barcode ->
            if (barcode == null) {
                if (fragment.isAdded) {
                    RemindToast.show2(fragment.getString(R.string.fail))
                }
                fragment.analyser?.setAnalysisEnabled(true)
                return@detectImageQR
            }
            fragment.lifecycleScope.launch {
                ScanBarcodeManager.demoScanSuccess(barcode)
                playHitFeedback()
                fragment.activity?.let { ScanQRCodeActivity.start(it) }
            }
        }
    }

    /**
     * Downloads the demo item image into Glide's cache and returns the file's path, or null when
     * the download fails. Blocks: call it off the main thread.
     */
    fun downloadDemoImage(context: Context, url: String): String? {
        return runCatching {
            Glide.with(context.applicationContext).downloadOnly().load(url).submit().get().absolutePath
        }.getOrNull()
    }

    private fun playHitFeedback() {
        ScanHelper.playBeep()
        ScanHelper.triggerFeedback()
    }
}
