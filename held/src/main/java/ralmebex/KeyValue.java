/*
 * Holds a key string and a value string in a zzeh subclass; both start as "", so a fresh instance
 * never returns null from its getters. A DEFAULT_INSTANCE is created and registered through
 * zzeh.zzV when the class loads, and zzg serves requests by id.
 */
package ralmebex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class KeyValue extends zzeh implements zzfn {
    private KeyValue() {

    }

    // Answers the protobuf-lite runtime by method id.
    @Override
    protected final Object zzg(int i, Object arg0, Object arg1) {
        // i = 1 reads memoizedIsInitialized, which starts at 2. i = 3 to 6 produce the schema, a
        // new instance, a builder and the default.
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
                return new KeyValue();
            case 4:
                return new KeyValueBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Any unlisted id, including i = 2, records 1 for a non-null arg0 and 0 otherwise.
                memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public final String getKey() {
        return key;
    }

    public final String getValue() {
        return value;
    }

    public static KeyValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static final KeyValue DEFAULT_INSTANCE;

    static {
        KeyValue keyValue = new KeyValue();
        DEFAULT_INSTANCE = keyValue;
        zzeh.zzV(KeyValue.class, keyValue);
    }

    {
        memoizedIsInitialized = 2;
        key = "";
        value = "";
    }
    private byte memoizedIsInitialized;
    private int presenceBits;
    private String key;
    private String value;
}
