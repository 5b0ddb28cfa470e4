/*
 * Turns a scan result back into an image: QR results become a square QrCodeRenderer bitmap and
 * every other format a linear barcode, with null when rendering fails.
 */
package com.easy.scan.wallet.helper

import android.graphics.Bitmap
import com.blankj.utilcode.util.SizeUtils
import com.easy.scan.wallet.util.BarcodeTypes
import com.google.zxing.BarcodeFormat
import subside.ScanResult

object BarcodeBitmapFactory {
    fun render(scanResult: ScanResult): Bitmap? {
        val format = BarcodeTypes.toBarcodeFormat(scanResult.barcodeType)
        val qrCodeRenderer: QrCodeRenderer
        if (format == BarcodeFormat.QR_CODE) {
            qrCodeRenderer = QrCodeRenderer().also {
                it.content = scanResult.rawValue
                it.size = SizeUtils.dp2px(140f)
            }
            return qrCodeRenderer.renderQrCode()
        }
        qrCodeRenderer = QrCodeRenderer().also {
            it.content = scanResult.rawValue
            // The width is 240dp in pixels, and renderBarcode requests half of it as height, so
            // 480 px wide asks for 240 px tall.
            it.barcodeSize = SizeUtils.dp2px(240f)
        }
        return qrCodeRenderer.renderBarcode(format)
    }
}
