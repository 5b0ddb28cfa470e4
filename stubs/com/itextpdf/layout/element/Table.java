/*
 * Stand-in for iText 7 (AGPL, not used in this project): only the members the app calls. The
 * PDF itself is written by pdfbox-android (com.tom-roush:pdfbox-android) in layout/Document.java.
 */
package com.itextpdf.layout.element;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Cells filled row by row. The widths given are the columns' least widths in points; a column
 * widens to fit its text, and the table is scaled down to the available width if wider.
 */
public class Table extends BlockElement<Table> {
    private final float[] columnWidths;
    private final java.util.List<Cell> cells = new ArrayList<>();

    public Table(float[] pointColumnWidths) {
        super(0f, 0f);
        if (pointColumnWidths == null || pointColumnWidths.length == 0) {
            throw new IllegalArgumentException("a table needs at least one column");
        }
        this.columnWidths = pointColumnWidths.clone();
    }

    public Table addCell(Cell cell) {
        cells.add(cell);
        return this;
    }

    public float[] getColumnWidths() {
        return columnWidths.clone();
    }

    public int getNumberOfColumns() {
        return columnWidths.length;
    }

    public java.util.List<Cell> getCells() {
        return Collections.unmodifiableList(cells);
    }
}
