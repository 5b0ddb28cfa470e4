/*
 * Stand-in for iText 7 (AGPL, not used in this project): only the members the app calls. The
 * PDF itself is written by pdfbox-android (com.tom-roush:pdfbox-android) in layout/Document.java.
 */
package com.itextpdf.kernel.colors;

/** An RGB colour, each component from 0 to 1. */
public class Color {
    private final float red;
    private final float green;
    private final float blue;

    public Color(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public float getRed() {
        return red;
    }

    public float getGreen() {
        return green;
    }

    public float getBlue() {
        return blue;
    }
}
