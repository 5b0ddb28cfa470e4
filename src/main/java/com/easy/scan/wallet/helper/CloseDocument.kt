package com.easy.scan.wallet.helper

import com.itextpdf.layout.Document

import java.io.File

suspend fun closeDocument(document: Document): File? {
    val closed = PdfExportHelper.runCatching {
        document.flush()
        document.close()
    }.isSuccess
    // Hands the file back once, if the document closed cleanly, and clears it, so a later call returns null.
    return PdfExportHelper.outputFile.also {
        PdfExportHelper.outputFile = null
    }.takeIf { closed }
}
