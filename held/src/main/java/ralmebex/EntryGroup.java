/*
 * Holds a label string and a repeated list of Entry messages, and registers one DEFAULT_INSTANCE
 * with zzeh.zzV when the class loads. zzg serves numbered requests, and unlike its sibling classes
 * this one keeps no memo byte.
 */
package ralmebex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeo;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class EntryGroup extends zzeh implements zzfn {
    private EntryGroup() {

    }

    // Answers the protobuf-lite runtime by method id.
    @Override
    protected final Object zzg(int i, Object arg0, Object arg1) {
        switch (i - 1) {
            case 0:
                // With no memo field, the initialization query always gets 1.
                return (byte) 1;
            case 2:
                Object[] objects = new Object[4];
                objects[0] = "";
                objects[1] = "";
                objects[2] = "";
                // Entry.class is the only class reference among these schema objects.
                objects[3] = Entry.class;
                return zzeh.zzS(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new EntryGroup();
            case 4:
                return new EntryGroupBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static final EntryGroup DEFAULT_INSTANCE;

    static {
        EntryGroup instance = new EntryGroup();
        DEFAULT_INSTANCE = instance;
        zzeh.zzV(EntryGroup.class, instance);
    }

    {
        label = "";
        // entries starts as the list from zzP() and label as "", so neither is null on a fresh
        // instance.
        entries = zzP();
    }

    private int presenceBits;
    private String label;
    private zzeo entries;
}
