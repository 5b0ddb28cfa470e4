/*
 * Builds PDF reports of scanned barcodes with iText. createDocument opens a date- and time-stamped
 * file in the export folder with an embedded NotoSans font. The export functions then append
 * paragraphs, lists and tables for one scan per call, and closeDocument finishes the file. The
 * object keeps the most recently created file in outputFile, so calls must run in the order
 * create, export one or more times, close. exportPDF renders a live scan from its parsed Barcode
 * fields and passes isRealExport as false. exportObjectCount and exportScanItem render saved
 * history entries by re-parsing stored product JSON and pass true, which leaves out the food
 * layout's app title.
 */
package com.easy.scan.wallet.helper

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat.getString
import com.bumptech.glide.Glide
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.ScanApplication
import com.easy.scan.wallet.data.dao.entity.QRHistoryEntity
import com.easy.scan.wallet.data.response.NewProductInfoResponseV2
import com.easy.scan.wallet.util.BarcodeTypes
import com.easy.scan.wallet.util.formatTodayDate
import com.easy.scan.wallet.util.formatTodayTime
import com.easy.scan.wallet.util.getIngredientsAnalysisString
import com.itextpdf.io.font.PdfEncodings
import com.itextpdf.io.image.ImageDataFactory
import com.itextpdf.kernel.colors.ColorConstants
import com.itextpdf.kernel.font.PdfFontFactory
import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.kernel.pdf.PdfWriter
import com.itextpdf.kernel.pdf.action.PdfAction
import com.itextpdf.layout.Document
import com.itextpdf.layout.element.Cell
import com.itextpdf.layout.element.Image
import com.itextpdf.layout.element.Link
import com.itextpdf.layout.element.ListItem
import com.itextpdf.layout.element.Paragraph
import com.itextpdf.layout.element.Table
import com.itextpdf.layout.properties.ListNumberingType
import com.itextpdf.layout.properties.TextAlignment
import adjective.ExportPaths
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mivoza.Barcode

object PdfExportHelper {
    /**
     * Set by createDocument and read by closeDocument. It holds only the last created file, so
     * starting a second document before closing the first makes both closes return the newer file;
     * it is null until a document has been created.
     */
    internal var outputFile: File? = null

    /**
     * Opens a writer on a new file named from the fixed prefix plus the formatted date and time,
     * so if those repeat between two calls both target the same path. This runs on the caller's
     * thread and does file and resource I/O, unlike the export calls, which switch to
     * Dispatchers.IO. The returned Document must go to the export calls and finally to
     * closeDocument, which completes the file.
     */
    @SuppressLint("ResourceType")
    fun createDocument(): Document {
        val mediaFilesPath = ExportPaths.exportPdfDir
        val createFile = File(mediaFilesPath)
        if (!createFile.exists()) {
            // mkdirs also creates any missing parent folders; if it cannot, the failure surfaces
            // as an exception when PdfWriter opens the file below.
            createFile.mkdirs()
        }
        val pdfFile = File(
            mediaFilesPath + File.separator + "${"Barcode_Catcher"}_${
                formatTodayDate()
            }_${formatTodayTime()}.pdf"
        )
        // Writer, PDF document and layout Document are chained, and closing the layout Document
        // closes the other two, so only the Document needs to be kept.
        val writer = PdfWriter(pdfFile)
        val pdf = PdfDocument(writer)
        val document = Document(pdf)
        // Margins are 15 points on every side, and 17 points is the size for any later paragraph
        // that sets no size of its own.
        document.setMargins(15f, 15f, 15f, 15f)
        document.setFontSize(17f) // Set default font size
        // Load and apply the NotoSans font
        val fontStream =
            ScanApplication.application.resources.openRawResource(R.font.notosans_regular)
        // use reads the font bytes fully and closes the raw stream before iText parses them.
        // IDENTITY_H with embedding lets text outside the basic Latin range, such as product
        // names, render in the output.
        val notoFont = PdfFontFactory.createFont(
            fontStream.use { it.readBytes() },
            PdfEncodings.IDENTITY_H,
            PdfFontFactory.EmbeddingStrategy.PREFER_EMBEDDED
        )
        document.setFont(notoFont)
        // Recorded only after the font has loaded, so a failure above leaves outputFile pointing
        // at the previous export's file.
        outputFile=pdfFile
        return document
    }

    /**
     * Renders one freshly scanned barcode into the given document and returns that same document.
     * The content type comes from both the barcode's value type and isbnInfo. The work runs on
     * Dispatchers.IO because the food branch blocks while fetching its image.
     */
    suspend fun exportPDF(
        context: Context,
        content: Barcode,
        isbnInfo: NewProductInfoResponseV2?,
        document: Document
    ): Document = withContext(Dispatchers.IO) {
        // Local helper that writes the generic type label, then the raw value indented by a tab
        // and wrapped in double quotes.
        fun addTextContent(
            context: Context,
            content: Barcode,
            document: Document
        ) {
            document.add(Paragraph(context.getString(R.string.scan_qrcode_type_text)))
            val s = "\t\"" + content.rawValue + "\""
            document.add(Paragraph(s))
        }

        when (BarcodeContentType.of(content.valueType, isbnInfo)) {
            // Plain text gets the app name as a centred 24-point title, then either the quoted
            // label form or, when the text contains something URL-shaped, the raw value alone.
            BarcodeContentType.TEXT -> {
                val appName = context.getString(R.string.app_name)
                document.add(
                    Paragraph(appName)
                        .setFontSize(24f)
                        .setTextAlignment(TextAlignment.CENTER)
                        .setMarginBottom(10f)
                )

                // Barcodes of format 256 always use the quoted text form and skip the URL check
                // below.
                if (content.format == 256) {
                    addTextContent(context, content, document)
                } else {
                    // Check if the content contains a URL
                    val urlRegex =
                        "((http|https)://[\\w\\-.]+(?:\\.[\\w\\-.]+)+[\\w\\-.,@?^=%&:/~+#]*)|(www\\.[\\w\\-.]+(?:\\.[\\w\\-.]+)+[\\w\\-.,@?^=%&:/~+#]*)".toRegex()
                    if (urlRegex.containsMatchIn(content.rawValue ?: "")) {
                        addUrlText(content, document)
                    } else {
                        addTextContent(context, content, document)
                    }
                }
            }

            // URL-typed scans are written as the bare raw value, with no title and no label.
            BarcodeContentType.URL -> {
                addUrlText(content, document)
            }

            // The structured types below read the parsed Barcode fields; of these, only Contact
            // adds the app title.
            BarcodeContentType.Website -> {
                addWebsite(context,content,document)

            }

            BarcodeContentType.Wifi -> {
                addWifi(context,content,document)
            }

            BarcodeContentType.Contact -> {
                addContact(context,content,document)
            }

            BarcodeContentType.Email -> {
                addEmail(context,content,document)
            }

            BarcodeContentType.Message -> {
                addMessage(context,content,document)
            }

            BarcodeContentType.Phone -> {
                addPhone(context,content,document)
            }

            BarcodeContentType.Product -> {
                // Live scans pass isRealExport as false, and in that case the food layout adds the
                // app title before its content.
                exportProduct(context, content.rawValue ?: "", content.format, isbnInfo, document,false)
            }

            BarcodeContentType.ISBN -> {
                exportIsbn(
                    context, content.rawValue ?: "", content.format, isbnInfo, document
                )
            }

            BarcodeContentType.OpenFood -> {
                exportFood(context, content.rawValue ?: "", content.format, isbnInfo, document,false)
            }

            else -> {
                // Any type not listed above falls back to the product layout.
                exportProduct(context, content.rawValue ?: "", content.format, isbnInfo, document,false)
            }
        }
        // The same document is returned, so callers can keep adding exports before closeDocument.
        document
    }

    /**
     * Renders one saved history entry. It has no parsed Barcode, so every non-product type is
     * written as quoted raw data, and product details come from the JSON stored with the entry.
     * Entries of any unlisted type are treated as products here, whereas exportScanItem writes
     * them as text.
     */
    suspend fun exportObjectCount(context: Context, item: QRHistoryEntity,document: Document) {
        withContext(Dispatchers.IO) {
            // Shadows the parameter, so the rest of the block works with the converted item, whose
            // codeType, data, barcodeType and productData drive the branches.
            val item = HistoryExportItem.from(item)
            // Same quoted-label format as exportPDF's local helper, but fed the stored data string
            // instead of a Barcode.
            fun exportQRPdfItem(
                context: Context,
                value: String,
                document: Document
            ) {
                document.add(Paragraph(context.getString(R.string.scan_qrcode_type_text)))
                val s = "\t\"" + value + "\""
                document.add(Paragraph(s))
            }

            // exportItem only holds the Unit result of the chosen branch; all rendering happens as
            // side effects on document.
            val exportItem = when (item.codeType) {
                BarcodeContentType.TEXT -> {
                    exportQRPdfItem(context, item.data ?: "", document)
                }

                BarcodeContentType.URL -> {
                    // A URL entry whose stored JSON parses to info with food data gets the full
                    // food sheet. Missing or empty JSON, JSON that parses to null, or info without
                    // food data all fall back to the quoted text.
                    val json = item.productData
                    if (!json.isNullOrEmpty()) {
                        val productInfo = NetworkModelMapper.parseInfoFromJson(json)
                        if (productInfo != null) {
                            if (productInfo.openFood != null) {
                                // open food
                                exportFood(
                                    context,
                                    item.data ?: "",
                                    item.barcodeType,
                                    productInfo,
                                    document,
                                    true
                                )
                            }
                            else {
                                exportQRPdfItem(context, item.data ?: "", document)
                            }
                        } else {
                            exportQRPdfItem(context, item.data ?: "", document)
                        }
                    } else {
                        exportQRPdfItem(context, item.data ?: "", document)
                    }
                }

                BarcodeContentType.Website -> {
                    exportQRPdfItem(context, item.data ?: "", document)
                }

                BarcodeContentType.Wifi -> {
                    exportQRPdfItem(context, item.data ?: "", document)
                }

                BarcodeContentType.Contact -> {
                    exportQRPdfItem(context, item.data ?: "", document)
                }

                BarcodeContentType.Email -> {
                    exportQRPdfItem(context, item.data ?: "", document)
                }

                BarcodeContentType.Message -> {
                    exportQRPdfItem(context, item.data ?: "", document)
                }

                BarcodeContentType.Phone -> {
                    exportQRPdfItem(context, item.data ?: "", document)
                }

                BarcodeContentType.Product -> {
                    // With no stored productData, productInfo is null and the product layout
                    // receives no info.
                    val productInfo = item.productData?.let {
                        NetworkModelMapper.parseInfoFromJson(it)
                    }
                    exportProduct(
                        context,
                        item.data ?: "",
                        item.barcodeType,
                        productInfo,
                        document,
                        true
                    )
                }

                BarcodeContentType.ISBN -> {
                    val productInfo = item.productData?.let {
                        NetworkModelMapper.parseInfoFromJson(it)
                    }
                    exportIsbn(context, item.data ?: "", item.barcodeType, productInfo, document)
                }

                BarcodeContentType.OpenFood -> {
                    val productInfo = item.productData?.let {
                        NetworkModelMapper.parseInfoFromJson(it)
                    }
                    exportFood(
                        context,
                        item.data ?: "",
                        item.barcodeType,
                        productInfo,
                        document,
                        true
                    )
                }

                else -> {
                    val productInfo = item.productData?.let {
                        NetworkModelMapper.parseInfoFromJson(it)
                    }
                    exportProduct(
                        context,
                        item.data ?: "",
                        item.barcodeType,
                        productInfo,
                        document,
                        true
                    )
                }
            }
            exportItem
        }
    }

    /**
     * Behaves like exportObjectCount except in its final else. Any type outside TEXT, Product,
     * ISBN, OpenFood and URL, including unknown ones, is written as quoted text rather than
     * through the product layout.
     */
    suspend fun exportScanItem(context: Context, item: QRHistoryEntity,document: Document) {
        withContext(Dispatchers.IO) {
            val item = HistoryExportItem.from(item)
            fun exportQRPdfItem(
                context: Context,
                value: String,
                document: Document
            ) {
                document.add(Paragraph(context.getString(R.string.scan_qrcode_type_text)))
                val s = "\t\"" + value + "\""
                document.add(Paragraph(s))
            }

            if (item.codeType == BarcodeContentType.TEXT) {
                exportQRPdfItem(context, item.data ?: "", document)
            } else if (item.codeType == BarcodeContentType.Product ) {
                val productInfo = item.productData?.let {
                    NetworkModelMapper.parseInfoFromJson(it)
                }
                exportProduct(context, item.data ?: "", item.barcodeType, productInfo, document,true)
            } else if (item.codeType == BarcodeContentType.ISBN) {
                val productInfo = item.productData?.let {
                    NetworkModelMapper.parseInfoFromJson(it)
                }
                exportIsbn(context, item.data ?: "", item.barcodeType, productInfo, document)
            } else if (item.codeType == BarcodeContentType.OpenFood) {
                val productInfo = item.productData?.let {
                    NetworkModelMapper.parseInfoFromJson(it)
                }
                exportFood(context, item.data ?: "", item.barcodeType, productInfo, document,true)
            } else if (item.codeType == BarcodeContentType.URL) {
                val json = item.productData
                if (!json.isNullOrEmpty()) {
                    val productInfo = NetworkModelMapper.parseInfoFromJson(json)
                    if (productInfo != null) {
                        if (productInfo.openFood != null) {
                            // open food
                            exportFood(
                                context,
                                item.data ?: "",
                                item.barcodeType,
                                productInfo,
                                document,
                                true
                            )
                        } else {
                            exportQRPdfItem(context, item.data ?: "", document)
                        }
                    } else {
                        exportQRPdfItem(context, item.data ?: "", document)
                    }
                } else {
                    exportQRPdfItem(context, item.data ?: "", document)
                }
            }
            else {
                exportQRPdfItem(context, item.data ?: "", document)
            }
        }
    }

    /**
     * Closing flushes every added element and completes the PDF; after this the document takes no
     * more content. It returns whatever file createDocument recorded last, or null if none was
     * created.
     */
    suspend fun closeDocument(document: Document) = withContext(Dispatchers.IO) {
        document.close()
        outputFile
    }

    /**
     * Runs the package-level exportIsbn on Dispatchers.IO with its arguments reordered. The fully
     * qualified name selects that function rather than this member of the same name. No
     * isRealExport flag is passed, so this call is identical for live and history exports.
     */
    private suspend fun exportIsbn(
        context: Context,
        s: String,
        i: Int,
        productInfo: NewProductInfoResponseV2?,
        document: Document
    ) = withContext(Dispatchers.IO) {
        com.easy.scan.wallet.helper.exportIsbn(productInfo, document, context, s, i)
    }

    /**
     * Writes the food sheet in this order: optional title, product image, name and barcode lines,
     * a numbered price list, then tables for scores, allergens, ingredient tags and positive and
     * negative nutrients. The outer catch drops any Throwable, so an error part-way leaves what
     * was already added and silently skips the rest. This function does not switch dispatchers
     * itself; every caller already runs it on Dispatchers.IO.
     */
    private suspend fun exportFood(context: Context, s: String, i: Int,
                                   productInfo: NewProductInfoResponseV2?, document: Document,isRealExport: Boolean) {
        try {
            val food = productInfo?.openFood
            // Without food data this falls back to the product layout, passing on the caller's
            // isRealExport.
            if (productInfo == null || food == null) {
                // Without food data this falls back to the product layout, passing on the caller's
                // isRealExport.
                exportProduct(context, s, i, productInfo, document,isRealExport)
                return
            }

            // The title appears only for live scans.
            if (!isRealExport) {
                val title = context.getString(R.string.app_name)
                document.add(
                    Paragraph(title)
                        .setFontSize(24f)
                        .setTextAlignment(TextAlignment.CENTER)
                        .setMarginBottom(10f)
                )
            }

            val imageUrl = food.imageUrl
            if (!imageUrl.isNullOrEmpty()) {
                try {
                    // submit().get() blocks until Glide has loaded the image, requested at 150 by
                    // 150 pixels. Glide does not allow this call on the main thread, which is why
                    // the IO dispatcher matters. A failed load throws, the inner catch swallows
                    // it, and the sheet continues without an image.
                    val bitmap: Bitmap? = Glide.with(context)
                        .asBitmap()
                        .override(150, 150) // Fixed size below 200px
                        .load(food.imageUrl)
                        .submit()
                        .get()

                    if (bitmap != null) {
                        val bitmapBytes = ByteArrayOutputStream()
                        // The bitmap is re-encoded as PNG bytes that ImageDataFactory can read.
                        // PNG is lossless, so the quality value of 100 has no effect.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bitmapBytes)
                        val imageBytes = bitmapBytes.toByteArray()
                        // 1. Create the Image element
                        val pdfImage = Image(ImageDataFactory.create(imageBytes))

                        // 2. Add left padding
                        pdfImage.setMarginLeft(50f)
                        document.add(pdfImage)
                    }

                } catch (e: Throwable) {
                    // Image loading failure is ignored
                }
            }

            // Name and quantity share one line, followed by the barcode format's display name and
            // the scanned value.
            document.add(Paragraph("${food.productName} - ${food.quantity}"))

            document.add(Paragraph("${BarcodeTypes.toDisplayName(i)}: $s"))

            val prices = productInfo.priceCheck
            // The price block appears only when priceCheck has entries, and each entry becomes one
            // decimal-numbered item.
            if (!prices.isNullOrEmpty()) {

                document.add(
                    Paragraph(context.getString(R.string.product_prices)).setBold()
                )

                val list = com.itextpdf.layout.element.List(ListNumberingType.DECIMAL)

                prices.forEach {
                    val url = it.url ?: ""

                    // Extract root URL
                    val rootUrl = try {
                        // The visible link text is cut down to scheme and host, so a shop page
                        // with a path and query shows only its site, while the link still opens
                        // the full URL. A null url becomes an empty string, which URL rejects.
                        // That value, or any other malformed one, is shown as given.
                        val parsedUrl = URL(url)
                        "${parsedUrl.protocol}://${parsedUrl.host}"
                    } catch (e: Exception) {
                        it.url ?: ""
                    }

                    // Clickable link showing the root URL
                    val link = Link(rootUrl, PdfAction.createURI(url)).setFontColor(ColorConstants.BLUE)

                    // Each item reads platform, then currency symbol and price with no space
                    // between them, then a comma before the link.
                    val paragraph = Paragraph("${it.platform}: ${it.priceUnitSymbol}${it.price}, ")
                        .add(link)

                    val listItem = ListItem()
                    listItem.add(paragraph)
                    list.add(listItem)
                }

                // Add the list to the document
                document.add(list)
            }

            // LinkedHashMap keeps insertion order, so table rows appear in the order the checks
            // below add them. The map and the list are reused for every section and cleared before
            // each one.
            val foodMap: MutableMap<String, String> = LinkedHashMap()
            val allergensArray: MutableList<String> = arrayListOf()
            // Column Widths
            val columnWidths = floatArrayOf(30f, 30f)

            // 1. Analyze
            document.add(
                Paragraph(getString(context, R.string.analyze)).setBold().setMarginTop(10f)
            )
            foodMap.clear()
            if (food.nutriscoreGrade != null) {
                foodMap[getString(context, R.string.nutri_score_text)] =
                    food.nutriscoreGrade.toString().uppercase(Locale.ROOT)
            }

            if (!food.novaGroups.isNullOrEmpty()) {
                foodMap[getString(context, R.string.nova)] =
                    food.novaGroups ?: ""
            }

            if (food.nutriscore?.x2023 != null) {
                foodMap[getString(context, R.string.food_score)] = "${
                    food.nutriscore?.x2023?.data?.negativePoints?.toDouble()?.toInt()
                        ?.plus(food.nutriscore?.x2023?.data?.positivePoints?.toDouble()?.toInt() ?: 0)
                }/${
                    food.nutriscore?.x2023?.data?.negativePointsMax?.toDouble()?.toInt()
                        ?.plus(food.nutriscore?.x2023?.data?.positivePointsMax?.toDouble()?.toInt() ?: 0)
                }"
            }
            // Calories print the value, a space and the unit, defaulting to kcal. The nutrient
            // rows further down join value and unit with no space and default to g.
            if (food.nutriments != null && !food.nutriments?.energyKcal100g.isNullOrEmpty()) {
                foodMap[getString(context, R.string.calories)] =
                    "${food.nutriments?.energyKcal100g} ${food.nutriments?.energyKcalUnit ?: "kcal"}"
            }

            // Add the table to the document
            var table = Table(columnWidths)

            // Add rows to the table
            for ((key, value) in foodMap) {
                // Each map entry becomes a key cell and a value cell, which together fill one row
                // of the two-column, 30-point-wide table.
                val keyCell = Cell().add(
                    Paragraph(key)
                        .setTextAlignment(TextAlignment.LEFT)
                        .setMarginRight(10f)
                )
                val valueCell = Cell().add(
                    Paragraph(value)
                        .setTextAlignment(TextAlignment.LEFT)
                        .setMarginRight(10f)
                )
                table.addCell(keyCell)
                table.addCell(valueCell)
            }
            document.add(table)

            allergensArray.clear()
            // 2. Allergen Section
            if (!food.allergens.isNullOrEmpty()) {
                // Add the allergens
                document.add(
                    Paragraph(getString(context, R.string.allergen)).setBold().setMarginTop(10f)
                )
                // Each comma-separated allergen keeps only the text after its last colon, so
                // en:milk,en:eggs yields milk and eggs. The table then gets one 30-point column
                // per allergen, so all allergens share a single row.
                val list = food.allergens?.split(",")?.map { it.split(":").last() }
                if (list != null) {
                    allergensArray.addAll(list)
                }
                // Create table rows from allergensArray
                val columnCount = allergensArray.size

                // Define the column widths dynamically
                val columnWidths = FloatArray(columnCount) { 30f }

                // Add the table to the document
                table = Table(columnWidths)

                // Add cells to the table
                for (allergen in allergensArray) {
                    val allergenCell = Cell().add(
                        Paragraph(allergen)
                            .setTextAlignment(TextAlignment.LEFT)
                            .setMarginRight(10f)
                    )
                    table.addCell(allergenCell)
                }
                document.add(table)
            }

            // Cleared again so the tag table does not repeat the allergens.
            allergensArray.clear()

            if (!food.ingredientsAnalysisTags.isNullOrEmpty()) {
                document.add(
                    Paragraph(getString(context, R.string.food_tag)).setBold().setMarginTop(10f)
                )
                food.ingredientsAnalysisTags?.forEach {
                    // Each tag is cut at its first colon, and that prefix is mapped by
                    // getIngredientsAnalysisString to a string resource for lookup. A null tag is
                    // mapped from the empty string, and a tag without a colon is used whole.
                    allergensArray.add(getString(context, getIngredientsAnalysisString(it?.substringBefore(":") ?: "")))
                }

                val columnCount = allergensArray.size
                // As with allergens, one column per tag puts every tag in a single row.
                val columnWidths = FloatArray(columnCount) { 30f }

                table = Table(columnWidths)
                for (allergen in allergensArray) {
                    val allergenCell = Cell().add(
                        Paragraph(allergen).setTextAlignment(TextAlignment.LEFT).setMarginRight(10f)
                    )
                    table.addCell(allergenCell)
                }

                document.add(table)
            }

            // Without nutriments the function ends here, and the positives and negatives headings
            // are left out entirely.
            val nutriments = food.nutriments ?: return

            document.add(
                Paragraph(getString(context, R.string.positives)).setBold()
                    .setMarginTop(10f)
            )
            // Salt, proteins and carbohydrates are listed in that order, each only when its value
            // is non-empty.
            foodMap.clear()
            if (!nutriments.saltValue.isNullOrEmpty()) {
                foodMap[getString(context, R.string.salt)] = "${
                    (nutriments.saltValue ?: "")
                }${nutriments.saltUnit ?: "g"}"
            }
            if (!nutriments.proteinsValue.isNullOrEmpty()) {
                foodMap[getString(
                    context,
                    R.string.proteins
                )] = "${
                    (nutriments.proteinsValue ?: "")
                }${nutriments.proteinsUnit ?: "g"}"
            }
            if (!nutriments.carbohydratesValue.isNullOrEmpty()) {
                foodMap[getString(
                    context,
                    R.string.carbohydrates
                )] = "${
                    (nutriments.carbohydratesValue ?: "")
                }${nutriments.carbohydratesUnit ?: "g"}"
            }
            // columnWidths here is the two-column array declared before the Analyze section,
            // because the per-allergen and per-tag arrays were local to their if blocks.
            table = Table(columnWidths)

            // Add rows to the table
            for ((key, value) in foodMap) {
                val keyCell = Cell().add(
                    Paragraph(key)
                        .setTextAlignment(TextAlignment.LEFT)
                        .setMarginRight(10f)
                )
                val valueCell = Cell().add(
                    Paragraph(value)
                        .setTextAlignment(TextAlignment.LEFT)
                        .setMarginRight(10f)
                )
                table.addCell(keyCell)
                table.addCell(valueCell)
            }
            document.add(table)

            document.add(
                Paragraph(getString(context, R.string.negatives)).setBold()
                    .setMarginTop(10f)
            )
            // Fat, saturated fat and sugars go under the negatives heading and are built the same
            // way as the positives.
            foodMap.clear()
            if (!nutriments.fatValue.isNullOrEmpty()) {
                foodMap[getString(context, R.string.fat)] = "${
                    (nutriments.fatValue ?: "")
                }${nutriments.fatUnit ?: "g"}"
            }
            if (!nutriments.saturatedFatValue.isNullOrEmpty()) {
                foodMap[getString(context, R.string.saturated_fat)] =
                    "${(nutriments.saturatedFatValue ?: "")}${nutriments.saturatedFatUnit ?: "g"}"
            }
            if (!nutriments.sugarsValue.isNullOrEmpty()) {
                foodMap[getString(context, R.string.sugars)] =
                    "${(nutriments.sugarsValue ?: "")}${nutriments.sugarsUnit ?: "g"}"
            }

            table = Table(columnWidths)

            // Add rows to the table
            for ((key, value) in foodMap) {
                val keyCell = Cell().add(
                    Paragraph(key)
                        .setTextAlignment(TextAlignment.LEFT)
                        .setMarginRight(10f)
                )
                val valueCell = Cell().add(
                    Paragraph(value)
                        .setTextAlignment(TextAlignment.LEFT)
                        .setMarginRight(10f)
                )
                table.addCell(keyCell)
                table.addCell(valueCell)
            }
            document.add(table)

        } catch (ex: Throwable) {
            // Export errors are ignored
        }
    }

    /**
     * Runs the package-level exportProductContent on Dispatchers.IO with its arguments reordered.
     * It serves as exportFood's fallback when no food data exists, and as the default layout for
     * unlisted types in exportPDF and exportObjectCount.
     */
    internal suspend fun exportProduct(
        context: Context,
        s: String,
        i: Int,
        productInfo: NewProductInfoResponseV2?,
        document: Document,
        isRealExport: Boolean
    ) = withContext(Dispatchers.IO) {
        exportProductContent(productInfo, isRealExport, document, context, i, s)
    }

    /**
     * Writes the raw value as plain text rather than a clickable Link; a null value gives an empty
     * paragraph.
     */
    private suspend fun addUrlText(
        content: Barcode,
        document: Document
    ) {
        document.add(Paragraph(content.rawValue ?: ""))
    }

    /**
     * Writes the app title, then up to three bullet lines: the formatted name, the first phone
     * number and the first line of the first address. Each line is skipped when its value is
     * missing or empty, and any extra phones or addresses are ignored. Without contactInfo, only
     * the title is written.
     */
    private suspend fun addContact(
        context: Context,
        content: Barcode,
        document: Document
    ) {
        // App Title on top
        val appName = context.getString(R.string.app_name)
        document.add(
            Paragraph(appName)
                .setFontSize(24f)
                .setTextAlignment(TextAlignment.CENTER)
                .setMarginBottom(10f)
        )

        content.contactInfo?.let { contactInfo ->
            contactInfo.name?.formattedName?.let { name ->
                if (name.isNotEmpty()) {
                    document.add(
                        Paragraph("*    ${context.getString(R.string.name)}: $name")
                    )
                }
            }

            contactInfo.phones.firstOrNull()?.number?.let { phone ->
                if (phone.isNotEmpty()) {
                    document.add(
                        Paragraph("*    ${context.getString(R.string.phone)}: $phone")
                    )
                }
            }

            contactInfo.addresses.firstOrNull()?.addressLines?.firstOrNull()?.let { address ->
                if (address.isNotEmpty()) {
                    document.add(
                        Paragraph("*    ${context.getString(R.string.address)}: $address")
                    )
                }
            }
        }
    }

    /**
     * Writes the network name and password lines when present. The elvis fallback runs only when
     * the barcode has no parsed wifi data. When wifi exists, the let block ends in an if statement
     * and yields Unit, so a wifi entry with an empty name and password writes nothing at all.
     */
    private suspend fun addWifi(
        context: Context,
        content: Barcode,
        document: Document
    ) {
        content.wifi?.let { wifi ->
            if (!wifi.ssid.isNullOrEmpty()) {
                document.add(Paragraph(context.getString(R.string.name) + ": " + wifi.ssid))
            }
            if (!wifi.password.isNullOrEmpty()) {
                document.add(Paragraph(context.getString(R.string.password) + ": " + wifi.password))
            }
        }?:
        document.add(Paragraph(context.getString(R.string.scan_qrcode_type_wifi)+": "+content.rawValue))

    }

    /**
     * Follows addWifi's pattern: it writes the parsed URL when that is non-empty, and writes the
     * raw value under the same label only when no url object exists.
     */
    private fun addWebsite(
        context: Context,
        content: Barcode,
        document: Document
    ) {
        content.url?.let { website ->
            if (!website.url.isNullOrEmpty()) {
                document.add(Paragraph(context.getString(R.string.generate_home_type_website)+": "+website.url))
            }
        }?:
        document.add(Paragraph(context.getString(R.string.generate_home_type_website)+": "+content.rawValue))

    }

    /**
     * Writes the parsed number, or the raw value only when the barcode has no phone object; a
     * phone object with an empty number writes nothing.
     */
    private fun addPhone(
        context: Context,
        content: Barcode,
        document: Document
    ) {
        content.phone?.let { phone ->
            if (!phone.number.isNullOrEmpty()) {
                document.add(Paragraph(context.getString(R.string.phone)+": "+phone.number))
            }
        }?:
        document.add(Paragraph(context.getString(R.string.phone)+": "+content.rawValue))
    }

    /**
     * Writes the parsed address, or the raw value only when no email object exists; an empty
     * address writes nothing.
     */
    private suspend fun addEmail(
        context: Context,
        content: Barcode,
        document: Document
    ) {
        content.email?.let { email ->
            if (!email.address.isNullOrEmpty()) {
                document.add(Paragraph(context.getString(R.string.email)+": "+email.address))
            }
        }?:
        document.add(Paragraph(context.getString(R.string.email)+": "+content.rawValue))
    }

    /**
     * Writes the SMS body, or the raw value only when no sms object exists; an sms object with an
     * empty message writes nothing.
     */
    private fun addMessage(
        context: Context,
        content: Barcode,
        document: Document
    ) {
        content.sms?.let { message ->
            if (!message.message.isNullOrEmpty()) {
                document.add(Paragraph(context.getString(R.string.scan_qrcode_type_message)+": "+message.message))
            }
        }?:
        document.add(Paragraph(context.getString(R.string.scan_qrcode_type_message)+": "+content.rawValue))
    }
}
