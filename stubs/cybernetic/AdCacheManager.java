/*
 * Stand-in for part of the in-house ad mediation SDK ("yoadx"), which is not served here: only the
 * members the tree calls. The SDK'"'"'s cached-ad overlay: nothing is
 * cached here, so show() reports that no ad was shown.
 */
package cybernetic;

import adlistener.AdListener;

public final class AdCacheManager {
    private static volatile boolean showing;

    private AdCacheManager() {
    }

    public static void setShowing(boolean value) {
        showing = value;
    }

    public static boolean isShowing() {
        return showing;
    }

    public static void show(AdListener listener, String adId, String placement, String source, String extra) {
        showing = false;
        if (listener != null) listener.onAdFailed(adId, placement, source);
    }

    public static void dismiss() {
        showing = false;
    }
}
