/*
 * Stand-in for iText 7 (AGPL, not used in this project): only the members the app calls. The
 * PDF itself is written by pdfbox-android (com.tom-roush:pdfbox-android) in layout/Document.java.
 */
package com.itextpdf.layout.element;

import com.itextpdf.layout.properties.TextAlignment;

/** Margins and text style shared by the block elements; each setter returns the element. */
public abstract class BlockElement<T extends BlockElement<T>> implements IBlockElement {
    private float marginTop;
    private float marginRight;
    private float marginBottom;
    private float marginLeft;
    private Float fontSize;
    private TextAlignment textAlignment;
    private boolean bold;

    protected BlockElement(float marginTop, float marginBottom) {
        this.marginTop = marginTop;
        this.marginBottom = marginBottom;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setMarginTop(float value) {
        marginTop = value;
        return self();
    }

    public T setMarginRight(float value) {
        marginRight = value;
        return self();
    }

    public T setMarginBottom(float value) {
        marginBottom = value;
        return self();
    }

    public T setMarginLeft(float value) {
        marginLeft = value;
        return self();
    }

    public T setFontSize(float size) {
        fontSize = size;
        return self();
    }

    public T setTextAlignment(TextAlignment alignment) {
        textAlignment = alignment;
        return self();
    }

    public T setBold() {
        bold = true;
        return self();
    }

    public float getMarginTop() {
        return marginTop;
    }

    public float getMarginRight() {
        return marginRight;
    }

    public float getMarginBottom() {
        return marginBottom;
    }

    public float getMarginLeft() {
        return marginLeft;
    }

    /** Null when the size is inherited from the enclosing element or the document. */
    public Float getFontSize() {
        return fontSize;
    }

    /** Null when the alignment is inherited. */
    public TextAlignment getTextAlignment() {
        return textAlignment;
    }

    public boolean isBold() {
        return bold;
    }
}
