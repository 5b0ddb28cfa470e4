/*
 * Builder for OptionsMessage. Its constructor ignores BuilderAccess and always hands
 * OptionsMessage.DEFAULT_INSTANCE to zzeb.
 */
package ralmebex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class OptionsMessageBuilder extends zzeb implements zzfn {
    OptionsMessageBuilder(BuilderAccess access) {
        super(OptionsMessage.DEFAULT_INSTANCE);
    }
}
