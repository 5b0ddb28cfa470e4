package com.easy.scan.wallet.help

import com.easy.scan.wallet.util.BarcodeTypes
import mivoza.Barcode

/**
 * Names of a scanned code for analytics, history titles and exports: by format ("QR Code",
 * "EAN 13"...) or by what the code holds (ML Kit value type).
 */
object BarcodeTypeLabels {

    private const val FORMAT_QR_CODE = 256

    /** The format's display name, e.g. 32 gives "EAN 13"; unknown formats read as Code 128. */
    fun label(format: Int): String = BarcodeTypes.toDisplayName(format)

    /**
     * What the code holds, by its ML Kit value type. Plain text or an unknown type on a 1-D
     * barcode gives the format's name instead, since that is all such a code tells.
     */
    fun label(barcode: Barcode): String = when (barcode.valueType) {
        1 -> "Contact"
        2 -> "Email"
        3 -> "ISBN"
        4 -> "Phone"
        5 -> "Product"
        6 -> "SMS"
        8 -> "Website"
        9 -> "WiFi"
        10 -> "Location"
        11 -> "Event"
        else -> if (barcode.format == FORMAT_QR_CODE) "Text" else label(barcode.format)
    }
}
