package syvolin;

/**
 * Feature switch of the ad SDK, set through AdsInitializer.setFeatureFlag.
 */
public class FeatureFlag {
    public static volatile boolean enabled = false;
}
