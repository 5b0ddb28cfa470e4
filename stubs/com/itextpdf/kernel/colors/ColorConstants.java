/*
 * Stand-in for iText 7 (AGPL, not used in this project): only the members the app calls. The
 * PDF itself is written by pdfbox-android (com.tom-roush:pdfbox-android) in layout/Document.java.
 */
package com.itextpdf.kernel.colors;

public final class ColorConstants {
    public static final Color BLACK = new Color(0f, 0f, 0f);
    public static final Color BLUE = new Color(0f, 0f, 1f);

    private ColorConstants() {
    }
}
