package nidi;

/**
 * Stand-in for the SDK configuration whose debug switch ScanApplication sets (not served anywhere):
 * it keeps the switch.
 */
public final class SdkConfig {
    private static boolean debug;

    private SdkConfig() {
    }

    public static void setDebug(boolean value) {
        debug = value;
    }

    public static boolean isDebug() {
        return debug;
    }
}
