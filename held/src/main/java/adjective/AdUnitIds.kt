package adjective

import braritor.AppConfig

/**
 * Centralized ad unit identifiers.  Each variable resolves to the test
 * identifiers when debug mode is on and to the production identifiers
 * otherwise.
 */
object AdUnitIds {
    /**
     * Like every value below, this reads AppConfig.isDebug() once, when AdUnitIds is first
     * accessed; switching debug mode afterwards keeps the identifiers chosen at that moment for
     * the rest of the process.
     */
    val interstitialAdUnit =
        if (AppConfig.isDebug()) {
            "ca-app-pub-3940256099942544/9214589741"
        } else {
            "ca-app-pub-0000000000000000/0000000003"
        }

    val bannerAdUnit =
        if (AppConfig.isDebug()) {
            "ca-app-pub-3940256099942544/2014213617"
        } else {
            "ca-app-pub-0000000000000000/0000000001"
        }

    val nativeAdUnit =
        if (AppConfig.isDebug()) {
            "ca-app-pub-3940256099942544/9214589741"
        } else {
            "ca-app-pub-0000000000000000/0000000004"
        }

    val appOpenAdUnit =
        if (AppConfig.isDebug()) {
            "ca-app-pub-3940256099942544/9214589741"
        } else {
            "ca-app-pub-0000000000000000/0000000005"
        }

    val rewardedInterstitialAdUnit =
        if (AppConfig.isDebug()) {
            "ca-app-pub-3940256099942544/9214589741"
        } else {
            "ca-app-pub-0000000000000000/0000000006"
        }

    private val rewardedAdUnit =
        if (AppConfig.isDebug()) {
            "ca-app-pub-3940256099942544/2014213617"
        } else {
            "ca-app-pub-0000000000000000/0000000002"
        }
}
