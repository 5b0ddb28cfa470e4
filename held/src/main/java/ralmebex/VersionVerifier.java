/*
 * Supplies one shared zzel instance, listed among ItemList's schema objects. Its zza is a
 * yes-or-no range check, so -1 or 3, for example, return false.
 */
package ralmebex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzel;

// Accepts the numbers 0, 1 and 2.
final class VersionVerifier implements zzel {
    static final zzel INSTANCE = new VersionVerifier();

    private VersionVerifier() {

    }
    @Override
    public final boolean zza(int i) {

        boolean z = false;
        if (i == 0 || i == 1 || i == 2) {
            z = true;
        }
        return z;
    }
}
