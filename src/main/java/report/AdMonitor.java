package report;

/**
 * Counts failed ad loads of this process.
 */
public class AdMonitor {
    public static final AdMonitor instance = new AdMonitor();

    private int loadFailures;

    public synchronized void onLoadFailed() {
        loadFailures++;
    }

    public synchronized int getLoadFailures() {
        return loadFailures;
    }
}
