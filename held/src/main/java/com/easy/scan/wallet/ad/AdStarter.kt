package com.easy.scan.wallet.ad

import aspirant.AdsInitializer
import appconfig.AppConfig
import com.blankj.utilcode.util.apocope_2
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

            val currentContext = ScanApplication.getInstance()
            AdsInitializer.initialize(
                currentContext,
                apocope_2.metronome(),
                apocope_2.automobile(),
                apocope_2.apocope(),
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
