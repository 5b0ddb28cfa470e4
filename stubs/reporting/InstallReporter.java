/*
 * Stand-in for the install-attribution reporting of the in-house SDK, which sends install info to
 * its own server (not reachable, and not part of the app's backend contract): only the members
 * the tree calls. The last info handed over is kept (for a
 * test to read); nothing is sent.
 */
package reporting;

import android.content.Context;

import com.bribeza.base.installl.bean.InstallInfoBean;

public final class InstallReporter {
    private static volatile InstallInfoBean last;

    private InstallReporter() {
    }

    public static void report(Context context, InstallInfoBean info) {
        last = info;
    }

    public static InstallInfoBean getLast() {
        return last;
    }
}
