/*
 * Stand-in for Mintegral (com.mbridge.msdk.oversea:mbridge_android_sdk), which is not served here:
 * only the members the tree calls.
 */
package com.mbridge.msdk.out;

public abstract class MBSplashLoadWithCodeListener {
    public void onLoadSuccessed(MBridgeIds ids, int requestType) {
    }

    public void onLoadFailedWithCode(MBridgeIds ids, int errorCode, String message, int requestType) {
    }

    public void isSupportZoomOut(MBridgeIds ids, boolean support) {
    }
}
