package com.easy.scan.wallet.ad

import aspirant.AdsInitializer
import appconfig.AppConfig
import com.blankj.utilcode.util.AppUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.ScanApplication
import settings.AdSettings

object AdStarter {

    fun start() {
        // Any exception is swallowed, so a setup failure leaves ads uninitialized instead of
        // crashing startup. Config and flags are set before initialize is called.
        try {
            AdsInitializer.setAdConfig(AppConfig.adConfig())

            AdsInitializer.setTestFlag(true)

            AdsInitializer.setConsentEnabled(true)
            AdsInitializer.setDebugMode(AppConfig.isDebug)

            val currentContext = ScanApplication.application
            AdsInitializer.initialize(
                currentContext,
                AppUtils.getAppPackageName(),
                AppUtils.getAppVersionName(),
                AppUtils.getAppVersionCode(),
                AppConfig.isDebug,
                "",
                AdSettings.current().observers(),
                R.raw.common
            )

        } catch (ex: Exception) {
            // Ad setup failures are ignored
        }
    }
}
