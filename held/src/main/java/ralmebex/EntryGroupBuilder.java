/*
 * Builder for EntryGroup. It ignores its BuilderAccess argument and always starts from
 * EntryGroup.DEFAULT_INSTANCE.
 */
package ralmebex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class EntryGroupBuilder extends zzeb implements zzfn {
    EntryGroupBuilder(BuilderAccess access) {
        super(EntryGroup.DEFAULT_INSTANCE);
    }
}
