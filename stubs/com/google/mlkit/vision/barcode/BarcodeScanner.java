/*
 * Stand-in for the com.google.mlkit.vision.barcode.BarcodeScanner interface of ML Kit barcode
 * scanning (com.google.mlkit:barcode-scanning), whose detector is native code that can't run on
 * this host. Same calls as ML Kit's: process(InputImage) answers a Task with every code found in
 * the image (an empty list when there is none), close() releases the client. The implementation
 * is ZxingBarcodeScanner; results are the app's own copy of ML Kit's Barcode, mivoza.Barcode.
 */
package com.google.mlkit.vision.barcode;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.List;

import mivoza.Barcode;

public interface BarcodeScanner extends Closeable {
    /**
     * Detects barcodes in the image. Decoding runs on a background thread; listeners added
     * without an executor run on the main thread, as with ML Kit.
     */
    @NonNull
    Task<List<Barcode>> process(@NonNull InputImage image);

    @Override
    void close();
}
