package com.easy.scan.wallet.ad

import adlistener.AdListener
import android.app.Activity
import laser.CacheManager
import outroot.AdLauncher

/**
 * Shows the interstitial of a scene when its placement is due. Each placement has an AdShowConfig
 * setting N: 0 never shows, N shows on every Nth time the scene comes (1: every time), counted in
 * its sp_key_common_* counter (AppStartAds resets them on the first launch). The ad itself is
 * shown by the placement's ShowAd*Action through AdLauncher, so a VIP user gets none.
 */
object AdShowManager {

    /** The placement settings in force. */
    var config = AdShowConfig()

    private class Placement(
        val every: (AdShowConfig) -> Int,
        val counterKey: String?,
        val action: (Activity, String, AdListener?) -> () -> Unit
    )

    private val plain: (Activity, String, AdListener?) -> () -> Unit =
        { activity, scene, listener -> { AdLauncher.show(activity = activity, scene = scene, listener = listener) } }

    private val placements: Map<String, Placement> = mapOf(
        "ad_scenes_cold_start_app" to Placement({ it.coldStartApp }, "sp_key_common_cold_start_app", plain),
        "ad_scenes_frist_cold_start_app" to Placement({ it.coldStartApp }, "sp_key_common_cold_start_app", plain),
        "ad_scenes_hot_start_app" to Placement({ it.hotStartApp }, "sp_key_common_hot_start_app") { a, s, l ->
            ShowAdHotStartAppAction(a, s, l ?: object : AdListener {})
        },
        "ad_scenes_close_input_barcode_popup" to Placement(
            { it.exitBarcodeInputDialogWithCustomRecognition }, "sp_key_common_input_bar_code_dialog_close_count", plain
        ),
        "ad_scenes_open_browser" to Placement({ it.openBrowser }, "sp_key_common_open_browser") { a, s, _ ->
            ShowAdOpenBrowserAction(a, s)
        },
        "ad_scenes_enter_history_page" to Placement({ it.existHistoryList }, "sp_key_common_into_history_list") { a, s, _ ->
            ShowAdHistoryListAction(a, s)
        },
        "ad_scenes_enter_setting_page" to Placement({ it.existSettingPage }, "sp_key_common_exist_setting_page", plain),
        "ad_scenes_close_album_page" to Placement({ it.existAlbumPick }, "sp_key_common_exist_album_pick", plain),
        "ad_scenes_object_enter_result" to Placement({ it.objectDetectResult }, "sp_key_common_into_object_detect") { a, s, _ ->
            ShowAdIntoObjectDetectAction(a, s)
        },
        "ad_scenes_demo_enter_result" to Placement({ it.demoEnterObjectDetect }, "sp_key_common_demo_enter_object_detect") { a, s, _ ->
            ShowAdIntoObjectDetectAction(a, s)
        },
        "ad_scenes_exit_object_result_page" to Placement({ it.exitObjectDetectPage }, null) { a, s, _ ->
            ShowAdExitObjectDetectPageAction(a, s)
        },
        "ad_scenes_enter_export_page" to Placement({ it.intoExportPage }, "sp_key_common_into_export_page") { a, s, _ ->
            ShowAdExportPageAction(a, s)
        },
        "ad_scenes_count_enter_result" to Placement({ it.intoCountResult }, "sp_key_common_into_count_page") { a, s, _ ->
            ShowAdIntoCountResultAction(a, s)
        },
        "ad_scenes_exit_count_result_page" to Placement({ it.quitCountResult }, "sp_key_common_quit_count_result") { a, s, _ ->
            ShowAdQuitCountResultAction(a, s)
        },
        "ad_scenes_enter_create_page" to Placement({ it.intoCreatePage }, null) { a, s, _ ->
            ShowAdIntoCreateTypePageAction(a, s)
        },
        "ad_scenes_exit_create_page" to Placement({ it.exitCreateTypePage }, "sp_key_common_exit_create_type") { a, s, _ ->
            ShowAdExitCreateTypePageAction(a, s)
        },
        "ad_scenes_create_enter_result" to Placement({ it.intoCreateSuccess }, "sp_key_common_into_create_success") { a, s, _ ->
            ShowAdIntoCreateSuccessAction(a, s)
        },
        "ad_scenes_create_exit_result" to Placement({ it.createExitResult }, "sp_key_common_create_exit_result") { a, s, _ ->
            ShowAdExitCreateSuccessAction(a, s)
        },
        "ad_scenes_enter_nutri_page" to Placement({ it.intoNutriShop }, "sp_key_common_into_nutri_shop") { a, s, _ ->
            ShowAdIntoNutriShopAction(a, s)
        },
        "ad_scenes_exit_paywall" to Placement({ it.quitPurchasePage }, "sp_key_common_quit_purchase_page") { a, s, _ ->
            ShowAdQuitPurchasePageAction(a, s)
        },
        "ad_scenes_result_enter_object" to Placement({ it.resultEnterObject }, null) { a, s, _ ->
            ShowAdExitResultEnterOtherAction(a, s)
        },
        "ad_scenes_result_enter_count" to Placement({ it.resultEnterCount }, null) { a, s, _ ->
            ShowAdExitResultEnterOtherAction(a, s)
        },
        "ad_scenes_result_enter_create" to Placement({ it.resultEnterCreate }, null) { a, s, _ ->
            ShowAdExitResultEnterOtherAction(a, s)
        },
        "ad_scenes_result_enter_nutri" to Placement({ it.resultEnterIngredient }, null) { a, s, _ ->
            ShowAdExitResultEnterOtherAction(a, s)
        },
    )

    /**
     * Shows the scene's ad if its placement is due. A listener (e.g. of the cold-start ad) hears
     * onAdShown/onAdClosed, or onAdFailed when nothing is shown (not due, nothing ready, VIP).
     */
    fun showAd(activity: Activity, scene: String, listener: AdListener? = null) {
        if (!showPlacement(activity, scene, listener)) {
            listener?.onAdFailed(null, null, scene)
        }
    }

    /**
     * Runs the scene's placement when due and an ad is ready, and returns whether it did (the
     * listener then hears the outcome). A scene without a placement entry is always due.
     */
    internal fun showPlacement(activity: Activity, scene: String, listener: AdListener?): Boolean {
        val placement = placements[scene]
        if (placement != null && !isDue(placement.every(config), placement.counterKey)) return false
        if (!AdLauncher.isReady(activity)) {
            AdLauncher.preload(activity.applicationContext, scene)
            return false
        }
        (placement?.action ?: plain).invoke(activity, scene, listener).invoke()
        return true
    }

    /**
     * Counts this time in the counter and tells whether it is the Nth. Example: N = 2 shows on the
     * 2nd, 4th, ... time; without a counter every time is due while N > 0.
     */
    internal fun isDue(every: Int, counterKey: String?): Boolean {
        if (every <= 0) return false
        if (counterKey == null) return true
        val count = CacheManager.getInt(counterKey, 0) + 1
        CacheManager.put(counterKey, count)
        return count % every == 0
    }
}
