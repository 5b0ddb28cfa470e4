/*
 * Stand-in for iText 7 (AGPL, not used in this project): only the members the app calls. The
 * PDF itself is written by pdfbox-android (com.tom-roush:pdfbox-android) in layout/Document.java.
 */
package com.itextpdf.layout.element;

import com.itextpdf.kernel.colors.Color;
import com.itextpdf.kernel.pdf.action.PdfAction;

/** Text that opens its action's URI when tapped in a PDF viewer. */
public class Link extends Text {
    private final PdfAction action;

    public Link(String text, PdfAction action) {
        super(text);
        this.action = action;
    }

    public PdfAction getAction() {
        return action;
    }

    @Override
    public Link setFontColor(Color color) {
        super.setFontColor(color);
        return this;
    }
}
