/*
 * Supplies one shared zzel instance. Its zza accepts a number exactly when TypeCode.fromNumber
 * returns something other than 0 for it.
 */
package ralmebex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzel;

// Accepts the numbers that TypeCode recognizes.
final class TypeCodeVerifier implements zzel {
    static final zzel INSTANCE = new TypeCodeVerifier();

    private TypeCodeVerifier() {

    }

    @Override
    public final boolean zza(int i) {
        return TypeCode.fromNumber(i) != 0;
    }
}
