/*
 * Configures AdsInitializer from AdConfig and the subscription state, then initializes it with the
 * app's package and version details. Every setter runs before initializeWithDefaults.
 */
package com.easy.scan.wallet.ad

import aspirant.AdsInitializer
import braritor.AdConfig
import com.blankj.utilcode.util.AppUtils
import com.easy.scan.qr.code.barcode.R
import com.bribeza.base.app.BaseApplication
import com.easy.scan.wallet.subscription.VipInfoManager

object AdStarter {

    fun start() {
        try {
            AdsInitializer.setPubId(AdConfig.appId)

            // The test flag is set whenever the user has no active VIP subscription.
            AdsInitializer.setTestFlag(!VipInfoManager.instance().isVipActive())

            AdsInitializer.setConsentEnabled(true)
            AdsInitializer.setDebugMode(AdConfig.isDebug)

            // Initialization uses the application context, so it can run before any activity
            // exists.
            val currentContext = BaseApplication.application
            AdsInitializer.initializeWithDefaults(
                currentContext,
                AppUtils.getAppPackageName(),
                AppUtils.getAppVersionName(),
                AppUtils.getAppVersionCode(),
                AdConfig.isDebug,
                "",
                "",
                R.raw.common
            )

        } catch (ex: Exception) {
            // Ad setup failures are ignored
        }
    }
}
