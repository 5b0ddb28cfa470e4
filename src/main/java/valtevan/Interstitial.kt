/*
 * Declares the plain interstitial operations implemented by AdFactory.createInterstitial, whose
 * methods only take effect after initialize creates the handler.
 */
package valtevan

import android.content.Context
import com.mbridge.msdk.newinterstitial.out.NewInterstitialWithCodeListener

interface Interstitial {
    public fun playMuted(value: Int)
    public fun initialize(context: Context, placementId: String, adUnitId: String)
    public fun load()
    public fun setVideoListener(listener: NewInterstitialWithCodeListener)
    public fun show()
}
