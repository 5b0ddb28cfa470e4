/*
 * Stand-in for part of the in-house ad mediation SDK ("yoadx"), which is not served here: only the
 * members the tree calls. The SDK'"'"'s remote switch of the ad
 * cache helper; the remote config is not reachable, so it stays off.
 */
package venturesome;

public final class AdConfig {
    private AdConfig() {
    }

    public static boolean isAdCacheEnabled() {
        return false;
    }
}
