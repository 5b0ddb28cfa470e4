package adshow

import adcallback.AdShowCallback
import android.app.Activity
import android.content.Context
import aspirant.AdsInitializer
import emplace.ExtendedAdShowListener
import outroot.AdCacheHelper
import raldezo.FirstSingleton
import raldezo.FourthSingleton
import raldezo.SecondSingleton
import raldezo.ThirdSingleton
import samarium.AbstractAdLoader
import samarium.BaseAdLoader
import samarium.MultiAdLoader

/**
 * Full-screen ads over the SDK's four cached loaders: the common and extra interstitials (types
 * 100001, 200001) and the common and extra rewarded ads (300001, 110001). Reward scenes
 * ("ad_scenes_unlock_*") take only the rewarded loaders, every other scene the interstitials.
 *
 * Nothing is requested or shown while ads are off, AdsInitializer.isAdAvailable() false: the VIP
 * switch TestFlag (VipInfoManager and AdStarter set it to !VIP) or the global switch; nor past
 * AdCacheHelper's daily cap.
 */
object FullScreenAdManager {

    private val interstitialLoaders: List<BaseAdLoader<*>>
        get() = listOf(FirstSingleton.getInstance(), SecondSingleton.getInstance())

    private val rewardLoaders: List<BaseAdLoader<*>>
        get() = listOf(ThirdSingleton.getInstance(), FourthSingleton.getInstance())

    private fun isAdsAllowed(): Boolean = AdsInitializer.isAdAvailable()

    private fun isRewardScene(scene: String?): Boolean = scene?.startsWith("ad_scenes_unlock") == true

    /** An interstitial or rewarded ad is cached and may be shown now. */
    fun isAdReady(context: Context): Boolean =
        isAdsAllowed() && AdCacheHelper.isUnderShowLimit() &&
            (interstitialLoaders + rewardLoaders).any { it.hasCachedAd(context) }

    /** A rewarded ad is cached and may be shown now. */
    fun isRewardReady(context: Context): Boolean =
        isAdsAllowed() && AdCacheHelper.isUnderShowLimit() && rewardLoaders.any { it.hasCachedAd(context) }

    /**
     * Starts loading into the scene's loaders (a reward scene's rewarded ones, another scene's
     * interstitial ones, no scene all four); a loader skips a load it refuses (500 ms throttle,
     * full cache).
     */
    fun preload(context: Context, scene: String? = null) {
        if (!isAdsAllowed()) return
        val appContext = context.applicationContext ?: context
        val loaders = when {
            scene == null -> interstitialLoaders + rewardLoaders
            isRewardScene(scene) -> rewardLoaders
            else -> interstitialLoaders
        }
        for (loader in loaders) {
            when (loader) {
                is AbstractAdLoader<*> -> loader.loadAd(appContext)
                is MultiAdLoader<*> -> loader.loadAd(appContext)
            }
        }
    }

    /**
     * Shows the first cached ad for the scene and returns true, or returns false when nothing may
     * or can be shown (then nothing is called on the listener and a refill starts).
     */
    fun show(activity: Activity, scene: String, listener: ExtendedAdShowListener): Boolean {
        if (!isAdsAllowed() || !AdCacheHelper.isUnderShowLimit()) return false
        val loaders = if (isRewardScene(scene)) rewardLoaders else interstitialLoaders
        val loader = loaders.firstOrNull { it.hasCachedAd(activity) }
        if (loader == null) {
            preload(activity, scene)
            return false
        }
        val counting = object : ExtendedAdShowListener {
            override fun onAdShown(unitId: String?, adProvider: String?, s: String?) {
                AdCacheHelper.recordShow()
                listener.onAdShown(unitId, adProvider, s)
            }

            override fun onAdClicked(unitId: String?, adProvider: String?, s: String?) {
                AdCacheHelper.recordClick(unitId ?: scene)
                listener.onAdClicked(unitId, adProvider, s)
            }

            override fun onAdClosed(unitId: String?, adProvider: String?, s: String?) =
                listener.onAdClosed(unitId, adProvider, s)

            override fun onAdCompleted(unitId: String?, adProvider: String?, s: String?) =
                listener.onAdCompleted(unitId, adProvider, s)

            override fun onAdStarted(unitId: String?, adProvider: String?, s: String?) =
                listener.onAdStarted(unitId, adProvider, s)
        }
        when (loader) {
            is AbstractAdLoader<*> -> loader.loadAd(activity, scene, counting)
            is MultiAdLoader<*> -> loader.loadAd(activity, scene, counting)
            else -> return false
        }
        return true
    }

    /**
     * Shows the full-screen ad for adScenes. adCallBack hears onAdRequested, then either
     * onAdNotShown (nothing shown) or onAdShown, onAdClicked and onAdClosed. paidSuccessCallBack
     * runs once the shown ad has been completed (the user watched it to the end).
     */
    fun showAd(
        activity: Activity,
        adScenes: String,
        paidSuccessCallBack: (() -> Unit)? = null,
        adCallBack: AdShowCallback
    ) {
        adCallBack.onAdRequested(null, adScenes, null)
        val shown = show(activity, adScenes, object : ExtendedAdShowListener {
            override fun onAdShown(unitId: String?, adProvider: String?, s: String?) =
                adCallBack.onAdShown(unitId, adScenes, adProvider)

            override fun onAdClicked(unitId: String?, adProvider: String?, s: String?) =
                adCallBack.onAdClicked(unitId, adScenes, adProvider)

            override fun onAdClosed(unitId: String?, adProvider: String?, s: String?) =
                adCallBack.onAdClosed(unitId, adScenes, adProvider)

            override fun onAdCompleted(unitId: String?, adProvider: String?, s: String?) {
                paidSuccessCallBack?.invoke()
            }

            override fun onAdStarted(unitId: String?, adProvider: String?, s: String?) {}
        })
        if (!shown) {
            adCallBack.onAdNotShown(null, adScenes, null)
        }
    }
}
