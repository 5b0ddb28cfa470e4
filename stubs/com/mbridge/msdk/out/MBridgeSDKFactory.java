/*
 * Stand-in for Mintegral's MBridgeSDKFactory (com.mbridge.msdk.oversea:mbridge_android_sdk), which is
 * not served here: one SDK instance, as the real factory hands out.
 */
package com.mbridge.msdk.out;

import com.mbridge.msdk.MBridgeSDK;

public final class MBridgeSDKFactory {
    private static final MBridgeSDK SDK = new MBridgeSDK();

    private MBridgeSDKFactory() {
    }

    public static MBridgeSDK getMBridgeSDK() {
        return SDK;
    }
}
