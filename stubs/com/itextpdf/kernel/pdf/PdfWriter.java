/*
 * Stand-in for iText 7 (AGPL, not used in this project): only the members the app calls. The
 * PDF itself is written by pdfbox-android (com.tom-roush:pdfbox-android) in layout/Document.java.
 */
package com.itextpdf.kernel.pdf;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/** The file the PDF is written to when its document is closed. */
public class PdfWriter {
    private final File file;

    public PdfWriter(File file) throws FileNotFoundException {
        // Created (or emptied) right away, as iText does, so a missing folder fails here.
        try (FileOutputStream ignored = new FileOutputStream(file)) {
            // nothing written yet
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException ignored) {
            // closing an empty stream
        }
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
