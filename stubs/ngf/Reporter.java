package ngf;

/**
 * Stand-in for the reporting SDK whose debug switch ScanApplication sets (not served anywhere): it
 * keeps the switch; nothing is reported.
 */
public final class Reporter {
    private static boolean debug;

    private Reporter() {
    }

    public static void setDebug(boolean value) {
        debug = value;
    }

    public static boolean isDebug() {
        return debug;
    }
}
