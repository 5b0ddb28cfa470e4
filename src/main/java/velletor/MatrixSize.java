/*
 * Pairs an android.graphics.Matrix with a Size in a holder whose final fields are read directly
 * within the package. The constructor stores the given objects without copying them.
 */
package velletor;

import android.graphics.Matrix;
import android.util.Size;

import androidx.annotation.NonNull;

public final class MatrixSize {

    @NonNull
    final Matrix matrix;

    @NonNull
    final Size size;

    public MatrixSize(@NonNull Matrix matrix, @NonNull Size size) {
        this.matrix = matrix;
        this.size = size;
    }
}
