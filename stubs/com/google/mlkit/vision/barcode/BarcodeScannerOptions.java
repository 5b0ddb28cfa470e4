/*
 * Stand-in for com.google.mlkit.vision.barcode.BarcodeScannerOptions of ML Kit barcode scanning
 * (com.google.mlkit:barcode-scanning). ML Kit's detector is native code that can't run on this
 * host; this options class keeps the members the app calls (Builder.setBarcodeFormats, build) and
 * carries the format flags to the ZXing-backed scanner (see BarcodeScanning).
 */
package com.google.mlkit.vision.barcode;

import androidx.annotation.NonNull;

public class BarcodeScannerOptions {
    /** ML Kit's Barcode.FORMAT_ALL_FORMATS: 0 means every supported format. */
    public static final int FORMAT_ALL_FORMATS = 0;

    private final int barcodeFormats;

    private BarcodeScannerOptions(int barcodeFormats) {
        this.barcodeFormats = barcodeFormats;
    }

    /** The ORed ML Kit format flags; 0 = all formats. */
    public int getBarcodeFormats() {
        return barcodeFormats;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BarcodeScannerOptions
                && ((BarcodeScannerOptions) o).barcodeFormats == barcodeFormats;
    }

    @Override
    public int hashCode() {
        return barcodeFormats;
    }

    public static class Builder {
        private int barcodeFormats = FORMAT_ALL_FORMATS;

        /** As in ML Kit: the formats are ORed together; FORMAT_ALL_FORMATS (0) among them means all. */
        @NonNull
        public Builder setBarcodeFormats(int format, @NonNull int... moreFormats) {
            int flags = format;
            boolean all = format == FORMAT_ALL_FORMATS;
            if (moreFormats != null) {
                for (int more : moreFormats) {
                    flags |= more;
                    all |= more == FORMAT_ALL_FORMATS;
                }
            }
            this.barcodeFormats = all ? FORMAT_ALL_FORMATS : flags;
            return this;
        }

        @NonNull
        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions(barcodeFormats);
        }
    }
}
