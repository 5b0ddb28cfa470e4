/*
 * Builder for InfoMessage, seeded with InfoMessage.DEFAULT_INSTANCE. The BuilderAccess argument is
 * never read.
 */
package ralmebex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class InfoMessageBuilder extends zzeb implements zzfn {
    InfoMessageBuilder(BuilderAccess access) {
        super(InfoMessage.DEFAULT_INSTANCE);
    }
}
