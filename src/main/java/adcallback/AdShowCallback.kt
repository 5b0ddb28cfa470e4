package adcallback

/**
 * Callback of FullScreenAdManager.showAd. Every event gets the unit id, the scene and the unit
 * name; onAdNotShown means nothing was shown (nothing ready, ads off), onAdError a failed show.
 */
open class AdShowCallback {
    open fun onAdRequested(adUnitId: String?, adScenes: String?, adUnitName: String?) {}

    open fun onAdShown(adUnitId: String?, adScenes: String?, adUnitName: String?) {}

    open fun onAdClicked(adUnitId: String?, adScenes: String?, adUnitName: String?) {}

    open fun onAdClosed(adUnitId: String?, adScenes: String?, adUnitName: String?) {}

    open fun onAdNotShown(adUnitId: String?, adScenes: String?, adUnitName: String?) {}

    open fun onAdError(adUnitId: String?, adScenes: String?, adUnitName: String?, errorCode: Int, errorMsg: String?) {}
}
