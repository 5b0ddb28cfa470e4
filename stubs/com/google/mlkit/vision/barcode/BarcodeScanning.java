/*
 * Stand-in for com.google.mlkit.vision.barcode.BarcodeScanning of ML Kit barcode scanning
 * (com.google.mlkit:barcode-scanning). ML Kit's detector is native code that can't run on this
 * host; the client handed out here decodes with ZXing instead (ZxingBarcodeScanner) and answers
 * with the app's own copy of ML Kit's Barcode, mivoza.Barcode.
 */
package com.google.mlkit.vision.barcode;

import androidx.annotation.NonNull;

public class BarcodeScanning {
    private BarcodeScanning() {
    }

    /** A client for all supported formats. */
    @NonNull
    public static BarcodeScanner getClient() {
        return new ZxingBarcodeScanner(new BarcodeScannerOptions.Builder().build());
    }

    @NonNull
    public static BarcodeScanner getClient(@NonNull BarcodeScannerOptions options) {
        return new ZxingBarcodeScanner(options);
    }
}
