/*
 * Declares splash ad operations implemented by AdFactory.createSplash, which delegates to an
 * MBSplashHandler created in initialize; both preloading and showing come in a token-based form
 * and a plain form.
 */
package valtevan

import android.view.ViewGroup
import com.mbridge.msdk.out.MBSplashLoadWithCodeListener
import com.mbridge.msdk.out.MBSplashShowListener
import org.json.JSONObject

interface Splash {
    public fun showWithToken(group: ViewGroup, bidToken: String)

    public fun initialize(placementId: String, adUnitId: String)
    public fun setShowListener(listener: MBSplashShowListener)
    public fun setLoadListener(listener: MBSplashLoadWithCodeListener)
    public fun preLoadByToken(token: String)
    public fun preLoad()
    public fun onDestroy()
    public fun setExtraInfo(jsonObject: JSONObject)
    public fun show(group: ViewGroup)
}
