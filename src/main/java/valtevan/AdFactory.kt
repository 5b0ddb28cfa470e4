/*
 * Builds objects that put the Interstitial, Splash and BidInterstitial interfaces over
 * com.mbridge.msdk ad handlers. Each factory call returns a new anonymous object that holds its
 * own handler. That handler stays null until initialize creates it. Every other method forwards to
 * the handler through a safe call, so calls made before initialize silently do nothing. Initialize
 * must therefore come before any other call for it to have an effect.
 */
package valtevan

import android.content.Context
import android.view.ViewGroup
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.NewInterstitialWithCodeListener
import com.mbridge.msdk.out.MBSplashHandler
import com.mbridge.msdk.out.MBSplashLoadWithCodeListener
import com.mbridge.msdk.out.MBSplashShowListener
import org.json.JSONObject

object AdFactory {
    /**
     * JvmStatic lets Java callers call AdFactory.createInterstitial() and the other factories
     * directly, without going through INSTANCE.
     */
    @JvmStatic
    fun createInterstitial(): Interstitial = object : Interstitial {
        private var handler: MBNewInterstitialHandler? = null
        override fun playMuted(value: Int) { handler?.playVideoMute(value) }
        override fun initialize(context: Context, placementId: String, adUnitId: String) { handler = MBNewInterstitialHandler(context, placementId, adUnitId) }
        override fun load() { handler?.load() }
        override fun setVideoListener(listener: NewInterstitialWithCodeListener) { handler?.setInterstitialVideoListener(listener) }
        override fun show() { handler?.show() }
    }

    @JvmStatic
    fun createSplash(): Splash = object : Splash {
        private var handler: MBSplashHandler? = null
        override fun showWithToken(group: ViewGroup, bidToken: String) { handler?.show(group, bidToken) }
        // Unlike the interstitials, the splash handler takes no Context, and the true and 5
        // arguments are fixed here rather than supplied by the caller.
        override fun initialize(placementId: String, adUnitId: String) { handler = MBSplashHandler(placementId, adUnitId, true, 5) }
        override fun setShowListener(listener: MBSplashShowListener) { handler?.setSplashShowListener(listener) }
        override fun setLoadListener(listener: MBSplashLoadWithCodeListener) { handler?.setSplashLoadListener(listener) }
        override fun preLoadByToken(token: String) { handler?.preLoadByToken(token) }
        override fun preLoad() { handler?.preLoad() }
        override fun onDestroy() { handler?.onDestroy() }
        override fun setExtraInfo(jsonObject: JSONObject) { handler?.setExtraInfo(jsonObject) }
        override fun show(group: ViewGroup) { handler?.show(group) }
    }

    @JvmStatic
    fun createBidInterstitial(): BidInterstitial = object : BidInterstitial {
        private var handler: MBBidNewInterstitialHandler? = null
        override fun playMuted(value: Int) { handler?.playVideoMute(value) }
        // The bid variant loads from a bid token and shows with showFromBid, in place of plain
        // load and show.
        override fun loadFromBid(bidToken: String) { handler?.loadFromBid(bidToken) }
        override fun showFromBid() { handler?.showFromBid() }
        override fun initialize(context: Context, placementId: String, adUnitId: String) { handler = MBBidNewInterstitialHandler(context, placementId, adUnitId) }
        override fun setVideoListener(listener: NewInterstitialWithCodeListener) { handler?.setInterstitialVideoListener(listener) }
        override fun setExtraInfo(jsonObject: JSONObject) { handler?.setExtraInfo(jsonObject) }
    }
}
