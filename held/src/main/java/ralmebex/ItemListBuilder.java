/*
 * Builder for ItemList, paired with it generically through zzeb. The BuilderAccess argument is
 * ignored, and ItemList.DEFAULT_INSTANCE seeds the builder.
 */
package ralmebex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class ItemListBuilder extends zzeb<ItemList, ItemListBuilder> implements zzfn {
    ItemListBuilder(BuilderAccess access) {
        super(ItemList.DEFAULT_INSTANCE);
    }
}
