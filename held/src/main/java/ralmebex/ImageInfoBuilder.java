/*
 * Builder for ImageInfo. Its BuilderAccess parameter goes unused, and the parent constructor
 * receives ImageInfo.DEFAULT_INSTANCE.
 */
package ralmebex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class ImageInfoBuilder extends zzeb implements zzfn {
    ImageInfoBuilder(BuilderAccess access) {
        super(ImageInfo.DEFAULT_INSTANCE);
    }
}
