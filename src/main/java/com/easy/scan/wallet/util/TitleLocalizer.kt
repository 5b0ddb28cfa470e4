/*
 * Replaces known English field titles with localized strings from resources. These titles cover
 * book details, product and package attributes, nutrient names and nutrient levels. A title is
 * matched after trimming, and the match is case-sensitive, so only the case variants listed here
 * are recognised. Any other title is returned exactly as passed in, with no trimming.
 */
package com.easy.scan.wallet.util

import android.content.Context
import com.easy.scan.qr.code.barcode.R

object TitleLocalizer {
    /**
     * For example, " Salt " trims to "Salt" and gets R.string.salt. "SALT" matches no branch, so
     * it comes back as "SALT". An unmatched " Foo " is returned with its spaces.
     */
    fun localizedTitle(context: Context, title: String): String = when(title.trim()) {
        "Language" -> context.getString(R.string.book_language)
        "Publisher" -> context.getString(R.string.book_publisher)
        "Published" -> context.getString(R.string.book_published)
        "Page count", "Page Count" -> context.getString(R.string.book_page_count)
        "Sugars", "sugars" -> context.getString(R.string.sugars)
        "Fiber", "fiber" -> context.getString(R.string.fiber)
        "Salt", "salt" -> context.getString(R.string.salt)
        "Proteins" -> context.getString(R.string.proteins)
        "Saturated fat" -> context.getString(R.string.saturated_fat)
        "Fruits vegetables legumes" -> context.getString(R.string.fruits_vegetables)
        "moderate" -> context.getString(R.string.moderate)
        "high" -> context.getString(R.string.high)
        "low" -> context.getString(R.string.low)
        "Non nutritive sweeteners" -> context.getString(R.string.non_nutritive_sweeteners)
        "Size" -> context.getString(R.string.size)
        "Manufacturer" -> context.getString(R.string.product_manufacturer)
        "description" -> context.getString(R.string.product_description)
        "Description" -> context.getString(R.string.product_description)
        "Package Length" -> context.getString(R.string.package_length)
        "Package Width" -> context.getString(R.string.package_width)
        "Package Height" -> context.getString(R.string.package_height)
        "Package Weight" -> context.getString(R.string.package_weight)
        "Offer Date" -> context.getString(R.string.offer_date)
        "Product Type" -> context.getString(R.string.product_type)
        "Introduction" -> context.getString(R.string.introduction)
        "introduction" -> context.getString(R.string.introduction)
        else -> title
    }
}
