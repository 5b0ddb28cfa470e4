/*
 * Builder for LevelSetting. It drops its BuilderAccess argument and starts from
 * LevelSetting.DEFAULT_INSTANCE.
 */
package ralmebex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class LevelSettingBuilder extends zzeb implements zzfn {
    LevelSettingBuilder(BuilderAccess access) {
        super(LevelSetting.DEFAULT_INSTANCE);
    }
}
