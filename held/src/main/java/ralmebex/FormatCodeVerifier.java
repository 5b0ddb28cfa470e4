/*
 * Provides a single shared zzel check. Its zza passes a number exactly when FormatCode.fromNumber
 * maps it to something other than 0, and the private constructor keeps INSTANCE the only object.
 */
package ralmebex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzel;

// Accepts the numbers that FormatCode recognizes.
final class FormatCodeVerifier implements zzel {
    static final zzel INSTANCE = new FormatCodeVerifier();

    private FormatCodeVerifier() {

    }

    @Override
    public final boolean zza(int i) {
        return FormatCode.fromNumber(i) != 0;
    }
}
