package hateable;

import android.util.Log;

/**
 * Stand-in for the logging SDK the app starts in ScanApplication (not served anywhere): init only
 * marks it started; nothing is collected or sent.
 */
public final class AppLogger {
    private static boolean started;

    private AppLogger() {
    }

    public static void init() {
        started = true;
        Log.i("AppLogger", "started");
    }

    public static boolean isStarted() {
        return started;
    }
}
