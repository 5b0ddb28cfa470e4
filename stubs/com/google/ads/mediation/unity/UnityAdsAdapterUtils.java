/*
 * Stand-in for the Unity Ads adapter of Google Mobile Ads mediation (com.google.ads.mediation:unity),
 * which is not served here: only the AdEvent kinds the app's event forwarders switch on.
 */
package com.google.ads.mediation.unity;

public final class UnityAdsAdapterUtils {
    private UnityAdsAdapterUtils() {
    }

    public enum AdEvent {
        LOADED, OPENED, CLICKED, CLOSED, LEFT_APPLICATION, IMPRESSION, VIDEO_START, REWARD, VIDEO_COMPLETE
    }
}
