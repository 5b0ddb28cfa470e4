/*
 * Holds a name, a label, an enabled flag and an integer level number, with a DEFAULT_INSTANCE
 * registered through zzeh.zzV when the class loads. getResolvedLevel converts the raw level
 * through Level.fromNumber. The schema that zzg passes includes LevelVerifier.INSTANCE among its
 * objects.
 */
package ralmebex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class LevelSetting extends zzeh implements zzfn {
    private LevelSetting() {

    }

    // Answers the protobuf-lite runtime by method id.
    @Override
    protected final Object zzg(int i, Object arg0, Object arg1) {
        // Ids are shifted by one: 1 returns the memo byte, and 3 to 6 give the schema, a new
        // instance, a builder and the default. The rest update the memo.
        switch (i - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                Object[] objects = new Object[6];
                objects[0] = "";
                objects[1] = "";
                objects[2] = "";
                objects[3] = LevelVerifier.INSTANCE;
                objects[4] = "";
                objects[5] = "";
                return zzeh.zzS(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new LevelSetting();
            case 4:
                return new LevelSettingBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    // Unrecognized level numbers resolve to 1.
    public final int getResolvedLevel() {
        int resolved = Level.fromNumber(level);
        // The result is never 0: a zero from Level.fromNumber is swapped for 1, and any other
        // value is returned unchanged.
        return resolved == 0 ? 1 : resolved;
    }

    public final String getLabel() {
        return label;
    }

    public final String getName() {
        return name;
    }

    public static LevelSetting getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static final LevelSetting DEFAULT_INSTANCE;

    static {
        LevelSetting instance = new LevelSetting();
        DEFAULT_INSTANCE = instance;
        zzeh.zzV(LevelSetting.class, instance);
    }

    {
        memoizedIsInitialized = 2;
        name = "";
        label = "";
        // Every field gets an explicit starting value here: empty name and label, enabled false
        // and memo 2.
        enabled = false;
    }
    private byte memoizedIsInitialized;
    private String name;
    private String label;
    private int presenceBits;
    private int level;
    private boolean enabled;

}
