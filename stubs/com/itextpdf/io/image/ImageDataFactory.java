/*
 * Stand-in for iText 7 (AGPL, not used in this project): only the members the app calls. The
 * PDF itself is written by pdfbox-android (com.tom-roush:pdfbox-android) in layout/Document.java.
 */
package com.itextpdf.io.image;

public final class ImageDataFactory {
    private ImageDataFactory() {
    }

    public static ImageData create(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            throw new IllegalArgumentException("image data is empty");
        }
        return new ImageData(bytes);
    }
}
