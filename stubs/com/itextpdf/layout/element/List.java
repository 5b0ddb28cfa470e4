/*
 * Stand-in for iText 7 (AGPL, not used in this project): only the members the app calls. The
 * PDF itself is written by pdfbox-android (com.tom-roush:pdfbox-android) in layout/Document.java.
 */
package com.itextpdf.layout.element;

import com.itextpdf.layout.properties.ListNumberingType;

import java.util.ArrayList;
import java.util.Collections;

/** A numbered list ("1. ", "2. ", ...). */
public class List extends BlockElement<List> {
    private final ListNumberingType numberingType;
    private final java.util.List<ListItem> items = new ArrayList<>();

    public List() {
        this(ListNumberingType.DECIMAL);
    }

    public List(ListNumberingType numberingType) {
        super(0f, 0f);
        this.numberingType = numberingType;
    }

    public List add(ListItem item) {
        items.add(item);
        return this;
    }

    public List add(String text) {
        ListItem item = new ListItem();
        item.add(new Paragraph(text));
        items.add(item);
        return this;
    }

    public ListNumberingType getNumberingType() {
        return numberingType;
    }

    public java.util.List<ListItem> getItems() {
        return Collections.unmodifiableList(items);
    }
}
