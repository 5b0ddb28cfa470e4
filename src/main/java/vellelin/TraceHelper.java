/*
 * Static pass-throughs to android.os.Trace; each begin must be ended on the same thread.
 */
package vellelin;

import android.os.Trace;

public final class TraceHelper {
    public static void beginSection(String sectionName) {
        Trace.beginSection(sectionName);
    }
    public static void endSection() {
        Trace.endSection();
    }
}
