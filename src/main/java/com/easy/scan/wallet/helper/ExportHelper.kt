/*
 * Turns a scanned barcode, together with an optional product lookup result, into readable plain
 * text, and saves such text as a .txt file. exportTXT picks a formatter from the barcode's numeric
 * value type. Each formatter builds the text with a StringBuilder from localized labels and the
 * barcode's parsed fields, and uses the raw value when the parsed part is null. The product, food
 * and book formatters also read NewProductInfoResponseV2, and the food and book ones fall back to
 * productText when their own data is absent. Callers pass the string from exportTXT to closeTXT to
 * write the file. Both public functions run on the IO dispatcher and return null when anything
 * inside them throws.
 */
package com.easy.scan.wallet.helper

import android.content.Context
import androidx.core.content.ContextCompat
import adjective.ExportPaths
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.data.response.NewProductInfoResponseV2
import com.easy.scan.wallet.data.response.getPrice
import com.easy.scan.wallet.data.response.hasFoodInfo
import com.easy.scan.wallet.util.BarcodeTypes
import com.easy.scan.wallet.util.TitleLocalizer
import com.easy.scan.wallet.util.formatTodayTime
import com.easy.scan.wallet.util.formatTodayDate
import com.easy.scan.wallet.util.getIngredientsAnalysisString
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mivoza.Barcode

/**
 * Holds no state, so both suspend functions can be called from any coroutine and in any order.
 */
object ExportHelper {
    /**
     * Returns null only when a formatter throws, because runCatching wraps the whole dispatch. An
     * empty string is a normal result, for example an unmatched value type with an empty raw
     * value, and is different from null.
     */
    suspend fun exportTXT(context: Context, barcode: Barcode, data: NewProductInfoResponseV2?): String? {
        return withContext(Dispatchers.IO) {
            runCatching {
                // dispatch on the barcode's value type
                when (barcode.valueType) {
                    8 -> {
                        websiteText(context, barcode)
                    }

                    9 -> {
                        wifiText(context, barcode)
                    }

                    5 -> {
                        // The food layout is used only when openFood is present and hasFoodInfo
                        // accepts it. Otherwise the generic product layout is used, even for this
                        // value type.
                        if (data?.openFood == null || data.openFood?.hasFoodInfo() != true) {
                            // A null rawValue becomes "", so the fallback line still shows the
                            // barcode type name with nothing after the separator.
                            productText(context, barcode.rawValue ?: "", barcode.format, data)
                        } else {
                            foodText(context, barcode.rawValue ?: "", barcode.format, data)
                        }
                    }

                    1 -> {
                        contactText(context, barcode)
                    }

                    4 -> {
                        telText(context, barcode)
                    }

                    6 -> {
                        smsText(context, barcode)
                    }

                    3 -> {
                        // Value type 3 gets the same lookup data as type 5; bookText switches to
                        // the product layout when there is no book title.
                        bookText(context, barcode.rawValue ?: "", barcode.format, data)
                    }

                    2 -> {
                        describeMobile(context, barcode)
                    }

                    else -> {
                        // Every value type without its own case, including unknown numbers, is
                        // written as plain text from the raw value.
                        textText(context, barcode.rawValue ?: "")
                    }
                }
            }.getOrNull()
        }

    }

    /**
     * Returns the written file, or null if creating the folder, deleting or writing throws. The
     * name comes from today's date and time, so two exports that format to the same date and time
     * share one file name.
     */
    suspend fun closeTXT(content: String): File? {
        return withContext(Dispatchers.IO) {
            runCatching {
                val fileFolder = File(ExportPaths.exportTxtDir)
                // The result of mkdirs is not checked; if the folder still does not exist,
                // writeText throws and the function returns null.
                if (!fileFolder.exists()) {
                    fileFolder.mkdirs()
                }

                val fileName =
                    "${ExportPaths.exportTxtDir}${File.separator}Barcode_Catcher_${formatTodayDate()}_${formatTodayTime()}.txt"
                val file = File(fileName)
                // A file already at this name is removed first, so the saved file contains only
                // this content.
                if (file.exists()) {
                    file.delete()
                }

                file.writeText(content)
                file
            }.getOrNull()
        }

    }


    /**
     * Has three outcomes: a parsed url with non-empty text gives "<website label>: <url>", a
     * parsed url with null or empty text gives "", and no parsed url gives the raw value.
     */
    private fun websiteText(context: Context, data: Barcode): String {
        val sb = StringBuilder()
        if (data.url != null) {
            if (!data.url?.url.isNullOrEmpty()) {
                sb.append(context.getString(R.string.generate_home_type_website) + ": ")
                sb.append(data.url?.url ?: "")
            }
        } else {
            sb.append(data.rawValue ?: "")
        }
        return sb.toString()
    }

    /**
     * An empty input gives an empty result; any other input gives one line, "<text label>:
     * <data>", with no trailing newline.
     */
    private fun textText(context: Context, data: String): String {
        val sb = StringBuilder()
        if (data != "") {
            sb.append(context.getString(R.string.generate_home_type_text) + ": ")
            sb.append(data ?: "")
        }
        return sb.toString()
    }

    /**
     * Follows the same three outcomes as websiteText, using the parsed phone number.
     */
    private fun telText(context: Context, data: Barcode): String {
        val sb = StringBuilder()
        if (data.phone != null) {
            if (!data.phone?.number.isNullOrEmpty()) {
                sb.append(context.getString(R.string.generate_home_type_phone) + ": ")
                sb.append(data.phone?.number ?: "")
            }
        } else {
            sb.append(data.rawValue ?: "")
        }
        return sb.toString()
    }

    /**
     * Only the message body of the parsed SMS is written; with no parsed SMS the raw value is
     * used.
     */
    private fun smsText(context: Context, data: Barcode): String {
        val sb = StringBuilder()
        if (data.sms != null) {
            if (!data.sms?.message.isNullOrEmpty()) {
                sb.append(context.getString(R.string.generate_home_type_sms) + ": ")
                sb.append(data.sms?.message ?: "")
            }
        } else {
            sb.append(data.rawValue ?: "")
        }
        return sb.toString()
    }

    /**
     * Each field that is present ends with a newline, so the output ends with "\n". If wifi is
     * parsed but both ssid and password are empty, the result is "".
     */
    private fun wifiText(context: Context, data: Barcode): String {
        val sb = StringBuilder()
        if (data.wifi != null) {
            if (!data.wifi?.ssid.isNullOrEmpty()) {
                sb.append(context.getString(R.string.name) + ": ")
                sb.append(data.wifi?.ssid ?: "")
                sb.append("\n")
            }

            if (!data.wifi?.password.isNullOrEmpty()) {
                sb.append(context.getString(R.string.password) + ": ")
                sb.append(data.wifi?.password ?: "")
                sb.append("\n")
            }
        } else {
            sb.append(data.rawValue ?: "")
        }
        return sb.toString()
    }

    /**
     * The rich layout is used only when otherProduct is non-null. In that layout the sections
     * appear in this order: title, type and value, brand, price check, extData overview, and
     * description.
     */
    private fun productText(
        context: Context,
        rawValue: String,
        displayType: Int,
        result: NewProductInfoResponseV2?
    ): String {
        val sb = StringBuilder()
        if (result?.otherProduct != null) {
            if (result.otherProduct?.title != "") {
                sb.append(context.getString(R.string.product))
                sb.append(": ")
                sb.append(result.otherProduct?.title)
                sb.append("\n")
            }

            // This type-and-value line is always written in the rich layout, even when the title
            // line is skipped.
            sb.append(BarcodeTypes.toDisplayName(displayType))
            sb.append(", ")
            sb.append(rawValue)
            sb.append("\n")

            if (result.otherProduct?.brand != "") {
                sb.append(context.getString(R.string.product_brand))
                sb.append(": ")
                sb.append(result.otherProduct?.brand)
                // The double newline after the brand leaves a blank line before the price section.
                sb.append("\n\n")
            }

            val checks = result.priceCheck
            // The heading appears only when there is at least one entry. Each entry becomes one
            // line, "platform: price, link: url", and a null url prints as nothing.
            if (!checks.isNullOrEmpty()) {
                sb.append(
                    context.getString(R.string.price_check) + "：",
                )
                sb.append("\n")
                checks.forEach {
                    sb.append(it.platform)
                    sb.append(": ")
                    sb.append(it.getPrice())
                    sb.append(", " + context.getString(R.string.link) + ": ")
                    sb.append(it.url ?: "")
                    sb.append("\n")
                }
            }

            // Each extData key is turned into a display label by TitleLocalizer; values are written
            // as they are.
            if (result.otherProduct?.extData?.isNotEmpty() == true) {
                sb.append("\n")
                sb.append(context.getString(R.string.overview) + ": ")
                sb.append("\n")

                result.otherProduct?.extData?.entries?.forEach { (key, value) ->
                    sb.append(TitleLocalizer.localizedTitle(context, key) + ": ")
                    sb.append(value)
                    sb.append("\n")
                }
            }

            // The description comes last, after a blank line, and has no trailing newline.
            if (result.otherProduct?.description != null && result.otherProduct?.description != "") {
                sb.append("\n\n")
                sb.append(context.getString(R.string.product_description) + ": ")
                sb.append("\n")
                sb.append(result.otherProduct?.description)
            }

        } else {
            // Without otherProduct the result is a single line joined by a full-width colon. For
            // example, display name D and raw value 123 give "D：123".
            sb.append(BarcodeTypes.toDisplayName(displayType))
            sb.append("：")
            sb.append(rawValue)
        }
        return sb.toString()
    }

    /**
     * Writes sections in a fixed order: header, nutri-score points, nutrient levels, ingredient
     * analysis, nutrition facts table, and price check. The blank lines between sections are
     * written even when a section is empty. A null openFood hands the whole job to productText.
     */
    private fun foodText(
        context: Context,
        rawValue: String,
        displayType: Int,
        result: NewProductInfoResponseV2?
    ): String {
        val sb = StringBuilder()
        if (result?.openFood != null) {
            sb.append(context.getString(R.string.food))
            sb.append(": ")
            // Name and quantity are appended directly and joined by " - " on the first line.
            sb.append(result.openFood?.productName)
            sb.append(" - ")
            sb.append(result.openFood?.quantity)
            sb.append("\n")
            sb.append(BarcodeTypes.toDisplayName(displayType))
            sb.append(": ")
            sb.append(rawValue)
            sb.append("\n")

            val nutriscore = result.openFood?.nutriscore
            val nutriscoreData = result.openFood?.nutriscoreData
            // The x2023 components take precedence, and nutriscoreData is read only when x2023 is
            // null. A component with points 3 and pointsMax 10 prints as "<label>:3/10;". Null
            // components are skipped.
            if (nutriscore?.x2023 != null) {
                nutriscore.x2023?.data?.components?.positive?.forEach {
                    if (it != null) {
                        sb.append(
                            ""
                        )
                        sb.append(
                            TitleLocalizer.localizedTitle(context, it.id ?: ""),
                        )
                        sb.append(":")
                        sb.append(it.points)
                        sb.append("/")
                        sb.append(it.pointsMax)
                        sb.append(";\n")
                    }
                }

                // Negative components follow the positive ones in the same format, so both groups
                // form one list with no heading between them.
                nutriscore.x2023?.data?.components?.negative?.forEach {
                    if (it != null) {
                        sb.append(
                            TitleLocalizer.localizedTitle(context, it.id ?: ""),
                        )
                        sb.append(":")
                        sb.append(it.points)
                        sb.append("/")
                        sb.append(it.pointsMax)
                        sb.append(";\n")
                    }
                }
            } else if (nutriscoreData != null) {
                sb.append(context.getString(R.string.energy) + ": ")
                // A missing score prints as 0 against a fixed maximum (10, or 5 for fiber and
                // fruits/vegetables). For example, a null energyPoints gives "<energy>: 0/10 points;".
                sb.append(nutriscoreData.energyPoints ?: 0)
                sb.append("/10 points;")
                sb.append("\n")

                sb.append(context.getString(R.string.sugars) + ": ")
                sb.append(nutriscoreData.sugarsPoints ?: 0)
                sb.append("/10 points;")
                sb.append("\n")

                sb.append(context.getString(R.string.saturated_fat1) + ": ")
                sb.append(nutriscoreData.saturatedFatPoints ?: 0)
                sb.append("/10 points;")
                sb.append("\n")

                sb.append(context.getString(R.string.fiber) + ": ")
                sb.append(nutriscoreData.fiberPoints ?: 0)
                sb.append("/5 points;")
                sb.append("\n")

                sb.append(context.getString(R.string.fruits_vegetables) + ": ")
                sb.append(nutriscoreData.fruitsVegetablesNutsColzaWalnutOliveOilsPoints ?: 0)
                sb.append("/5 points;")
                sb.append("\n")
            }

            sb.append("\n")
            val nutrition = result.openFood?.nutrientLevels
            // Each level is printed as it stands, and a null level prints as an empty value after
            // its label.
            if (nutrition != null) {
                sb.append(
                    context.getString(R.string.natrition_level) + ": \n",
                )
                sb.append(
                    context.getString(R.string.fat) + ": ",
                )
                sb.append(nutrition.fat ?: "")
                sb.append("\n")
                sb.append(
                    context.getString(R.string.salt) + ": ",
                )
                sb.append(nutrition.salt ?: "")
                sb.append("\n")
                sb.append(
                    context.getString(R.string.saturated_fat1) + ": ",
                )
                sb.append(nutrition.saturatedFat ?: "")
                sb.append("\n")
                sb.append(
                    context.getString(R.string.sugars) + ": ",
                )
                sb.append(nutrition.sugars ?: "")
                sb.append("\n")
            }

            sb.append("\n")
            val ingredients = result.openFood?.ingredientsAnalysisTags
            if (!ingredients.isNullOrEmpty()) {
                sb.append(
                    context.getString(R.string.ingredients_analysis) + ": \n",
                )
                ingredients.forEach {
                    if (it != null) {
                        // Only the text before the first ':' is looked up. A tag with no ':' is
                        // passed whole to getIngredientsAnalysisString.
                        val resId = getIngredientsAnalysisString(it.substringBefore(":"))
                        sb.append(
                            ""
                        )
                        // The resource id from getIngredientsAnalysisString is resolved to text
                        // with this context.
                        sb.append(
                            ContextCompat.getString(context, resId),
                        )
                        sb.append("\n")
                    }
                }
            }

            sb.append("\n")
            sb.append(
                context.getString(R.string.natrition_facts) + ": \n",
            )
            // The header and each row below separate columns with a fixed run of ten spaces, so
            // columns line up only when the labels have similar lengths.
            sb.append(
                context.getString(R.string.nutrition_facts),
            )
            sb.append("          ")
            sb.append(
                context.getString(R.string.as_sold_100g),
            )
            sb.append("          ")
            sb.append("\n")

            // The same precedence as the points section applies here. Value and unit are joined
            // directly, so a value of 2.5 with unit g prints as "2.5g".
            if (nutriscore?.x2023 != null) {
                nutriscore.x2023?.data?.components?.positive?.forEach {
                    if (it != null) {
                        sb.append(
                            TitleLocalizer.localizedTitle(
                                context,
                                it.id ?: ""
                            )
                        )
                        sb.append("          ")
                        sb.append(it.value)
                        sb.append(it.unit)
                        sb.append("\n")
                    }
                }

                nutriscore.x2023?.data?.components?.negative?.forEach {
                    if (it != null) {
                        sb.append(
                            TitleLocalizer.localizedTitle(
                                context,
                                it.id ?: ""
                            )
                        )
                        sb.append("          ")
                        sb.append(it.value)
                        sb.append(it.unit)
                        sb.append("\n")
                    }
                }
            } else if (nutriscoreData != null) {
                sb.append(context.getString(R.string.energy))
                sb.append("          ")
                sb.append(nutriscoreData.energyValue ?: 0)
                sb.append("\n")

                sb.append(context.getString(R.string.sugars))
                sb.append("          ")
                sb.append(nutriscoreData.sugarsValue ?: 0)
                sb.append("\n")

                sb.append(context.getString(R.string.saturated_fat1))
                sb.append("          ")
                sb.append(nutriscoreData.saturatedFatValue ?: 0)
                sb.append("\n")

                sb.append(context.getString(R.string.fiber))
                sb.append("          ")
                sb.append(nutriscoreData.fiberValue ?: 0)
                sb.append("\n")

                sb.append(context.getString(R.string.fruits_vegetables))
                sb.append("          ")
                sb.append(nutriscoreData.fruitsVegetablesNutsColzaWalnutOliveOilsValue ?: 0)
                sb.append("\n")
            }

            sb.append("\n")
            // Unlike in productText, this heading is written even when priceCheck is null or
            // empty, and then no entry lines follow.
            sb.append(
                context.getString(R.string.price_check) + "：",
            )
            sb.append("\n")
            result.priceCheck?.forEach {
                sb.append(it.platform)
                sb.append(": ")
                sb.append(it.getPrice())
                sb.append(", " + context.getString(R.string.link) + ": ")
                sb.append(it.url ?: "")
                sb.append("\n")
            }


        } else {
            return productText(context, rawValue, displayType, result)
        }
        return sb.toString()
    }

    /**
     * The book layout needs googleBook with a non-empty title; otherwise the product layout is
     * used. The raw value is labelled as the ISBN, and labels here end with a full-width colon.
     */
    private fun bookText(
        context: Context,
        rawValue: String,
        displayType: Int,
        result: NewProductInfoResponseV2?
    ): String {
        val sb = StringBuilder()
        if (result?.googleBook != null && !result.googleBook?.title.isNullOrEmpty()) {
            sb.append(result.googleBook?.title ?: "")
            sb.append("\n")

            sb.append("ISBN：")
            sb.append(rawValue)
            sb.append("\n")

            sb.append(context.getString(R.string.author) + "：")
            sb.append(result.googleBook?.author ?: "")
            sb.append("\n")

            // extData entries come first and dynamicFields after them; the keys and titles of both
            // go through TitleLocalizer.
            result.googleBook?.extData?.entries?.forEach { (key, value) ->
                sb.append(TitleLocalizer.localizedTitle(context, key) + "：")
                sb.append(value)
                sb.append("\n")
            }

            result.googleBook?.dynamicFields?.forEach {
                sb.append(TitleLocalizer.localizedTitle(context, it.title) + "：")
                sb.append(it.content)
                sb.append("\n")
            }

            // This heading is always written in the book layout, even with no price entries.
            sb.append(
                context.getString(R.string.price_check) + "：",
            )
            sb.append("\n")
            result.priceCheck?.forEach {
                sb.append(it.platform)
                sb.append(": ")
                sb.append(it.getPrice())
                sb.append(", " + context.getString(R.string.link) + ": ")
                sb.append(it.url ?: "")
                sb.append("\n")
            }
        } else {
            return productText(context, rawValue, displayType, result)
        }
        return sb.toString()
    }

    /**
     * Writes at most three lines: the formatted name, the first phone number, and the first line
     * of the first address. Further phones and address lines are not included.
     */
    private fun contactText(context: Context, data: Barcode): String {
        var result = ""
        val sb = StringBuilder()
        val contactInfo = data.contactInfo
        if (contactInfo != null) {
            // The name line uses the formatted name of the contact.
            if (!contactInfo.name?.formattedName.isNullOrEmpty()) {
                sb.append(context.getString(R.string.name) + ": ")
                sb.append(contactInfo.name?.formattedName ?: "")
                sb.append("\n")
            }

            // result is reused as scratch for the phone and then the address, and each line is
            // written only when its value is non-empty.
            result = contactInfo.phones.firstOrNull()?.number ?: ""
            if (result.isNotEmpty()) {
                sb.append(context.getString(R.string.generate_home_type_phone) + ": ")
                sb.append(result)
                sb.append("\n")
            }

            result = contactInfo.addresses.firstOrNull()?.addressLines?.firstOrNull() ?: ""
            if (result.isNotEmpty()) {
                sb.append(context.getString(R.string.address) + ": ")
                sb.append(result)
                sb.append("\n")
            }
        } else {
            // result is still "" here, so a null raw value gives an empty string.
            sb.append(data.rawValue ?: result)
        }
        return sb.toString()
    }

    /**
     * Follows the same rules as telText. A parsed phone with number 555 gives "<phone label>:
     * 555", a parsed phone with an empty number gives "", and no parsed phone gives the raw value.
     */
    private fun describeMobile(context: Context, value: Barcode): String {
        val sb = StringBuilder()
        if (value.phone != null) {
            if (!value.phone?.number.isNullOrEmpty()) {
                sb.append(context.getString(R.string.generate_home_type_phone) + ": ")
                sb.append(value.phone?.number ?: "")
            }
        } else {
            sb.append(value.rawValue ?: "")
        }
        return sb.toString()
    }
}
