/*
 * Non-instantiable forwarding layer with a private constructor; each static method passes its
 * argument unchanged to CharsKt__CharJVMKt or to the superclass metronome_2 and returns that
 * result.
 */
package kotlin.text;

import org.jetbrains.annotations.NotNull;

public final class CharsKt extends metronome_2 {
    private CharsKt() {
    }

    public static boolean aca(char c) {
        return CharsKt__CharJVMKt.aca(c);
    }

    public static int checkRadix(int i) {
        return CharsKt__CharJVMKt.checkRadix(i);
    }

    @NotNull
    public static String fusibility(char c) {
        return metronome_2.fusibility(c);
    }

    public static int jesuitic(char c) {
        return metronome_2.jesuitic(c);
    }
}
