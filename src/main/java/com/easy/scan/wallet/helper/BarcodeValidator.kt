/*
 * Checks whether text can be encoded in a chosen one-dimensional barcode format by asking the
 * matching ZXing writer to encode it, and treats any thrown exception as invalid. isValid is the
 * central check and findValidFormat runs it over a list of candidates. formatOf turns an enum
 * ordinal back into one of the nine supported formats, and hintFlags maps a format to an integer
 * flag. Only the ITF path has a side effect: a WriterException there shows a short toast.
 */
package com.easy.scan.wallet.helper

import com.google.zxing.oned.CodaBarWriter
import com.google.zxing.oned.Code39Writer
import com.google.zxing.oned.Code93Writer
import com.google.zxing.oned.EAN13Writer
import com.google.zxing.oned.EAN8Writer
import com.google.zxing.oned.ITFWriter
import com.google.zxing.oned.UPCAWriter
import com.google.zxing.oned.UPCEWriter
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.ScanApplication
import com.easy.scan.wallet.widget.RemindToast
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.oned.Code128Writer

object BarcodeValidator {
    var lastContent: String = ""
        private set

    // ITF content must encode and be at least 6 characters long.
    private fun isValidItf(s: String): Boolean {
        // The length test runs only after encode succeeds, so a short string that encodes returns
        // false without a toast. Only WriterException shows the toast; other exceptions pass up to
        // isValid, which returns false silently.
        return try {
            ITFWriter().encode(s)
            s.length >= 6
        } catch (e: WriterException) {
            val error = ScanApplication.application
                .getString(R.string.format_invalid)
            RemindToast.show2(error, longDuration = false)
            false
        }
    }

    /**
     * Returns true only when the writer for the format encodes content without throwing and any
     * extra rule for that format holds; formats outside the nine handled here return false.
     */
    fun isValid(format: BarcodeFormat, content: String): Boolean {
        return when (format) {
            BarcodeFormat.UPC_A -> {
                try {
                    UPCAWriter().encode(content, BarcodeFormat.UPC_A, 100, 100)
                    true
                } catch (e: Exception) {
                    false
                }
            }

            BarcodeFormat.UPC_E -> {
                try {
                    UPCEWriter().encode(content)
                    true
                } catch (e: Exception) {
                    false
                }
            }

            BarcodeFormat.ITF -> {
                try {
                    isValidItf(content)
                } catch (e: Exception) {
                    false
                }
            }

            BarcodeFormat.CODABAR -> {
                try {
                    CodaBarWriter().encode(content)
                    true
                } catch (e: Exception) {
                    false
                }
            }

            BarcodeFormat.EAN_13 -> {
                try {
                    EAN13Writer().encode(content)
                    true
                } catch (e: Exception) {
                    false
                }
            }

            BarcodeFormat.EAN_8 -> {
                try {
                    EAN8Writer().encode(content)
                    true
                } catch (e: Exception) {
                    false
                }
            }

            BarcodeFormat.CODE_128 -> {
                try {
                    Code128Writer().encode(content)
                    true
                } catch (e: Exception) {
                    false
                }
            }

            BarcodeFormat.CODE_93 -> {
                try {
                    Code93Writer().encode(content)
                    // Code 93 and Code 39 also reject any lowercase ASCII letter even when
                    // encoding succeeds, so "AB12" passes but "ab12" returns false.
                    !Regex("[a-z]").containsMatchIn(content)
                } catch (e: Exception) {
                    false
                }
            }

            BarcodeFormat.CODE_39 -> {
                try {
                    Code39Writer().encode(content)
                    !Regex("[a-z]").containsMatchIn(content)
                } catch (e: Exception) {
                    false
                }
            }

            else -> false
        }
    }

    /**
     * Only the nine formats that isValid handles map back; any other ordinal, such as that of
     * QR_CODE, gives null.
     */
    fun formatOf(index: Int): BarcodeFormat? {
        return when (index) {
            BarcodeFormat.ITF.ordinal -> BarcodeFormat.ITF
            BarcodeFormat.CODABAR.ordinal -> BarcodeFormat.CODABAR
            BarcodeFormat.EAN_8.ordinal -> BarcodeFormat.EAN_8
            BarcodeFormat.EAN_13.ordinal -> BarcodeFormat.EAN_13
            BarcodeFormat.CODE_39.ordinal -> BarcodeFormat.CODE_39
            BarcodeFormat.CODE_93.ordinal -> BarcodeFormat.CODE_93
            BarcodeFormat.CODE_128.ordinal -> BarcodeFormat.CODE_128
            BarcodeFormat.UPC_A.ordinal -> BarcodeFormat.UPC_A
            BarcodeFormat.UPC_E.ordinal -> BarcodeFormat.UPC_E
            else -> null
        }
    }

    // Bit flag of the scanner format matching each barcode format.
    fun hintFlags(format: BarcodeFormat): Int {
        // Each value is a distinct power of two, and every format not listed shares 256.
        return when (format) {
            BarcodeFormat.UPC_A -> 512
            BarcodeFormat.UPC_E -> 1024
            BarcodeFormat.ITF -> 128
            BarcodeFormat.CODABAR -> 8
            BarcodeFormat.EAN_13 -> 32
            BarcodeFormat.EAN_8 -> 64
            BarcodeFormat.CODE_128 -> 1
            BarcodeFormat.CODE_93 -> 4
            BarcodeFormat.CODE_39 -> 2
            else -> 256
        }
    }

    /**
     * Returns the first format in list order that isValid accepts, or null for an empty list or no
     * match; ITF candidates may show a toast along the way.
     */
    fun findValidFormat(formats: List<BarcodeFormat>, content: String): BarcodeFormat? {
        for (f in formats) {
            if (!isValid(f, content)) continue
            return f
        }
        return null
    }
}
