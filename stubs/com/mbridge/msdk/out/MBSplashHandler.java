/*
 * Stand-in for Mintegral (com.mbridge.msdk.oversea:mbridge_android_sdk), which is not served here:
 * only the members the tree calls. A (pre)load ends in
 * onLoadFailedWithCode (no fill), posted on the main thread; show reports onShowFailed and adds
 * nothing to the group.
 */
package com.mbridge.msdk.out;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import org.json.JSONObject;

public class MBSplashHandler {
    private static final int NO_FILL = 3;

    private final MBridgeIds ids;
    private MBSplashShowListener showListener;
    private MBSplashLoadWithCodeListener loadListener;
    private JSONObject extraInfo;

    public MBSplashHandler(String placementId, String unitId, boolean canSkip, int countDownSeconds) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setSplashShowListener(MBSplashShowListener listener) {
        showListener = listener;
    }

    public void setSplashLoadListener(MBSplashLoadWithCodeListener listener) {
        loadListener = listener;
    }

    public void setExtraInfo(JSONObject extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void preLoad() {
        fail(1);
    }

    public void preLoadByToken(String token) {
        fail(1);
    }

    private void fail(int requestType) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loadListener != null) loadListener.onLoadFailedWithCode(ids, NO_FILL, "no fill", requestType);
        });
    }

    public boolean isReady() {
        return false;
    }

    public void show(ViewGroup group) {
        if (showListener != null) showListener.onShowFailed(ids, "no ad loaded");
    }

    public void show(ViewGroup group, String bidToken) {
        show(group);
    }

    public void onDestroy() {
        showListener = null;
        loadListener = null;
    }
}
