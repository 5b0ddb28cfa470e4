package fissile;

/**
 * The last consent answer (UMP canRequestAds) for this process; AdsInitializer.requestConsent sets
 * it after saving it under StorageKeys.CAN_REQUEST_ADS.
 */
public class ConsentState {
    private static volatile boolean canRequestAds;

    public static void setCanRequestAds(boolean value) {
        canRequestAds = value;
    }

    public static boolean canRequestAds() {
        return canRequestAds;
    }
}
