/*
 * Stand-in for iText 7's layout Document (iText is AGPL, not used in this project): only the
 * members the app calls. Elements are laid out top to bottom on A4 pages (text wrapped at word
 * boundaries, new page when the next line, image or table row does not fit) and drawn with
 * pdfbox-android; close() saves the PDF to the writer's file.
 */
package com.itextpdf.layout;

import com.itextpdf.kernel.colors.Color;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.layout.element.Cell;
import com.itextpdf.layout.element.IBlockElement;
import com.itextpdf.layout.element.Image;
import com.itextpdf.layout.element.Link;
import com.itextpdf.layout.element.ListItem;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.element.Table;
import com.itextpdf.layout.element.Text;
import com.itextpdf.layout.properties.TextAlignment;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDFont;
import com.tom_roush.pdfbox.pdmodel.font.PDType0Font;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tom_roush.pdfbox.pdmodel.graphics.state.RenderingMode;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionURI;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDBorderStyleDictionary;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Document implements Closeable {
    private static final PDRectangle PAGE_SIZE = PDRectangle.A4;
    private static final float LEADING = 1.35f;
    private static final float CELL_PADDING = 2f;
    private static final float LIST_INDENT = 10f;

    private final PdfDocument pdfDocument;
    private final PDDocument pd;
    private float marginTop = 36f;
    private float marginRight = 36f;
    private float marginBottom = 36f;
    private float marginLeft = 36f;
    private float fontSize = 12f;
    private PdfFont font;
    private PDFont pdFont;
    private final Map<Integer, Boolean> glyphs = new HashMap<>();

    private PDPage page;
    private PDPageContentStream stream;
    /** Top of the free space on the current page. */
    private float y;
    private boolean closed;

    public Document(PdfDocument pdfDoc) {
        this.pdfDocument = pdfDoc;
        this.pd = pdfDoc.getPDDocument();
    }

    public PdfDocument getPdfDocument() {
        return pdfDocument;
    }

    public void setMargins(float top, float right, float bottom, float left) {
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
        marginLeft = left;
    }

    public Document setFontSize(float size) {
        fontSize = size;
        return this;
    }

    public Document setFont(PdfFont font) {
        this.font = font;
        this.pdFont = null;
        glyphs.clear();
        return this;
    }

    public Document add(IBlockElement element) {
        if (closed) {
            throw new IllegalStateException("document is closed");
        }
        try {
            if (page == null) {
                newPage();
            }
            block(element, marginLeft, contentWidth(), fontSize, TextAlignment.LEFT, 0f, true, true);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    public Document add(Image image) {
        return add((IBlockElement) image);
    }

    /** Everything is written on close(); nothing to push before it. */
    public void flush() {
    }

    /** Saves the PDF to the writer's file. A second call does nothing. */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        try {
            // When nothing has been added, an empty A4 page is created so the saved PDF has one
            // blank page; iText instead throws when a document with no pages is closed.
            if (page == null) {
                newPage();
            }
            stream.close();
            pd.save(pdfDocument.getWriter().getFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            try {
                pd.close();
            } catch (IOException ignored) {
                // already failed above or nothing left to release
            }
        }
    }

    // ---- layout ----

    private float contentWidth() {
        return PAGE_SIZE.getWidth() - marginLeft - marginRight;
    }

    private void newPage() throws IOException {
        if (stream != null) {
            stream.close();
        }
        page = new PDPage(PAGE_SIZE);
        pd.addPage(page);
        stream = new PDPageContentStream(pd, page);
        y = PAGE_SIZE.getHeight() - marginTop;
    }

    private PDFont pdFont() throws IOException {
        if (pdFont == null) {
            if (font != null) {
                pdFont = PDType0Font.load(pd, new ByteArrayInputStream(font.getFontProgram()), true);
            } else {
                pdFont = PDType1Font.HELVETICA;
            }
        }
        return pdFont;
    }

    /**
     * Lays out (and, if draw, draws) one block whose top is at top (or, in flow, at the page
     * cursor, breaking pages as needed). Returns the height used; in flow the cursor moves too.
     */
    private float block(IBlockElement e, float x, float width, float size, TextAlignment align, float top,
                        boolean draw, boolean flow) throws IOException {
        if (e instanceof Paragraph) {
            return paragraph((Paragraph) e, null, x, width, size, align, top, draw, flow);
        } else if (e instanceof Image) {
            return image((Image) e, x, width, top, draw, flow);
        } else if (e instanceof com.itextpdf.layout.element.List) {
            return list((com.itextpdf.layout.element.List) e, x, width, size, align, top, draw, flow);
        } else if (e instanceof Table) {
            return table((Table) e, x, width, size, align, top, draw, flow);
        } else if (e instanceof ListItem) {
            return children(((ListItem) e).getChildren(), null, x, width, size, align, top, draw, flow);
        } else if (e instanceof Cell) {
            return children(((Cell) e).getChildren(), null, x, width, size, align, top, draw, flow);
        }
        // Any block element other than these six types takes no space and draws nothing here,
        // whereas iText lays out every block element it is given.
        return 0f;
    }

    private float children(java.util.List<IBlockElement> blocks, String firstPrefix, float x, float width,
                           float size, TextAlignment align, float top, boolean draw, boolean flow)
            throws IOException {
        float used = 0f;
        boolean first = true;
        for (IBlockElement child : blocks) {
            String prefix = first ? firstPrefix : null;
            if (prefix != null && child instanceof Paragraph) {
                used += paragraph((Paragraph) child, prefix, x, width, size, align, top - used, draw, flow);
            } else {
                if (prefix != null) {
                    used += paragraph(new Paragraph(prefix), null, x, width, size, align, top - used, draw, flow);
                }
                used += block(child, x, width, size, align, top - used, draw, flow);
            }
            first = false;
        }
        return used;
    }

    private float paragraph(Paragraph p, String prefix, float x, float width, float inheritedSize,
                            TextAlignment inheritedAlign, float top, boolean draw, boolean flow)
            throws IOException {
        float size = p.getFontSize() != null ? p.getFontSize() : inheritedSize;
        TextAlignment align = p.getTextAlignment() != null ? p.getTextAlignment() : inheritedAlign;
        float leading = size * LEADING;
        float innerX = x + p.getMarginLeft();
        float innerWidth = Math.max(1f, width - p.getMarginLeft() - p.getMarginRight());
        java.util.List<Text> runs = new ArrayList<>();
        if (prefix != null) {
            runs.add(new Text(prefix));
        }
        runs.addAll(p.getRuns());
        java.util.List<Line> lines = lines(runs, innerWidth, size);

        float start = flow ? y : top;
        float cursor = start - p.getMarginTop();
        for (Line line : lines) {
            if (flow && cursor - leading < marginBottom) {
                newPage();
                cursor = y;
            }
            if (draw) {
                drawLine(line, innerX, innerWidth, cursor - size, size, p.isBold(), align);
            }
            cursor -= leading;
        }
        cursor -= p.getMarginBottom();
        if (flow) {
            y = cursor;
            return 0f;
        }
        return start - cursor;
    }

    private float image(Image img, float x, float width, float top, boolean draw, boolean flow) throws IOException {
        PDImageXObject xo = PDImageXObject.createFromByteArray(pd, img.getImageData().getData(), "image");
        float w = xo.getWidth();
        float h = xo.getHeight();
        float avail = Math.max(1f, width - img.getMarginLeft() - img.getMarginRight());
        if (w > avail) {
            h = h * avail / w;
            w = avail;
        }
        float start = flow ? y : top;
        float cursor = start - img.getMarginTop();
        if (flow && cursor - h < marginBottom) {
            newPage();
            cursor = y - img.getMarginTop();
        }
        float left = x + img.getMarginLeft();
        if (img.getTextAlignment() == TextAlignment.CENTER) {
            left = x + img.getMarginLeft() + (avail - w) / 2f;
        } else if (img.getTextAlignment() == TextAlignment.RIGHT) {
            left = x + img.getMarginLeft() + avail - w;
        }
        if (draw) {
            stream.drawImage(xo, left, cursor - h, w, h);
        }
        cursor -= h + img.getMarginBottom();
        if (flow) {
            y = cursor;
            return 0f;
        }
        return start - cursor;
    }

    private float list(com.itextpdf.layout.element.List list, float x, float width, float size,
                       TextAlignment align, float top, boolean draw, boolean flow) throws IOException {
        float inheritedSize = list.getFontSize() != null ? list.getFontSize() : size;
        float used = 0f;
        float start = flow ? y : top;
        if (flow) {
            y -= list.getMarginTop();
        } else {
            used += list.getMarginTop();
        }
        int number = 1;
        for (ListItem item : list.getItems()) {
            float itemSize = item.getFontSize() != null ? item.getFontSize() : inheritedSize;
            // Items are always marked "1. ", "2. " and so on, counting from one within each list,
            // while iText takes the marker from the list's own symbol or numbering type and uses a
            // dash when none is set.
            used += children(item.getChildren(), number + ". ", x + list.getMarginLeft() + LIST_INDENT,
                    width - list.getMarginLeft() - list.getMarginRight() - LIST_INDENT, itemSize, align,
                    start - used, draw, flow);
            number++;
        }
        if (flow) {
            y -= list.getMarginBottom();
            return 0f;
        }
        return used + list.getMarginBottom();
    }

    private float table(Table table, float x, float width, float size, TextAlignment align, float top,
                        boolean draw, boolean flow) throws IOException {
        float inheritedSize = table.getFontSize() != null ? table.getFontSize() : size;
        int columns = table.getNumberOfColumns();
        float[] widths = table.getColumnWidths();
        float avail = width - table.getMarginLeft() - table.getMarginRight();
        java.util.List<Cell> cells = table.getCells();
        // Widen each column to its widest single-line cell text, then fit the table to the page.
        for (int i = 0; i < cells.size(); i++) {
            int col = i % columns;
            widths[col] = Math.max(widths[col], naturalWidth(cells.get(i), inheritedSize) + 2 * CELL_PADDING);
        }
        float total = 0f;
        for (float w : widths) {
            total += w;
        }
        if (total > avail) {
            for (int c = 0; c < columns; c++) {
                widths[c] = widths[c] * avail / total;
            }
        }

        float start = flow ? y : top;
        float cursor = start - table.getMarginTop();
        for (int row = 0; row * columns < cells.size(); row++) {
            float rowHeight = 0f;
            for (int col = 0; col < columns && row * columns + col < cells.size(); col++) {
                Cell cell = cells.get(row * columns + col);
                float h = children(cell.getChildren(), null, 0f, widths[col] - 2 * CELL_PADDING, cellSize(cell, inheritedSize),
                        align, 0f, false, false);
                rowHeight = Math.max(rowHeight, h + 2 * CELL_PADDING);
            }
            // A row is moved whole to the next page and is never split, so a row taller than the
            // space between the margins runs past the bottom margin; iText splits such a row's
            // cells across pages.
            if (flow && cursor - rowHeight < marginBottom) {
                newPage();
                cursor = y;
            }
            if (draw) {
                float cellX = x + table.getMarginLeft();
                for (int col = 0; col < columns && row * columns + col < cells.size(); col++) {
                    Cell cell = cells.get(row * columns + col);
                    stream.setStrokingColor(0f, 0f, 0f);
                    stream.setLineWidth(0.5f);
                    stream.addRect(cellX, cursor - rowHeight, widths[col], rowHeight);
                    stream.stroke();
                    children(cell.getChildren(), null, cellX + CELL_PADDING, widths[col] - 2 * CELL_PADDING,
                            cellSize(cell, inheritedSize), align, cursor - CELL_PADDING, true, false);
                    cellX += widths[col];
                }
            }
            cursor -= rowHeight;
        }
        cursor -= table.getMarginBottom();
        if (flow) {
            y = cursor;
            return 0f;
        }
        return start - cursor;
    }

    private static float cellSize(Cell cell, float inherited) {
        return cell.getFontSize() != null ? cell.getFontSize() : inherited;
    }

    /** Width of the cell's longest paragraph set on one line, margins included. */
    private float naturalWidth(Cell cell, float size) throws IOException {
        float max = 0f;
        for (IBlockElement child : cell.getChildren()) {
            if (child instanceof Paragraph) {
                Paragraph p = (Paragraph) child;
                float s = p.getFontSize() != null ? p.getFontSize() : size;
                float w = 0f;
                for (Text run : p.getRuns()) {
                    w += width(clean(run.getText()).replace('\n', ' '), s);
                }
                max = Math.max(max, w + p.getMarginLeft() + p.getMarginRight());
            }
        }
        return max;
    }

    // ---- text ----

    private static final class Piece {
        final String text;
        final Text run;
        final float width;

        Piece(String text, Text run, float width) {
            this.text = text;
            this.run = run;
            this.width = width;
        }
    }

    private static final class Line {
        final java.util.List<Piece> pieces = new ArrayList<>();
        float width;

        void add(Piece piece) {
            Piece last = pieces.isEmpty() ? null : pieces.get(pieces.size() - 1);
            if (last != null && last.run == piece.run) {
                pieces.set(pieces.size() - 1, new Piece(last.text + piece.text, last.run, last.width + piece.width));
            } else {
                pieces.add(piece);
            }
            width += piece.width;
        }

        /** Drops trailing spaces, which take no room at the end of a line. */
        void trim(Document doc, float size) throws IOException {
            while (!pieces.isEmpty()) {
                Piece last = pieces.get(pieces.size() - 1);
                String t = last.text.replaceAll("\\s+$", "");
                if (t.equals(last.text)) {
                    return;
                }
                pieces.remove(pieces.size() - 1);
                width -= last.width;
                if (!t.isEmpty()) {
                    Piece p = new Piece(t, last.run, doc.width(t, size));
                    pieces.add(p);
                    width += p.width;
                    return;
                }
            }
        }
    }

    /** Breaks the runs into lines: at spaces where possible, inside a word if it is too long. */
    private java.util.List<Line> lines(java.util.List<Text> runs, float maxWidth, float size) throws IOException {
        java.util.List<Line> lines = new ArrayList<>();
        Line line = new Line();
        boolean any = false;
        for (Text run : runs) {
            String text = clean(run.getText());
            if (text.isEmpty()) {
                continue;
            }
            any = true;
            int i = 0;
            while (i < text.length()) {
                char c = text.charAt(i);
                if (c == '\n') {
                    line.trim(this, size);
                    lines.add(line);
                    line = new Line();
                    i++;
                    continue;
                }
                int end = i;
                if (c == ' ') {
                    while (end < text.length() && text.charAt(end) == ' ') {
                        end++;
                    }
                } else {
                    while (end < text.length() && text.charAt(end) != ' ' && text.charAt(end) != '\n') {
                        end++;
                    }
                }
                String token = text.substring(i, end);
                float w = width(token, size);
                if (line.width + w <= maxWidth || c == ' ') {
                    if (!(c == ' ' && line.pieces.isEmpty() && !lines.isEmpty())) {
                        line.add(new Piece(token, run, w));
                    }
                } else if (w <= maxWidth) {
                    line.trim(this, size);
                    lines.add(line);
                    line = new Line();
                    line.add(new Piece(token, run, w));
                } else {
                    // A word wider than the line is split by characters.
                    int k = i;
                    while (k < end) {
                        int cp = text.codePointAt(k);
                        String ch = new String(Character.toChars(cp));
                        float cw = width(ch, size);
                        if (line.width + cw > maxWidth && !line.pieces.isEmpty()) {
                            line.trim(this, size);
                            lines.add(line);
                            line = new Line();
                        }
                        line.add(new Piece(ch, run, cw));
                        k += Character.charCount(cp);
                    }
                }
                i = end;
            }
        }
        if (any) {
            line.trim(this, size);
            lines.add(line);
        }
        return lines;
    }

    private void drawLine(Line line, float x, float width, float baseline, float size, boolean bold,
                          TextAlignment align) throws IOException {
        float left = x;
        // Any alignment other than CENTER or RIGHT, justified included, is drawn flush left, so
        // lines are never stretched to the full width as iText does for justified text.
        if (align == TextAlignment.CENTER) {
            left = x + (width - line.width) / 2f;
        } else if (align == TextAlignment.RIGHT) {
            left = x + width - line.width;
        }
        PDFont f = pdFont();
        for (Piece piece : line.pieces) {
            Color color = piece.run.getFontColor();
            float r = color == null ? 0f : color.getRed();
            float g = color == null ? 0f : color.getGreen();
            float b = color == null ? 0f : color.getBlue();
            stream.beginText();
            stream.setFont(f, size);
            stream.setNonStrokingColor(r, g, b);
            if (bold) {
                // One font only: bold is drawn by also stroking the glyph outlines.
                stream.setStrokingColor(r, g, b);
                stream.setLineWidth(size / 30f);
                stream.setRenderingMode(RenderingMode.FILL_STROKE);
            } else {
                stream.setRenderingMode(RenderingMode.FILL);
            }
            stream.newLineAtOffset(left, baseline);
            stream.showText(piece.text);
            stream.endText();
            if (piece.run instanceof Link && ((Link) piece.run).getAction() != null) {
                link(((Link) piece.run).getAction().getUri(), left, baseline, piece.width, size);
            }
            left += piece.width;
        }
    }

    private void link(String uri, float x, float baseline, float width, float size) throws IOException {
        if (uri == null || uri.isEmpty()) {
            return;
        }
        PDAnnotationLink annotation = new PDAnnotationLink();
        annotation.setRectangle(new PDRectangle(x, baseline - size * 0.25f, width, size * 1.2f));
        PDBorderStyleDictionary border = new PDBorderStyleDictionary();
        border.setWidth(0f);
        annotation.setBorderStyle(border);
        PDActionURI action = new PDActionURI();
        action.setURI(uri);
        annotation.setAction(action);
        page.getAnnotations().add(annotation);
    }

    private float width(String text, float size) throws IOException {
        if (text.isEmpty()) {
            return 0f;
        }
        return pdFont().getStringWidth(text) / 1000f * size;
    }

    /** Tabs become four spaces; control characters are dropped; glyphs the font lacks become '?'. */
    private String clean(String text) throws IOException {
        StringBuilder sb = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            if (cp == '\t') {
                sb.append("    ");
            } else if (cp == '\n') {
                sb.append('\n');
            } else if (cp == '\r' || Character.isISOControl(cp)) {
                continue;
            } else if (hasGlyph(cp)) {
                sb.appendCodePoint(cp);
            } else if (hasGlyph('?')) {
                sb.append('?');
            }
        }
        return sb.toString();
    }

    private boolean hasGlyph(int cp) throws IOException {
        Boolean known = glyphs.get(cp);
        if (known == null) {
            PDFont f = pdFont();
            try {
                String s = new String(Character.toChars(cp));
                f.encode(s);
                known = f.getStringWidth(s) >= 0f;
            } catch (IllegalArgumentException | IOException e) {
                known = false;
            }
            glyphs.put(cp, known);
        }
        return known;
    }
}
