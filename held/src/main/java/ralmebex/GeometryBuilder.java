/*
 * Builder for Geometry. The BuilderAccess argument is dropped, and the builder is seeded from
 * Geometry.DEFAULT_INSTANCE.
 */
package ralmebex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class GeometryBuilder extends zzeb implements zzfn {
    GeometryBuilder(BuilderAccess access) {
        super(Geometry.DEFAULT_INSTANCE);
    }
}
