/*
 * Builder for Entry, always seeded with Entry.DEFAULT_INSTANCE. The BuilderAccess parameter is
 * ignored, so null works.
 */
package ralmebex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class EntryBuilder extends zzeb implements zzfn {
    EntryBuilder(BuilderAccess acapella) {
        super(Entry.DEFAULT_INSTANCE);
    }
}
