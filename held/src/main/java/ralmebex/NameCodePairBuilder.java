/*
 * Builder for NameCodePair. BuilderAccess is unused, and NameCodePair.DEFAULT_INSTANCE is handed
 * to the zzeb constructor.
 */
package ralmebex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class NameCodePairBuilder extends zzeb implements zzfn {
    NameCodePairBuilder(BuilderAccess access) {
        super(NameCodePair.DEFAULT_INSTANCE);
    }
}
