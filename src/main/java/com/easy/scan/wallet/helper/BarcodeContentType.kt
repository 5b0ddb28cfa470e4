package com.easy.scan.wallet.helper

import com.easy.scan.wallet.data.response.NewProductInfoResponseV2

/**
 * The layout a PDF export uses for a code, taken from its ML Kit value type. A product whose
 * looked-up data holds Open Food Facts data is exported as food.
 */
enum class BarcodeContentType {
    TEXT, URL, Website, Wifi, Contact, Email, Message, Phone, Product, ISBN, OpenFood;

    companion object {
        /**
         * Value types without a layout of their own (unknown, geo, calendar, driver licence) give
         * null, which the exporters write through their fallback branch.
         */
        fun of(valueType: Int, product: NewProductInfoResponseV2?): BarcodeContentType? =
            when (valueType) {
                7 -> TEXT
                8 -> URL
                9 -> Wifi
                1 -> Contact
                2 -> Email
                6 -> Message
                4 -> Phone
                5 -> if (product?.openFood != null) OpenFood else Product
                3 -> ISBN
                else -> null
            }
    }
}
