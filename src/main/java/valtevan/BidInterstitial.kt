/*
 * Declares the bid-token interstitial operations implemented by AdFactory.createBidInterstitial,
 * which forwards each call to an MBBidNewInterstitialHandler created in initialize.
 */
package valtevan

import android.content.Context
import com.mbridge.msdk.newinterstitial.out.NewInterstitialWithCodeListener
import org.json.JSONObject

interface BidInterstitial {
    public fun playMuted(value: Int)
    public fun loadFromBid(bidToken: String)
    public fun showFromBid()
    public fun initialize(context: Context, placementId: String, adUnitId: String)
    public fun setVideoListener(listener: NewInterstitialWithCodeListener)
    public fun setExtraInfo(jsonObject: JSONObject)
}
