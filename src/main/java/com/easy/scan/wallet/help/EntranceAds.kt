package com.easy.scan.wallet.help

import adlistener.AdListener
import android.app.Activity
import com.easy.scan.wallet.ad.AdShowManager
import com.easy.scan.wallet.ad.ShowAdExitResultWithNutriAction
import com.easy.scan.wallet.ad.ShowAdOpenResultWithScanAction
import com.easy.scan.wallet.ad.ShowAdQrIntoInfoAction
import outroot.AdLauncher

/**
 * The ads of a result page, chosen by how the result was reached (the scan entrance): the
 * opening ad when the result shows and the exit ad when the user leaves it. Each follows its
 * AdShowConfig placement and counter (see AdShowManager); a VIP user gets none. The entrance is
 * a ScanBarcodeManager.ENTRANCE value, told apart by name.
 */
object EntranceAds {

    private const val SCENE_ENTER_RESULT = "ad_scenes_scan_enter_result"
    private const val SCENE_EXIT_RESULT = "ad_scenes_scan_exit_result"

    /**
     * Shows the opening ad of the result page for the entrance. Returns true when the ad was
     * handed to the listener, which then hears when it closes (or fails); false means the caller
     * goes on at once (nothing shown, or the history entrance's ad, which takes no listener).
     */
    fun showEntranceAd(entrance: Enum<*>, activity: Activity, listener: AdListener? = null): Boolean {
        val config = AdShowManager.config
        val (every, counterKey) = when (entrance.name) {
            "SCAN", "SCAN_DEMO", "BATCH_SCAN" ->
                config.openResultPageWithScan to "sp_key_common_success_count"
            "ALBUM", "ALBUM_DEMO" ->
                config.openResultPageWithAlbum to "sp_key_common_from_album_count"
            "INPUT_BARCODE" ->
                config.openResultPageWithCustomRecognition to "sp_key_common_input_bar_code_success_count"
            "HISTORY" -> config.qrIntoInfo to "sp_key_common_qr_into_info"
            else -> return false
        }
        if (!AdShowManager.isDue(every, counterKey) || !AdLauncher.isReady(activity)) return false
        if (entrance.name == "HISTORY") {
            ShowAdQrIntoInfoAction(activity, SCENE_ENTER_RESULT).invoke()
            return false
        }
        ShowAdOpenResultWithScanAction(activity, SCENE_ENTER_RESULT, listener ?: object : AdListener {}).invoke()
        return true
    }

    /** Shows the exit ad of the result page for the entrance when its placement is due. */
    fun showExitAd(entrance: Enum<*>, activity: Activity) {
        val config = AdShowManager.config
        when (entrance.name) {
            "NUTRI_SHOP" -> {
                if (AdShowManager.isDue(config.nutriExitResult, "sp_key_common_exit_result_with_nutri") && AdLauncher.isReady(activity)) {
                    ShowAdExitResultWithNutriAction(activity, SCENE_EXIT_RESULT).invoke()
                }
            }
            "INPUT_BARCODE" -> {
                if (AdShowManager.isDue(config.exitResultPageWithScan, "sp_key_common_input_bar_code_result_page_exit_count")) {
                    AdLauncher.show(activity, SCENE_EXIT_RESULT, null)
                }
            }
            else -> {
                if (AdShowManager.isDue(config.exitResultPageWithScan, "sp_key_common_scan_into_info_result_page_count")) {
                    AdLauncher.show(activity, SCENE_EXIT_RESULT, null)
                }
            }
        }
    }
}
