/*
 * Holds a repeated list of Item messages, a name, a zzdf data value and a version number, typed
 * against ItemListBuilder. parseFrom turns raw bytes into an ItemList through zzeh.zzL, passing
 * the registered DEFAULT_INSTANCE. zzg supplies schema objects that include Item.class and
 * VersionVerifier.INSTANCE.
 */
package ralmebex;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzds;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeo;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzer;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

import java.util.List;

public final class ItemList extends zzeh<ItemList, ItemListBuilder> implements zzfn {
    private ItemList() {

    }

    // Answers the protobuf-lite runtime by method id.
    @Override
    @NonNull
    protected final Object zzg(int i, @NonNull Object arg0, @NonNull Object arg1) {
        // Ids are shifted by one: 1 reads the memo byte, 3 gives the schema, 4 a new ItemList, 5 a
        // builder and 6 the default. Every other id stores the memo.
        switch (i - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                Object[] objects = new Object[7];
                objects[0] = "";
                objects[1] = "";
                objects[2] = Item.class;
                objects[3] = "";
                // VersionVerifier accepts only 0, 1 and 2.
                objects[4] = VersionVerifier.INSTANCE;
                objects[5] = "";
                objects[6] = "";
                return zzeh.zzS(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ItemList();
            case 4:
                return new ItemListBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    @NonNull
    public final List getItemsList() {
        // Returns the stored zzeo list itself as a raw List, not a copy.
        return items;
    }

    public static ItemList parseFrom(byte[] bytes, zzds extensionRegistryLite) throws zzer {
        // Callers must handle zzer, which this method declares.
        return (ItemList) zzeh.zzL(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }


    static final ItemList DEFAULT_INSTANCE;

    static {
        ItemList instance = new ItemList();
        DEFAULT_INSTANCE = instance;
        zzeh.zzV(ItemList.class, instance);
    }

    {
        memoizedIsInitialized = 2;
        items = zzP();
        name = "";
        // data starts as the shared zzdf.zzb value and items as the zzP() list, so neither is
        // null.
        data = zzdf.zzb;
    }
    private byte memoizedIsInitialized;
    private zzeo items;
    private String name;
    private zzdf data;
    private int presenceBits;
    private int version;
}
