/*
 * Holds a raw value, a display value, a zzck metadata message and four repeated lists (barcodes,
 * points, labels and corners) in a zzeh subclass. One DEFAULT_INSTANCE is built and registered
 * through zzeh.zzV when the class loads, and zzg answers numbered requests with a twelve-entry
 * schema. The getters return stored fields directly, substituting zzck.zzb() when metadata is
 * missing.
 */
package ralmebex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzci;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzck;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzco;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeo;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

import java.util.List;

public final class ScanResult extends zzeh implements zzfn {
    private ScanResult() {

    }

    // Answers the protobuf-lite runtime by method id.
    @Override
    protected final Object zzg(int i, Object arg0, Object arg1) {
        // i = 1 reads the memo byte, and 3 through 6 yield the schema, a new instance, a builder
        // and the default. Any other id updates the memo.
        switch (i - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                Object[] objects = new Object[12];
                objects[0] = "";
                objects[1] = "";
                objects[2] = "";
                objects[3] = "";
                objects[4] = "";
                // Three class references are interleaved among the strings: zzco at index 5,
                // Barcode at 7 and zzci at 10.
                objects[5] = zzco.class;
                objects[6] = "";
                objects[7] = Barcode.class;
                objects[8] = "";
                objects[9] = "";
                objects[10] = zzci.class;
                objects[11] = "";
                return zzeh.zzS(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ScanResult();
            case 4:
                return new ScanResultBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public static ScanResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final List getBarcodesList() {
        // Like the other three list getters, this returns the stored zzeo object itself rather
        // than a copy.
        return barcodes;
    }

    public final List getPointsList() {
        return points;
    }

    public final List getLabelsList() {
        return labels;
    }

    public final List getCornersList() {
        return corners;
    }

    public final zzck getMetadata() {
        zzck current = this.metadata;
        // A null metadata is replaced by zzck.zzb(), so callers never receive null here.
        return current == null ? zzck.zzb() : current;
    }

    public final String getRawValue() {
        return rawValue;
    }

    public final String getDisplayValue() {
        return displayValue;
    }

    static final ScanResult DEFAULT_INSTANCE;

    static {
        ScanResult here = new ScanResult();
        DEFAULT_INSTANCE = here;
        zzeh.zzV(ScanResult.class, here);
    }

    {
        memoizedIsInitialized = 2;
        rawValue = "";
        displayValue = "";
        labels = zzP();
        barcodes = zzP();
        points = zzP();
        // All four lists start from zzP() and the strings from "", so no field is null on a fresh
        // instance except metadata, which getMetadata covers.
        corners = zzP();
        extraValue = "";
    }
    private int presenceBits;
    private zzck metadata;
    private byte memoizedIsInitialized;
    private String rawValue;
    private String displayValue;
    private zzeo labels;
    private zzeo barcodes;
    private zzeo points;
    private zzeo corners;
    private String extraValue;
}
