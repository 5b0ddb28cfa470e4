/*
 * Stand-in for part of the in-house ad mediation SDK ("yoadx"), which is not served here: only the
 * members the tree calls. The SDK'"'"'s native/bootstrap start: here it
 * only records that it was started and reports back at once.
 */
package biathlon;

import android.content.Context;

public final class SdkBootstrap {
    public interface Listener {
        void onStarted(boolean success);
    }

    private static volatile boolean started;

    private SdkBootstrap() {
    }

    public static void start(Context context, Listener listener) {
        started = true;
        if (listener != null) listener.onStarted(true);
    }

    public static boolean isStarted() {
        return started;
    }
}
