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

import org.json.JSONObject;

public class MBBidNewInterstitialHandler {
    private final MBridgeIds ids;
    private NewInterstitialWithCodeListener listener;
    private JSONObject extraInfo;
    private int mute;

    public MBBidNewInterstitialHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void playVideoMute(int mute) {
        this.mute = mute;
    }

    public void setInterstitialVideoListener(NewInterstitialWithCodeListener listener) {
        this.listener = listener;
    }

    public void setExtraInfo(JSONObject extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void loadFromBid(String bidToken) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onResourceLoadFailWithCode(ids, MBNewInterstitialHandler.NO_FILL, "no fill");
        });
    }

    public boolean isBidReady() {
        return false;
    }

    public void showFromBid() {
        if (listener != null) listener.onShowFailWithCode(ids, MBNewInterstitialHandler.NO_FILL, "no ad loaded");
    }
}
