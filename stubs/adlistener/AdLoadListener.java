/*
 * Stand-in for part of the in-house ad mediation SDK ("yoadx"), which is not served here: only the
 * members the tree calls.
 */
package adlistener;

import android.content.Context;

import adbase.BaseAd;

public interface AdLoadListener {
    void onAdLoaded(Context context, BaseAd<?, ?> ad, String adName, int level);

    void onAdLoadFailed(Context context, String adName, String adUnitId, int errorCode, String message, String domain);
}
