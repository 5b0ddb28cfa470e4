/*
 * Stores an integer width and height with presence bits, plus the usual DEFAULT_INSTANCE
 * registered through zzeh.zzV. The static setters write the fields directly and flag them in
 * presenceBits. newBuilder starts a builder from the default instance, and zzg serves numbered
 * requests.
 */
package ralmebex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class ImageSize extends zzeh implements zzfn {
    private ImageSize() {

    }

    // Answers the protobuf-lite runtime by method id.
    @Override
    protected final Object zzg(int i, Object arg0, Object arg1) {
        // i = 1 returns the memo byte, and i = 3 to 6 give the schema, a new instance, a builder
        // and the default. Any other id sets the memo.
        switch (i - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                Object[] objects = new Object[3];
                objects[0] = "";
                objects[1] = "";
                objects[2] = "";
                return zzeh.zzS(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ImageSize();
            case 4:
                return new ImageSizeBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    // Sets the height and marks it present.
    static void setHeight(ImageSize imageSize, int height) {
        // Bit 2 marks height. After setWidth then setHeight, presenceBits is 1 | 2 = 3.
        imageSize.presenceBits |= 2;
        imageSize.height = height;
    }

    // Sets the width and marks it present.
    static void setWidth(ImageSize imageSize, int width) {
        // Bit 1 marks width and leaves the height bit untouched.
        imageSize.presenceBits |= 1;
        imageSize.width = width;
    }

    public static ImageSizeBuilder newBuilder() {
        // The cast throws ClassCastException if zzG returns anything other than an
        // ImageSizeBuilder.
        return (ImageSizeBuilder) DEFAULT_INSTANCE.zzG();
    }

    public final int getHeight() {
        return height;
    }

    public final int getWidth() {
        return width;
    }

    static final ImageSize DEFAULT_INSTANCE;


    static {
        ImageSize photos = new ImageSize();
        DEFAULT_INSTANCE = photos;
        zzeh.zzV(ImageSize.class, photos);
    }

    {
        memoizedIsInitialized = 2;
    }
    private byte memoizedIsInitialized;
    int presenceBits;
    int width;
    int height;
}
