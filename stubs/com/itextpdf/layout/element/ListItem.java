/*
 * Stand-in for iText 7 (AGPL, not used in this project): only the members the app calls. The
 * PDF itself is written by pdfbox-android (com.tom-roush:pdfbox-android) in layout/Document.java.
 */
package com.itextpdf.layout.element;

import java.util.ArrayList;
import java.util.Collections;

/** One entry of a List; its first paragraph carries the entry's number. */
public class ListItem extends BlockElement<ListItem> {
    private final java.util.List<IBlockElement> children = new ArrayList<>();

    public ListItem() {
        super(0f, 0f);
    }

    public ListItem add(IBlockElement element) {
        children.add(element);
        return this;
    }

    public java.util.List<IBlockElement> getChildren() {
        return Collections.unmodifiableList(children);
    }
}
