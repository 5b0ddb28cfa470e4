/*
 * Stand-in for iText 7 (AGPL, not used in this project): only the members the app calls. The
 * PDF itself is written by pdfbox-android (com.tom-roush:pdfbox-android) in layout/Document.java.
 */
package com.itextpdf.kernel.font;

import java.io.IOException;

public final class PdfFontFactory {
    public enum EmbeddingStrategy {
        FORCE_EMBEDDED, FORCE_NOT_EMBEDDED, PREFER_EMBEDDED, PREFER_NOT_EMBEDDED
    }

    private PdfFontFactory() {
    }

    public static PdfFont createFont(byte[] fontProgram, String encoding, EmbeddingStrategy embeddingStrategy)
            throws IOException {
        if (fontProgram == null || fontProgram.length == 0) {
            throw new IOException("font program is empty");
        }
        return new PdfFont(fontProgram, encoding, embeddingStrategy);
    }
}
