/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): the SDK version the
 * app calls is not served here, so this keeps only the members the app calls.
 */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
