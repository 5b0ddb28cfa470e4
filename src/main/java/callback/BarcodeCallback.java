/*
 * Single-method callback that hands one non-null barcode string to whoever implements it.
 */
package callback;

import androidx.annotation.NonNull;

public interface BarcodeCallback {
    void onResult(@NonNull String barcode);
}
