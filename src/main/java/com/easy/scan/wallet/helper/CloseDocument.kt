package com.easy.scan.wallet.helper

import com.itextpdf.layout.Document

import java.io.File

suspend fun closeDocument(document: Document): File? {
    PdfExportHelper.runCatching {
        document.flush()
        document.close()
    }
    // Hands the file back once and clears it, so a later call returns null.
    return PdfExportHelper.outputFile.also {
        PdfExportHelper.outputFile = null
    }
}
