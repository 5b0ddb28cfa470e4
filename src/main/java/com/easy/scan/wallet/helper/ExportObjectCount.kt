/*
 * Appends an object-count section to an iText PDF document: a heading, an optional cover picture,
 * and a line with the total. The picture is loaded through Glide from entity.coverImage and blocks
 * the calling thread until it arrives. It is scaled to at most 150 by 150 and re-encoded as PNG.
 * Errors from the heading or total lines are not caught here and reach the caller.
 */
package com.easy.scan.wallet.helper

import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.Glide
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.ScanApplication
import com.easy.scan.wallet.data.dao.entity.QRHistoryEntity
import com.itextpdf.io.image.ImageDataFactory
import com.itextpdf.layout.Document
import com.itextpdf.layout.element.Image
import com.itextpdf.layout.element.Paragraph

import java.io.ByteArrayOutputStream

fun exportObjectCount(document: Document, context: Context,entity:QRHistoryEntity){
    document.add(
        Paragraph(context.getString(R.string.object_count))
            .setFontSize(16f)
            .setMarginBottom(2f)
    )
    if (entity.coverImage.isNotEmpty()) {
        // Any load or PDF error is printed and dropped; the total line below is still written.
        kotlin.runCatching {
            Glide.with(ScanApplication.application).asBitmap().override(150, 150).load(entity.coverImage).submit().get().also { it ->
                if(it!=null){
                    document.add(
                        Paragraph(context.getString(R.string.pic)+":")
                            .setMarginBottom(12f)
                    )

                    val stream = ByteArrayOutputStream()
                    it.compress(Bitmap.CompressFormat.PNG, 100, stream)

                    val byteArray = stream.toByteArray()

                    val image = Image(ImageDataFactory.create(byteArray))
                    image.setMarginLeft(50f)
                    document.add(image)
                }
            }
        }.exceptionOrNull()?.printStackTrace()
    }
    // The total is printed from rawValue exactly as stored, with no parsing or formatting.
    document.add(
        Paragraph(context.getString(R.string.total_number)+": "+entity.rawValue)
            .setMarginBottom(12f)
    )
}
