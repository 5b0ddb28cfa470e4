/*
 * Builder for Barcode messages. The constructor ignores its BuilderAccess argument and always
 * starts from Barcode.DEFAULT_INSTANCE.
 */
package ralmebex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class BarcodeBuilder extends zzeb implements zzfn {
    BarcodeBuilder(BuilderAccess access) {
        super(Barcode.DEFAULT_INSTANCE);
    }
}
