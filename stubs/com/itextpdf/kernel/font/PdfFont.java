/*
 * Stand-in for iText 7 (AGPL, not used in this project): only the members the app calls. The
 * PDF itself is written by pdfbox-android (com.tom-roush:pdfbox-android) in layout/Document.java.
 */
package com.itextpdf.kernel.font;

/** A font program (TrueType bytes); the document embeds it when it first writes text. */
public class PdfFont {
    private final byte[] program;
    private final String encoding;
    private final PdfFontFactory.EmbeddingStrategy embedding;

    PdfFont(byte[] program, String encoding, PdfFontFactory.EmbeddingStrategy embedding) {
        this.program = program;
        this.encoding = encoding;
        this.embedding = embedding;
    }

    public byte[] getFontProgram() {
        return program;
    }

    public String getEncoding() {
        return encoding;
    }

    public PdfFontFactory.EmbeddingStrategy getEmbeddingStrategy() {
        return embedding;
    }
}
