/*
 * Holds a name string and a code string, each starting as "", in a zzeh subclass with one
 * DEFAULT_INSTANCE registered through zzeh.zzV when the class loads. zzg serves numbered requests
 * and tracks initialization in memoizedIsInitialized.
 */
package ralmebex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class NameCodePair extends zzeh implements zzfn {
    private NameCodePair() {

    }

    // Answers the protobuf-lite runtime by method id.
    @Override
    protected final Object zzg(int i, Object arg0, Object arg1) {
        // Ids are offset by one: 1 returns the memo byte, 3 the schema, 4 a new pair, 5 a builder
        // and 6 the default instance.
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
                return new NameCodePair();
            case 4:
                return new NameCodePairBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Every other id, including 2, sets the memo to 1 when arg0 is non-null and to 0
                // otherwise.
                memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public final String getName() {
        return name;
    }

    public final String getCode() {
        return code;
    }

    public static NameCodePair getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static final NameCodePair DEFAULT_INSTANCE;

    static {
        NameCodePair instance = new NameCodePair();
        DEFAULT_INSTANCE = instance;
        zzeh.zzV(NameCodePair.class, instance);
    }

    private byte memoizedIsInitialized;

    {
        memoizedIsInitialized = 2;
        name = "";
        code = "";
    }

    private int presenceBits;
    private String name;
    private String code;
}
