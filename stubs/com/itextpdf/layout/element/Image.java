/*
 * Stand-in for iText 7 (AGPL, not used in this project): only the members the app calls. The
 * PDF itself is written by pdfbox-android (com.tom-roush:pdfbox-android) in layout/Document.java.
 */
package com.itextpdf.layout.element;

import com.itextpdf.io.image.ImageData;

/** An image drawn at its pixel size in points, scaled down to the available width if wider. */
public class Image extends BlockElement<Image> implements ILeafElement {
    private final ImageData data;

    public Image(ImageData data) {
        super(0f, 0f);
        this.data = data;
    }

    public ImageData getImageData() {
        return data;
    }
}
