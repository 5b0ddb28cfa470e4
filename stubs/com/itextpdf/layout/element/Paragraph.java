/*
 * Stand-in for iText 7 (AGPL, not used in this project): only the members the app calls. The
 * PDF itself is written by pdfbox-android (com.tom-roush:pdfbox-android) in layout/Document.java.
 */
package com.itextpdf.layout.element;

import java.util.ArrayList;
import java.util.Collections;

/** Text runs laid out in lines that wrap at the available width. */
public class Paragraph extends BlockElement<Paragraph> {
    private final java.util.List<Text> runs = new ArrayList<>();

    public Paragraph() {
        // iText's default paragraph spacing
        super(4f, 4f);
    }

    public Paragraph(String text) {
        this();
        add(text);
    }

    public Paragraph add(String text) {
        runs.add(new Text(text));
        return this;
    }

    public Paragraph add(ILeafElement element) {
        if (element instanceof Text) {
            runs.add((Text) element);
        }
        return this;
    }

    public java.util.List<Text> getRuns() {
        return Collections.unmodifiableList(runs);
    }
}
