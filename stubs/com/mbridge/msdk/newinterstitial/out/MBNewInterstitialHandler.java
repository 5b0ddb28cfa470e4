/*
 * Stand-in for Mintegral (com.mbridge.msdk.oversea:mbridge_android_sdk), which is not served here:
 * only the members the tree calls. A load ends in
 * onResourceLoadFailWithCode (no fill), posted on the main thread; show reports onShowFailWithCode.
 */
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.out.MBridgeIds;

public class MBNewInterstitialHandler {
    static final int NO_FILL = 3;

    final MBridgeIds ids;
    NewInterstitialWithCodeListener listener;
    int mute;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void playVideoMute(int mute) {
        this.mute = mute;
    }

    public void setInterstitialVideoListener(NewInterstitialWithCodeListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onResourceLoadFailWithCode(ids, NO_FILL, "no fill");
        });
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
        if (listener != null) listener.onShowFailWithCode(ids, NO_FILL, "no ad loaded");
    }
}
