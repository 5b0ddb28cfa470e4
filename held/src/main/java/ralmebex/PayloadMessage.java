/*
 * Holds a zzdf payload and an integer mode in a zzeh subclass, and registers one DEFAULT_INSTANCE
 * with zzeh.zzV when the class loads. zzg serves numbered requests without any memo byte.
 */
package ralmebex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class PayloadMessage extends zzeh implements zzfn {
    private PayloadMessage() {

    }

    private int presenceBits;
    private zzdf payload;
    private int mode;

    // Answers the protobuf-lite runtime by method id.
    @Override
    protected final Object zzg(int i, Object arg0, Object arg1) {
        switch (i - 1) {
            case 0:
                // Initialization is never tracked here, so this query always returns 1.
                return (byte) 1;
            case 2:
                Object[] objects = new Object[3];
                objects[0] = "";
                objects[1] = "";
                objects[2] = "";
                // The schema has three objects, all strings, with no class or verifier entries.
                return zzeh.zzS(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new PayloadMessage();
            case 4:
                return new PayloadMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static final PayloadMessage DEFAULT_INSTANCE;

    static {
        PayloadMessage instance = new PayloadMessage();
        DEFAULT_INSTANCE = instance;
        zzeh.zzV(PayloadMessage.class, instance);
    }

    {
        // payload starts as the shared zzdf.zzb value, so it is not null on a fresh instance.
        payload = zzdf.zzb;
    }
}
