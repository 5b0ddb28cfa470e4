/*
 * Stand-in for part of the in-house ad mediation SDK ("yoadx"), which is not served here: only the
 * members the tree calls. A loaded ad in the loaders'"'"' caches, ordered
 * by score (lowest first). No platform here ever delivers one.
 */
package raldarex;

import android.content.Context;

import emplace.AdShowListener;

public abstract class LoadedAd implements Comparable<LoadedAd> {
    public abstract boolean isAvailable(Context context);

    public abstract void onRemoved(Context context, boolean canShow);

    public abstract void show(Context context, String unitId, AdShowListener listener);

    public abstract int getScore();

    /** The platform type, e.g. 100001 for the common interstitial. */
    public abstract int getType();

    @Override
    public int compareTo(LoadedAd other) {
        return getScore() - other.getScore();
    }
}
