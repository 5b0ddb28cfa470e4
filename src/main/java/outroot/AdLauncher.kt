package outroot

import adlistener.AdListener
import adshow.FullScreenAdManager
import android.app.Activity
import android.content.Context
import com.bribeza.base.app.BaseApplication
import emplace.ExtendedAdShowListener
import emplace.RewardAdCallback

/**
 * The app's entry to full-screen ads (interstitial and rewarded) by scene, on FullScreenAdManager.
 * A VIP user (or ads switched off) gets no request and no ad: show() then reports onAdFailed at
 * once and preload() does nothing.
 */
object AdLauncher {

    /** True from the moment a full-screen ad is shown until it is closed. */
    @Volatile
    var isShowing = false
        private set

    /**
     * Shows the scene's ad. The listener hears onAdShown and onAdClosed, or onAdFailed when
     * nothing is shown; a RewardAdCallback also hears onRewarded when the reward is earned.
     * Closing the ad starts a refill.
     */
    fun show(activity: Activity, scene: String, listener: AdListener?) {
        if (isShowing) {
            listener?.onAdFailed(null, null, scene)
            return
        }
        val shown = FullScreenAdManager.show(activity, scene, object : ExtendedAdShowListener {
            override fun onAdShown(unitId: String?, adProvider: String?, s: String?) {
                isShowing = true
                listener?.onAdShown(unitId, adProvider, scene)
            }

            override fun onAdClicked(unitId: String?, adProvider: String?, s: String?) {}

            override fun onAdClosed(unitId: String?, adProvider: String?, s: String?) {
                isShowing = false
                listener?.onAdClosed(unitId, adProvider, scene)
                preload(activity.applicationContext, scene)
            }

            override fun onAdCompleted(unitId: String?, adProvider: String?, s: String?) {
                (listener as? RewardAdCallback)?.onRewarded(unitId, scene, adProvider)
            }

            override fun onAdStarted(unitId: String?, adProvider: String?, s: String?) {}
        })
        if (!shown) {
            listener?.onAdFailed(null, null, scene)
        }
    }

    /**
     * Starts loading full-screen ads so the scene's ad is ready when it is asked for. Does
     * nothing while ads are off.
     */
    fun preload(context: Context = BaseApplication.application, scene: String? = null) {
        FullScreenAdManager.preload(context, scene)
    }

    /** A full-screen ad may be shown now. */
    fun isReady(context: Context = BaseApplication.application): Boolean =
        FullScreenAdManager.isAdReady(context)

    /** A rewarded ad may be shown now. */
    fun isRewardAdAvailable(context: Context): Boolean = FullScreenAdManager.isRewardReady(context)

    /**
     * Whether the activity comes up under a full-screen ad that is still showing (e.g. the ad was
     * shown while the app was starting).
     */
    fun isFromAdLaunch(activity: Activity): Boolean = isShowing && !activity.isFinishing
}
