/*
 * Runs the consent flow through AdsInitializer, then sets privacy flags on several ad SDKs and
 * preloads the cold-start ad scene.
 */
package com.easy.scan.wallet.helper

import aspirant.AdsInitializer
import outroot.AdLauncher
import android.app.Activity
import com.applovin.sdk.AppLovinPrivacySettings
import com.google.android.ump.FormError
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.unity3d.ads.metadata.MetaData
import com.vungle.ads.VunglePrivacySettings
import samarium.ConsentManager

object ConsentHelper {

    /**
     * The form error is ignored, and nothing happens unless ConsentManager allows ads.
     */
    private fun applyConsent(context: Activity, e: FormError?) {
        if (ConsentManager.getInstance(context).canRequestAds()) {
            val mBridgeSdk = MBridgeSDKFactory.getMBridgeSDK()
            mBridgeSdk.setDoNotTrackStatus(true)
            AppLovinPrivacySettings.setHasUserConsent(true, context)
            AppLovinPrivacySettings.setDoNotSell(true, context)
            // runCatching keeps a failure in the Vungle or Unity calls from skipping the preload
            // below.
            runCatching {
                VunglePrivacySettings.setGDPRStatus(true, "v1.0.0")
                val data = MetaData(context)
                data.set("gdpr.consent", true)
                data.commit()
            }
            AdLauncher.preload(context, "ad_scenes_cold_start_app")
        }
    }

    fun requestConsent(context: Activity) {
        AdsInitializer.requestConsent(context, null) { applyConsent(context, it) }
    }
}
