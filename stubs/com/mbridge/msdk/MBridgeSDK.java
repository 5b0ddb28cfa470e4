/*
 * Stand-in for Mintegral's SDK entry (com.mbridge.msdk.oversea:mbridge_android_sdk), which is not
 * served here: only the member the app calls; the do-not-track status is kept and sent nowhere.
 */
package com.mbridge.msdk;

public class MBridgeSDK {
    private boolean doNotTrack;

    public void setDoNotTrackStatus(boolean status) {
        doNotTrack = status;
    }

    public boolean getDoNotTrackStatus() {
        return doNotTrack;
    }
}
