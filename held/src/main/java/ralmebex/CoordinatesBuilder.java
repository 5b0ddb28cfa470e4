/*
 * Builder for Coordinates. The BuilderAccess argument is unused, and the builder always wraps
 * Coordinates.DEFAULT_INSTANCE.
 */
package ralmebex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class CoordinatesBuilder extends zzeb implements zzfn {
    CoordinatesBuilder(BuilderAccess access) {
        super(Coordinates.DEFAULT_INSTANCE);
    }
}
