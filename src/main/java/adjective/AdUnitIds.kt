package adjective

import braritor.AdConfig

/**
 * Centralized ad unit identifiers.  Each variable resolves to the test
 * identifiers when debug mode is on and to the production identifiers
 * otherwise.
 */
object AdUnitIds {
    /**
     * Like every value below, this reads AdConfig.isDebug once, when AdUnitIds is first
     * accessed; switching debug mode afterwards keeps the identifiers chosen at that moment for
     * the rest of the process.
     */
    val interstitialAdUnit =
        if (AdConfig.isDebug) {
            "ca-app-pub-3940256099942544/1033173712"
        } else {
            "ca-app-pub-0000000000000000/0000000003"
        }

    val bannerAdUnit =
        if (AdConfig.isDebug) {
            "ca-app-pub-3940256099942544/2014213617"
        } else {
            "ca-app-pub-0000000000000000/0000000001"
        }

    val nativeAdUnit =
        if (AdConfig.isDebug) {
            "ca-app-pub-3940256099942544/2247696110"
        } else {
            "ca-app-pub-0000000000000000/0000000004"
        }

    val appOpenAdUnit =
        if (AdConfig.isDebug) {
            "ca-app-pub-3940256099942544/9257395921"
        } else {
            "ca-app-pub-0000000000000000/0000000005"
        }

    val rewardedInterstitialAdUnit =
        if (AdConfig.isDebug) {
            "ca-app-pub-3940256099942544/9214589741"
        } else {
            "ca-app-pub-0000000000000000/0000000006"
        }

    /**
     * Second unit of the screens' banners, loaded when the primary banner fails.
     */
    val bannerFallbackAdUnit =
        if (AdConfig.isDebug) {
            "ca-app-pub-3940256099942544/6300978111"
        } else {
            "ca-app-pub-0000000000000000/0000000007"
        }

    /**
     * MREC units that replace a collapsible banner which never loaded: the high one first, the
     * medium one as its fallback.
     */
    val bannerMrecHigh =
        if (AdConfig.isDebug) {
            "ca-app-pub-3940256099942544/6300978111"
        } else {
            "ca-app-pub-0000000000000000/0000000008"
        }

    val bannerMrecMedium =
        if (AdConfig.isDebug) {
            "ca-app-pub-3940256099942544/6300978111"
        } else {
            "ca-app-pub-0000000000000000/0000000009"
        }

    private val rewardedAdUnit =
        if (AdConfig.isDebug) {
            "ca-app-pub-3940256099942544/2014213617"
        } else {
            "ca-app-pub-0000000000000000/0000000002"
        }
}
