package justinian

import android.app.Application
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.ad.AdStarter
import elnovel.ReferrerHelper

/**
 * Starts the ad SDK and install attribution, in the order AppStartAds.init calls it: the ad
 * core (AdStarter), the app's id at the SDK, then attribution (Play Install Referrer and
 * AppsFlyer, with the AppsFlyer dev key of res/values/ads.xml), whose result reaches the
 * ReferrerCallbacks.
 */
object SdkInitializer {

    /** The app's id at the ad SDK, set by configure. */
    var appId = 0
        private set

    fun initCore() {
        AdStarter.start()
    }

    fun configure(appId: Int) {
        this.appId = appId
    }

    fun start(application: Application) {
        ReferrerHelper.init(application, application.getString(R.string.af_dev_key))
    }
}
