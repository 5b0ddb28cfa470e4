/*
 * Stand-in for part of the in-house ad mediation SDK ("yoadx"), which is not served here: only the
 * members the tree calls.
 */
package emplace;

import android.content.Context;

import raldarex.LoadedAd;

public interface AdLoadListener {
    /** A load event of a platform, e.g. {@link upwards.AdPlatform#EVENT_LOAD_FAILED}. */
    void onAdEvent(Context context, String unitId, String from, int type, String providerName, String message);

    void onAdLoaded(Context context, LoadedAd ad, String providerName, int watchType);
}
