/*
 * Stand-in for iText 7 (AGPL, not used in this project): only the members the app calls. The
 * PDF itself is written by pdfbox-android (com.tom-roush:pdfbox-android) in layout/Document.java.
 */
package com.itextpdf.kernel.pdf;

import android.content.Context;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

/** Holds the pdfbox document that the layout Document fills and saves to the writer's file. */
public class PdfDocument {
    private final PdfWriter writer;
    private final PDDocument document;

    public PdfDocument(PdfWriter writer) {
        // pdfbox-android reads its CMaps and glyph lists from the app's assets.
        if (!PDFBoxResourceLoader.isReady()) {
            Context app = currentApplication();
            if (app != null) {
                PDFBoxResourceLoader.init(app);
            }
        }
        this.writer = writer;
        this.document = new PDDocument();
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    public PdfWriter getWriter() {
        return writer;
    }

    public PDDocument getPDDocument() {
        return document;
    }
}
