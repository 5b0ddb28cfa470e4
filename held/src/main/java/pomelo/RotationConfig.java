/*
 * Holds a config object and a rotation value in final fields, set once by the constructor and
 * never reassigned.
 */
package pomelo;

import androidx.annotation.NonNull;

public class RotationConfig implements androidx.camera.core.hoggery_2.metronome_2 {

    @NonNull
    private final androidx.camera.core.umbriferous_2 config;

    private final int rotation;

    public RotationConfig(@NonNull androidx.camera.core.umbriferous_2 config, int rotation) {
        this.config = config;
        this.rotation = rotation;
    }
}
