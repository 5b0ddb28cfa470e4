/*
 * Loads AdMob banners into a container view and falls back to a second ad unit when the first
 * fails. loadBanner attaches the AdView to the container and starts the request. On failure it
 * hands the container to loadMrec, which shows the fallback unit. When that fallback loads, it
 * reloads the original view, whose own onAdLoaded swaps it back in. loadCollapsibleBanner requests
 * a bottom-anchored collapsible banner and, if that never succeeds, rebuilds the container through
 * loadBanner with a high/medium MREC pair. All paths decide which view is showing by reading the
 * container's first child, so each one keeps exactly one AdView in the container.
 */
package com.easy.scan.wallet.ad

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.bribeza.base.app.BaseApplication
import java.util.UUID
import adjective.AdUnitIds
import aspirant.AdsInitializer
import experiment.isAdaptiveMrecEnabled
import keywatch.KeyWatchManager
import revenue.AdPaidRevenueLogger

object AdBannerHelper {

    /**
     * Converts the screen width from pixels to dp to get a full-width banner 100 dp tall. For
     * example, 1080 px at density 2.75 gives 392, so the size is AdSize(392, 100). Without an
     * activity it falls back to SMART_BANNER.
     */
    fun adSizeFor(activity: Activity?): AdSize {
        return if (activity != null) {
            val display = activity.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val widthPixels = outMetrics.widthPixels.toFloat()
            val density = outMetrics.density
            val adWidth = (widthPixels / density).toInt()
            AdSize(adWidth, 100)
        } else {
            AdSize.SMART_BANNER
        }
    }

    fun loadBanner(
        mAdView: AdView,
        mLayoutBannerAds: ViewGroup,
        adSize: AdSize,
        adUnitId: String,
        adUnitName: String,
        adScene: String,
        fallbackAdUnitId: String,
        fallbackAdUnitName: String,
        call: (() -> Unit)? = null
    ) {
        // When ads are unavailable, the container is hidden and the view destroyed, so the caller
        // must not reuse this AdView.
        if (!AdsInitializer.isAdAvailable()) {
            mLayoutBannerAds.visibility = View.GONE
            mAdView.destroy()
            return
        }

        // An AdView that already has a size was set up earlier, so the call returns without
        // reloading or reattaching it.
        if(mAdView.adSize != null) return

        mAdView.adSize = adSize
        mAdView.adUnitId = adUnitId

        // A listener is attached and a load started only when KeyWatchManager.isAllowed accepts
        // the unit id. Otherwise the view keeps its size and unit but is neither loaded nor added
        // to the container.
        if(KeyWatchManager.isAllowed(mAdView.adUnitId)){
            mAdView.adListener =  object : AdListener(){
                private var lastLoadSuccessTime : Long = 0
                override fun onAdFailedToLoad(error: LoadAdError) {
                    super.onAdFailedToLoad(error)
                    // When the primary unit is itself the fallback unit, a failure ends here, so
                    // there is no fallback chain.
                    if(mAdView.adUnitId == fallbackAdUnitId){
                        return
                    }
                    // The fallback is started only while the container still shows a non-fallback
                    // AdView. So when the reload triggered from loadMrec fails, the fallback view
                    // stays visible and no second fallback is requested.
                    if(mLayoutBannerAds.childCount > 0 && mLayoutBannerAds.getChildAt(0) is AdView) {
                        val currentView = mLayoutBannerAds.getChildAt(0) as AdView
                        if(currentView.adUnitId != fallbackAdUnitId){
                            loadMrec(mLayoutBannerAds, adSize, adScene, mAdView, fallbackAdUnitId, fallbackAdUnitName)
                        }
                    }
                }

                override fun onAdLoaded() {
                    call?.invoke()
                    mLayoutBannerAds.visibility = View.VISIBLE
                    super.onAdLoaded()
                    lastLoadSuccessTime = System.currentTimeMillis()
                    // This branch runs after loadMrec's fallback succeeded and reloaded this view.
                    // The fallback view is destroyed and the primary takes its place as the only
                    // child.
                    if(mLayoutBannerAds.childCount > 0 && mLayoutBannerAds.getChildAt(0) is AdView) {
                        val currentView = mLayoutBannerAds.getChildAt(0) as AdView
                        // Swap the fallback unit back out for this banner
                        if(currentView.adUnitId == fallbackAdUnitId){
                            if (mAdView.parent != null) {
                                (mAdView.parent as ViewGroup).removeView(mAdView)
                            }
                            mLayoutBannerAds.removeAllViews()
                            if (currentView !== mAdView) {
                                currentView.destroy()
                            }
                            mLayoutBannerAds.addView(mAdView)
                        }
                    }
                }

            }
            val adRequest = AdRequest.Builder().build()
            // Paid events are logged under the primary unit's id and name.
            mAdView.setOnPaidEventListener {
                AdPaidRevenueLogger.logPaidEvent(BaseApplication.application, adUnitId, adScene, adUnitName, "admob", it, mAdView.responseInfo)
            }
            mAdView.loadAd(adRequest)

            // A View can have only one parent, so it is detached before being added. Clearing the
            // container keeps it as child 0, which both listeners inspect.
            if (mAdView.parent != null) {
                (mAdView.parent as ViewGroup).removeView(mAdView)
            }
            mLayoutBannerAds.removeAllViews()
            mLayoutBannerAds.addView(mAdView)

        }

    }

    /**
     * Returns an inline adaptive size for the given width in dp, with maxHeight capping the height
     * in dp.
     */
    fun inlineAdaptiveSize(width : Int, maxHeight : Int): AdSize {
        return AdSize.getInlineAdaptiveBannerAdSize(width, maxHeight)
    }

    /**
     * Screen width in dp minus padding. For example, 1080 px at density 3.0 gives 360, and with
     * padding 16 the result is 344.
     */
    fun availableWidthDp(context: Context, padding: Int): Int {
        return (context.resources.displayMetrics.widthPixels / context.resources.displayMetrics.density).toInt() - padding
    }

    /**
     * Unlike loadBanner, there is no guard on an existing adSize, so the caller must pass an
     * AdView whose size has not yet been set.
     */
    fun loadCollapsibleBanner(
        context: Context,
        mAdView: AdView,
        mLayoutBannerAds: ViewGroup,
        adSize: AdSize,
        key: String,
        name: String,
        adScene: String,
        call: (() -> Unit)? = null
    ) {
        if (!AdsInitializer.isAdAvailable()) {
            mLayoutBannerAds.visibility = View.GONE
            mAdView.destroy()
            return
        }

        mAdView.adSize = adSize
        mAdView.adUnitId = key

        if(KeyWatchManager.isAllowed(mAdView.adUnitId)){
            // Create an extra parameter that aligns the bottom of the expanded ad to the
            // bottom of the bannerView.
            val extras = Bundle()
            extras.putString("collapsible", "bottom")
            // Generate the request ID client side.
            extras.putString("collapsible_request_id", UUID.randomUUID().toString())
            // Shared by both listener callbacks. Once any load has succeeded, later failures no
            // longer trigger the MREC fallback.
            var isSuccess = false
            mAdView.adListener =  object : AdListener(){

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    isSuccess = true
                    mLayoutBannerAds.visibility = View.VISIBLE
                    call?.invoke()
                    if(mLayoutBannerAds.childCount > 0 && mLayoutBannerAds.getChildAt(0) is AdView) {
                        val currentView = mLayoutBannerAds.getChildAt(0) as AdView
                        // If another unit's view occupies the container, the collapsible view
                        // replaces it as the only child.
                        if(currentView.adUnitId != key){
                            if (mAdView.parent != null) {
                                (mAdView.parent as ViewGroup).removeView(mAdView)
                            }
                            mLayoutBannerAds.removeAllViews()
                            mLayoutBannerAds.addView(mAdView)
                        }
                    }
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    super.onAdFailedToLoad(error)

                    // Fall back to an MREC banner if the collapsible one never loaded
                    if(!isSuccess){
                        // Exceptions thrown while tearing down and rebuilding the container are
                        // swallowed, which leaves the container cleared.
                        runCatching {
                            mAdView.destroy()
                            if (mAdView.parent != null) {
                                (mAdView.parent as ViewGroup).removeView(mAdView)
                            }
                            mLayoutBannerAds.removeAllViews()
                            // A fresh AdView has no size yet, so it passes loadBanner's
                            // early-return check.
                            val adView = AdView(context)
                            // The adaptive option spans the full screen width with a 100 dp height
                            // cap, and the other option is the fixed 300x250 medium rectangle.
                            val adSize = if(isAdaptiveMrecEnabled()){
                                inlineAdaptiveSize(availableWidthDp(context, 0), 100)
                            } else{
                                AdSize.MEDIUM_RECTANGLE
                            }
                            loadBanner(
                                mAdView = adView,
                                mLayoutBannerAds =  mLayoutBannerAds,
                                adSize = adSize,
                                adUnitId = AdUnitIds.bannerMrecHigh,
                                adUnitName = "banner_mrec_h",
                                adScene =  adScene,
                                fallbackAdUnitId = AdUnitIds.bannerMrecMedium,
                                fallbackAdUnitName = "banner_mrec_m",
                            )
                        }
                    }
                }

            }
            val adRequest = AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                .build()

            mAdView.setOnPaidEventListener {
                AdPaidRevenueLogger.logPaidEvent(BaseApplication.application, key, adScene, name, "admob", it, mAdView.responseInfo)
            }
            mAdView.loadAd(adRequest)

            if (mAdView.parent != null) {
                (mAdView.parent as ViewGroup).removeView(mAdView)
            }
            mLayoutBannerAds.removeAllViews()
            mLayoutBannerAds.addView(mAdView)
        }
    }

    /**
     * Loads fallbackAdUnitId into a new view inside the container. On success it reloads the
     * original view, whose onAdLoaded then swaps it back in.
     */
    private fun loadMrec(
        mAdView: ViewGroup,
        adSize: AdSize,
        adScene: String,
        mAdViewOrigin: AdView,
        fallbackAdUnitId: String,
        fallbackAdUnitName: String,
        call: (() -> Unit)? = null
    ){
        // Only the container is hidden here. The original view is neither destroyed nor reloaded.
        if(!AdsInitializer.isAdAvailable()){
            mAdView.visibility = View.GONE
            return
        }

        // The application context is used because no activity is passed in.
        val currentContext = BaseApplication.application
        val adView = AdView(currentContext)
        adView.adSize = adSize
        adView.adUnitId = fallbackAdUnitId
        adView.adListener = object : AdListener(){
            private var lastLoadSuccessTime : Long = 0
            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)
            }

            override fun onAdLoaded() {
                call?.invoke()
                mAdView.visibility = View.VISIBLE
                lastLoadSuccessTime = System.currentTimeMillis()
                // Reloading the original view lets its loadBanner listener swap it back in over
                // this fallback view when the reload succeeds.
                mAdViewOrigin.loadAd(AdRequest.Builder().build())
                super.onAdLoaded()
            }
        }

        val adRequest = AdRequest.Builder().build()

        adView.setOnPaidEventListener {
            // Revenue is logged under the fallback unit's id and name, not the original banner's.
            AdPaidRevenueLogger.logPaidEvent(BaseApplication.application, adView.adUnitId, adScene, fallbackAdUnitName, "admob", it, adView.responseInfo)
        }
        adView.loadAd(adRequest)
        if (adView.parent != null) {
            (adView.parent as ViewGroup).removeView(adView)
        }
        // The fallback view becomes the container's only child, and the original view is removed
        // from the container.
        mAdView.removeAllViews()
        mAdView.addView(adView)
    }

}
