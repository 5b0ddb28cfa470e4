/*
 * Stand-in for Mintegral (com.mbridge.msdk.oversea:mbridge_android_sdk), which is not served here:
 * only the members the tree calls.
 */
package com.mbridge.msdk.newinterstitial.out;

import com.mbridge.msdk.out.MBridgeIds;

public abstract class NewInterstitialWithCodeListener {
    public void onLoadCampaignSuccess(MBridgeIds ids) {
    }

    public void onResourceLoadSuccess(MBridgeIds ids) {
    }

    public void onResourceLoadFailWithCode(MBridgeIds ids, int errorCode, String message) {
    }

    public void onAdShow(MBridgeIds ids) {
    }

    public void onAdClose(MBridgeIds ids) {
    }

    public void onShowFailWithCode(MBridgeIds ids, int errorCode, String message) {
    }

    public void onAdClicked(MBridgeIds ids) {
    }
}
