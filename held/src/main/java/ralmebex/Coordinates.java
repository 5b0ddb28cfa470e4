/*
 * Stores a longitude and a latitude as doubles in a zzeh subclass. One DEFAULT_INSTANCE is created
 * and registered through zzeh.zzV when the class loads. Requests arrive through zzg, which returns
 * that instance, new instances, builders or the memo byte.
 */
package ralmebex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class Coordinates extends zzeh implements zzfn {
    private Coordinates() {

    }

    // Answers the protobuf-lite runtime by method id.
    @Override
    protected final Object zzg(int i, Object arg0, Object arg1) {
        // Ids are shifted by one: i = 1 reads the memo byte, 3 builds the schema, and 4 to 6 give
        // a new instance, a builder and the default. An i of 2, or any other id, goes to default.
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
                return new Coordinates();
            case 4:
                return new CoordinatesBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Replaces the starting 2 with 1 when arg0 is non-null and with 0 when it is null.
                memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public final double getLongitude() {
        return longitude;
    }

    public final double getLatitude() {
        return latitude;
    }

    public static Coordinates getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static final Coordinates DEFAULT_INSTANCE;

    static {
        Coordinates instance = new Coordinates();
        DEFAULT_INSTANCE = instance;
        zzeh.zzV(Coordinates.class, instance);
    }

    private double longitude;
    private byte memoizedIsInitialized;

    {
        memoizedIsInitialized = 2;
    }

    private int presenceBits;
    private double latitude;
}
