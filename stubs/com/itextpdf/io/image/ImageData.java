/*
 * Stand-in for iText 7 (AGPL, not used in this project): only the members the app calls. The
 * PDF itself is written by pdfbox-android (com.tom-roush:pdfbox-android) in layout/Document.java.
 */
package com.itextpdf.io.image;

/** The encoded bytes of an image (PNG or JPEG), decoded when the document draws it. */
public class ImageData {
    private final byte[] data;

    ImageData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
