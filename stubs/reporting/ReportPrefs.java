/*
 * Stand-in for the install-attribution reporting of the in-house SDK, which sends install info to
 * its own server (not reachable, and not part of the app's backend contract): only the members
 * the tree calls. Nothing needs preparing here.
 */
package reporting;

public final class ReportPrefs {
    private ReportPrefs() {
    }

    public static void prepare() {
    }
}
