/*
 * Stand-in for Vungle's (Liftoff Monetize) VunglePrivacySettings (com.vungle:vungle-ads), which is
 * not served here: only the member the app calls; the status is kept and sent nowhere.
 */
package com.vungle.ads;

public final class VunglePrivacySettings {
    private static Boolean gdprStatus;
    private static String gdprMessageVersion;

    private VunglePrivacySettings() {
    }

    public static void setGDPRStatus(boolean optIn, String consentMessageVersion) {
        gdprStatus = optIn;
        gdprMessageVersion = consentMessageVersion;
    }

    public static Boolean getGDPRStatus() {
        return gdprStatus;
    }
}
