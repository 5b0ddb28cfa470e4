package com.easy.scan.wallet.helper

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.data.response.NewProductInfoResponseV2
import com.easy.scan.wallet.util.BarcodeTypes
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The generic product page of a PDF export, the PDF form of the TXT product layout: the app title
 * (single exports only, isRealExport false), product title, "<format>: <code>", brand, cover,
 * price links, overview fields and description. Without otherProduct only the format label and
 * the code are written.
 */
suspend fun exportProductContent(
    data: NewProductInfoResponseV2?,
    isRealExport: Boolean,
    document: Document,
    context: Context,
    format: Int,
    code: String,
) = withContext(Dispatchers.IO) {
    if (!isRealExport) {
        document.add(
            Paragraph(context.getString(R.string.app_name))
                .setFontSize(24f)
                .setTextAlignment(TextAlignment.CENTER)
                .setMarginBottom(10f)
        )
    }
    val product = data?.otherProduct
    if (product == null) {
        document.add(Paragraph("${BarcodeTypes.toDisplayName(format)}: $code"))
        return@withContext
    }

    if (!product.title.isNullOrEmpty()) {
        document.add(Paragraph(product.title ?: ""))
    }
    document.add(Paragraph("${BarcodeTypes.toDisplayName(format)}: $code"))
    if (!product.brand.isNullOrEmpty()) {
        document.add(Paragraph("${context.getString(R.string.product_brand)}: ${product.brand}"))
    }

    val imageUrl = product.imageUrl
    if (!imageUrl.isNullOrEmpty()) {
        // A cover that fails to load is left out; the text sections still follow.
        runCatching {
            // Blocks until Glide delivers the bitmap, which is why this runs on the IO dispatcher.
            val bitmap: Bitmap? = Glide.with(context.applicationContext).asBitmap().override(150, 150)
                .load(imageUrl).submit().get()
            if (bitmap != null) {
                val stream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                document.add(Image(ImageDataFactory.create(stream.toByteArray())).setMarginLeft(50f))
            }
        }
    }

    val prices = data.priceCheck
    if (!prices.isNullOrEmpty()) {
        document.add(Paragraph(context.getString(R.string.product_prices)).setBold())
        val list = com.itextpdf.layout.element.List(ListNumberingType.DECIMAL)
        prices.forEach {
            val url = it.url ?: ""
            // The link shows the site root, for example "https://www.ebay.com".
            val rootUrl = try {
                URL(url).run { "$protocol://$host" }
            } catch (e: Exception) {
                url
            }
            val link = Link(rootUrl, PdfAction.createURI(url)).setFontColor(ColorConstants.BLUE)
            val listItem = ListItem()
            listItem.add(Paragraph("${it.platform}: ${it.priceUnitSymbol}${it.price}, ").add(link))
            list.add(listItem)
        }
        document.add(list)
    }

    if (product.extData.isNotEmpty()) {
        document.add(Paragraph(context.getString(R.string.overview)).setBold().setMarginTop(10f))
        product.extData.forEach { (key, value) ->
            document.add(Paragraph(TitleLocalizer.localizedTitle(context, key) + ": " + value))
        }
    }

    if (!product.description.isNullOrEmpty()) {
        document.add(Paragraph(context.getString(R.string.product_description)).setBold().setMarginTop(10f))
        document.add(Paragraph(product.description ?: ""))
    }
}
