/*
 * Writes a book's details into an iText PDF document when the scan data has a Google Books entry
 * with a non-empty title. Otherwise it passes the same document to PdfExportHelper.exportProduct.
 * The book layout is added in this order: app name heading, optional cover, title, ISBN, author,
 * extra fields, dynamic fields, then a numbered price list. The whole body runs inside
 * runCatching, so a thrown error comes back as a failed Result, and paragraphs added before the
 * failure stay in the document.
 */
package com.easy.scan.wallet.helper

import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.Glide
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.ScanApplication
import com.easy.scan.wallet.data.response.NewProductInfoResponseV2
import com.easy.scan.wallet.util.TitleLocalizer
import com.itextpdf.io.image.ImageDataFactory
import com.itextpdf.kernel.colors.ColorConstants
import com.itextpdf.kernel.pdf.action.PdfAction
import com.itextpdf.layout.Document
import com.itextpdf.layout.element.Image
import com.itextpdf.layout.element.Link
import com.itextpdf.layout.element.ListItem
import com.itextpdf.layout.element.Paragraph
import com.itextpdf.layout.properties.ListNumberingType
import com.itextpdf.layout.properties.TextAlignment

import java.io.ByteArrayOutputStream
import java.net.URL

suspend fun exportIsbn(
    data: NewProductInfoResponseV2?,
    document: Document,
    context: Context,
    code: String,
    format: Int,
) = kotlin.runCatching {
    val book = data?.googleBook

    // A null or empty title sends the whole export to the generic product path, even if other book
    // fields are filled in.
    if (data != null && book != null && !book.title.isNullOrEmpty()) {
        document.add(
            Paragraph(context.getString(R.string.app_name))
                .setFontSize(24f)
                .setTextAlignment(TextAlignment.CENTER)
                .setMarginBottom(10f)
        )

        if (!book.imageUrl.isNullOrEmpty()) {
            // This inner runCatching drops cover failures without a trace, so only the picture is
            // lost and the rest of the book still prints.
            runCatching {
                ScanApplication.application.run {
                    // submit().get() blocks the calling thread until Glide finishes. The bitmap is
                    // capped at 150 by 150, then re-encoded as lossless PNG for iText.
                    Glide.with(this).asBitmap().override(150, 150).load(book.imageUrl).submit().get().also {
                        if (it != null) {
                            val stream = ByteArrayOutputStream()
                            it.compress(Bitmap.CompressFormat.PNG, 100, stream)
                            val byteArray = stream.toByteArray()
                            val image = Image(ImageDataFactory.create(byteArray))
                            image.setTextAlignment(TextAlignment.CENTER)
                            document.add(image)
                        }
                    }
                }
            }
        }
        document.add(
            Paragraph(book.title ?: "")
        )

        document.add(Paragraph("ISBN: ${code}"))

        document.add(Paragraph("${context.getString(R.string.author)} :  ${data.googleBook?.author ?: ""}"))

        val extData = book.extData
        if (!extData.isNullOrEmpty()) {
            // Each entry prints as its localized key, a colon and the raw value, in the map's
            // iteration order.
            for ((key, value) in extData) {
                val title = TitleLocalizer.localizedTitle(
                    context,
                    key
                ) + ": " + value
                val paragraph = Paragraph(title)
                document.add(paragraph)
            }
        }

        val dynamicFields = book.dynamicFields
        if (!dynamicFields.isNullOrEmpty()) {
            for (field in dynamicFields) {
                val fieldTitle = TitleLocalizer.localizedTitle(
                    context,
                    field.title
                ) + ": " + field.content
                val paragraph = Paragraph(fieldTitle)
                document.add(paragraph)
            }
        }

        val priceCheck = data.priceCheck
        if (!priceCheck.isNullOrEmpty()) {
            document.add(
                Paragraph(context.getString(R.string.product_prices))
                    .setBold()
            )
            val priceList = com.itextpdf.layout.element.List(
                ListNumberingType.DECIMAL
            )

            for (info in priceCheck) {
                // A null URL becomes an empty string, which URL rejects, so the entry gets empty
                // link text and an empty target.
                val url = if (info.url == null) "" else info.url
                // The link text is cut down to scheme and host, so a store address with a path and
                // query shows only its site root. A string that URL cannot parse is shown
                // unchanged.
                var urlText: String? = try {
                    URL(url).run { "$protocol://$host" }
                } catch (e: Exception) {
                    url
                }
                val link =
                    Link(urlText, PdfAction.createURI(url)).setFontColor(ColorConstants.BLUE)
                val paragraph =
                    Paragraph("${info.platform}: ${info.priceUnitSymbol}${info.price}, ")
                paragraph.add(link)
                val listItem = ListItem()
                listItem.add(paragraph)
                priceList.add(listItem)
            }

            document.add(priceList)
        } else {
            Unit
        }
    } else {
        PdfExportHelper.exportProduct(
            context, code, format, data, document, false
        )
    }
}
