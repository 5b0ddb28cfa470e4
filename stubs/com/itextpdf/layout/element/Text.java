/*
 * Stand-in for iText 7 (AGPL, not used in this project): only the members the app calls. The
 * PDF itself is written by pdfbox-android (com.tom-roush:pdfbox-android) in layout/Document.java.
 */
package com.itextpdf.layout.element;

import com.itextpdf.kernel.colors.Color;

/** A run of text inside a paragraph. */
public class Text implements ILeafElement {
    private final String text;
    private Color fontColor;

    public Text(String text) {
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }

    public Text setFontColor(Color color) {
        fontColor = color;
        return this;
    }

    /** Null for the default colour (black). */
    public Color getFontColor() {
        return fontColor;
    }
}
