/*
 * Part of the stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning), whose
 * detector is native code that can't run on this host: the scanner client behind
 * BarcodeScanning.getClient. It reads the luminance of the InputImage (bitmap, YUV_420_888 or JPEG
 * media image, NV21/YV12 byte buffer), decodes every code ZXing finds in it and reports each as a
 * mivoza.Barcode fed by a ZxingBarcodeSource, with coordinates in the upright image as ML Kit
 * gives them (the image turned by its rotationDegrees). Where none is found, a bitmap with
 * transparent pixels is read again on a white ground, and a code drawn alone is read as a whole,
 * so the app's own renders read back as ML Kit reads them.
 */
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.media.Image;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import mivoza.Barcode;

final class ZxingBarcodeScanner implements BarcodeScanner {
    /** ML Kit format flags and the ZXing format of each, in ML Kit's order. */
    static final int[] FLAGS = {1, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048, 4096};
    static final BarcodeFormat[] FORMATS = {
            BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.CODABAR, BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13,
            BarcodeFormat.EAN_8, BarcodeFormat.ITF, BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A,
            BarcodeFormat.UPC_E, BarcodeFormat.PDF_417, BarcodeFormat.AZTEC};

    /** One decoding thread for all clients, as ML Kit runs its detector off the caller's thread. */
    private static final Executor DECODER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "zxing-barcode-scanner");
        thread.setDaemon(true);
        return thread;
    });

    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private volatile boolean closed;

    ZxingBarcodeScanner(@NonNull BarcodeScannerOptions options) {
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, zxingFormats(options.getBarcodeFormats()));
    }

    @NonNull
    @Override
    public Task<List<Barcode>> process(@NonNull InputImage image) {
        if (closed) {
            return Tasks.forException(new MlKitException("This detector is already closed!",
                    MlKitException.UNAVAILABLE));
        }
        final Frame frame;
        try {
            // The pixels are copied now: the caller may close the camera frame once it has its
            // answer, and the decoding runs later on the decoder thread.
            frame = Frame.of(image);
        } catch (RuntimeException e) {
            return Tasks.forException(new MlKitException("Invalid input image: " + e.getMessage(),
                    MlKitException.INVALID_ARGUMENT));
        }
        final Matrix matrix = image.getCoordinatesMatrix();
        final TaskCompletionSource<List<Barcode>> result = new TaskCompletionSource<>();
        DECODER.execute(() -> {
            try {
                List<Barcode> barcodes = new ArrayList<>();
                List<ZxingBarcodeSource> found = decode(frame.luminance, frame.rotation, hints);
                if (found.isEmpty() && frame.overWhite != null) {
                    found = decode(frame.overWhite, frame.rotation, hints);
                }
                for (ZxingBarcodeSource source : found) {
                    barcodes.add(new Barcode(source, matrix));
                }
                result.setResult(barcodes);
            } catch (RuntimeException e) {
                result.setException(new MlKitException("Failed to decode the image: " + e,
                        MlKitException.INTERNAL));
            }
        });
        return result.getTask();
    }

    @Override
    public void close() {
        closed = true;
    }

    /** The ZXing formats to look for, from ORed ML Kit flags (0 = all). */
    static List<BarcodeFormat> zxingFormats(int flags) {
        List<BarcodeFormat> formats = new ArrayList<>();
        for (int i = 0; i < FLAGS.length; i++) {
            if (flags == 0 || (flags & FLAGS[i]) != 0) {
                formats.add(FORMATS[i]);
            }
        }
        return formats;
    }

    /** ML Kit's flag for a ZXing format; 0 for formats ML Kit doesn't report. */
    static int mlKitFormat(BarcodeFormat format) {
        for (int i = 0; i < FORMATS.length; i++) {
            if (FORMATS[i] == format) {
                return FLAGS[i];
            }
        }
        return 0;
    }

    /**
     * Every code ZXing finds in the luminance (several per image), tried again on the inverted
     * image (light code on dark ground) when none is found. Coordinates are turned by rotation
     * degrees into the upright image.
     */
    static List<ZxingBarcodeSource> decode(LuminanceSource luminance, int rotation,
            Map<DecodeHintType, ?> hints) {
        List<Result> results = decodeMultiple(luminance, hints);
        if (results.isEmpty()) {
            results = decodeMultiple(luminance.invert(), hints);
        }
        if (results.isEmpty()) {
            results = decodePure(luminance, hints);
        }
        // The same code can be found twice while the reader searches the image's parts.
        Map<String, Result> unique = new LinkedHashMap<>();
        for (Result result : results) {
            String key = result.getBarcodeFormat() + "\u0000" + result.getText();
            if (!unique.containsKey(key) && mlKitFormat(result.getBarcodeFormat()) != 0) {
                unique.put(key, result);
            }
        }
        List<ZxingBarcodeSource> sources = new ArrayList<>();
        for (Result result : unique.values()) {
            sources.add(ZxingBarcodeSource.from(result, luminance, luminance.getWidth(),
                    luminance.getHeight(), rotation));
        }
        return sources;
    }

    private static List<Result> decodeMultiple(LuminanceSource luminance,
            Map<DecodeHintType, ?> hints) {
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        try {
            Result[] found = new GenericMultipleBarcodeReader(reader)
                    .decodeMultiple(new BinaryBitmap(new HybridBinarizer(luminance)), hints);
            List<Result> results = new ArrayList<>();
            Collections.addAll(results, found);
            return results;
        } catch (NotFoundException e) {
            return new ArrayList<>();
        }
    }

    /**
     * One code drawn alone on a plain ground, as the app renders its own codes: read as a whole,
     * where the finder-pattern search can be misled by the code's own modules.
     */
    private static List<Result> decodePure(LuminanceSource luminance,
            Map<DecodeHintType, ?> hints) {
        Map<DecodeHintType, Object> pure = new EnumMap<>(DecodeHintType.class);
        pure.putAll(hints);
        pure.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        List<Result> results = new ArrayList<>();
        try {
            results.add(new MultiFormatReader()
                    .decode(new BinaryBitmap(new HybridBinarizer(luminance)), pure));
        } catch (ReaderException e) {
            // no code read as a whole either
        }
        return results;
    }

    /** The luminance of an InputImage, copied out of it, with its rotation. */
    static final class Frame {
        final LuminanceSource luminance;
        final int rotation;
        /** A bitmap with transparent pixels, read again on a white ground; else null. */
        LuminanceSource overWhite;

        Frame(LuminanceSource luminance, int rotation) {
            this.luminance = luminance;
            this.rotation = rotation;
        }

        static Frame of(InputImage image) {
            int rotation = image.getRotationDegrees();
            Bitmap bitmap = image.getBitmapInternal();
            if (bitmap != null) {
                Frame frame = new Frame(fromBitmap(bitmap), rotation);
                frame.overWhite = overWhite(bitmap);
                return frame;
            }
            Image mediaImage = image.getMediaImage();
            if (mediaImage != null) {
                if (mediaImage.getFormat() == ImageFormat.JPEG) {
                    ByteBuffer buffer = mediaImage.getPlanes()[0].getBuffer().duplicate();
                    buffer.rewind();
                    byte[] jpeg = new byte[buffer.remaining()];
                    buffer.get(jpeg);
                    Bitmap decoded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
                    if (decoded == null) {
                        throw new IllegalArgumentException("undecodable JPEG image");
                    }
                    return new Frame(fromBitmap(decoded), rotation);
                }
                Image.Plane y = mediaImage.getPlanes()[0];
                return new Frame(fromPlane(y.getBuffer(), y.getRowStride(), y.getPixelStride(),
                        mediaImage.getWidth(), mediaImage.getHeight()), rotation);
            }
            ByteBuffer bytes = image.getByteBuffer();
            if (bytes != null) {
                // NV21 and YV12 both start with the full Y plane, one byte per pixel.
                return new Frame(fromPlane(bytes, image.getWidth(), 1, image.getWidth(),
                        image.getHeight()), rotation);
            }
            throw new IllegalArgumentException("no image data");
        }

        static LuminanceSource fromBitmap(Bitmap bitmap) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            return new RGBLuminanceSource(width, height, pixels);
        }

        /**
         * The bitmap laid on a white ground (a transparent pixel is the white behind it, as on a
         * screen or a print); null when every pixel is opaque.
         */
        static LuminanceSource overWhite(Bitmap bitmap) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            boolean transparent = false;
            for (int i = 0; i < pixels.length; i++) {
                int alpha = pixels[i] >>> 24;
                if (alpha < 255) {
                    transparent = true;
                    int r = 255 - (255 - ((pixels[i] >> 16) & 0xff)) * alpha / 255;
                    int g = 255 - (255 - ((pixels[i] >> 8) & 0xff)) * alpha / 255;
                    int b = 255 - (255 - (pixels[i] & 0xff)) * alpha / 255;
                    pixels[i] = 0xff000000 | (r << 16) | (g << 8) | b;
                }
            }
            return transparent ? new RGBLuminanceSource(width, height, pixels) : null;
        }

        /** The Y plane as a tight width x height luminance array. */
        static LuminanceSource fromPlane(ByteBuffer plane, int rowStride, int pixelStride,
                int width, int height) {
            ByteBuffer buffer = plane.duplicate();
            buffer.rewind();
            byte[] y = new byte[width * height];
            if (pixelStride == 1 && rowStride == width && buffer.remaining() >= y.length) {
                buffer.get(y);
            } else {
                byte[] row = new byte[rowStride];
                for (int r = 0; r < height; r++) {
                    buffer.position(r * rowStride);
                    int length = Math.min(rowStride, buffer.remaining());
                    buffer.get(row, 0, length);
                    for (int c = 0; c < width && c * pixelStride < length; c++) {
                        y[r * width + c] = row[c * pixelStride];
                    }
                }
            }
            return new PlanarYUVLuminanceSource(y, width, height, 0, 0, width, height, false);
        }
    }
}
