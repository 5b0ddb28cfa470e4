/*
 * Turns an integer barcode type into a ZXing BarcodeFormat and into a display label. Both
 * functions list the same thirteen codes with the same Code 128 fallback, so a new type must be
 * added to both to keep them in step.
 */
package com.easy.scan.wallet.util

import com.google.zxing.BarcodeFormat

// The format type is a single-bit flag; unknown values fall back to Code 128.
object BarcodeTypes {
    /**
     * A value with no branch, such as 0 or 3 (1 and 2 together), gives CODE_128 rather than an
     * error.
     */
    fun toBarcodeFormat(type: Int): BarcodeFormat = when (type) {
        256 -> BarcodeFormat.QR_CODE
        1 -> BarcodeFormat.CODE_128
        2 -> BarcodeFormat.CODE_39
        4 -> BarcodeFormat.CODE_93
        8 -> BarcodeFormat.CODABAR
        16 -> BarcodeFormat.DATA_MATRIX
        32 -> BarcodeFormat.EAN_13
        64 -> BarcodeFormat.EAN_8
        128 -> BarcodeFormat.ITF
        512 -> BarcodeFormat.UPC_A
        1024 -> BarcodeFormat.UPC_E
        2048 -> BarcodeFormat.PDF_417
        4096 -> BarcodeFormat.AZTEC
        else -> BarcodeFormat.CODE_128
    }

    /**
     * Labels are fixed English strings, not resources.
     */
    fun toDisplayName(type: Int): String = when (type) {
        256 -> "QR Code"
        1 -> "Code 128"
        2 -> "Code 39"
        4 -> "Code 93"
        8 -> "Codabar"
        16 -> "DATA MATRIX"
        32 -> "EAN 13"
        64 -> "EAN 8"
        128 -> "ITF"
        512 -> "UPC A"
        1024 -> "UPC E"
        2048 -> "PDF417"
        4096 -> "AZTEC"
        else -> "Code 128"
    }
}
