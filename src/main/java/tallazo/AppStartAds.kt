/*
 * Starts ad loading when the app launches. On first launch, init zeroes stored counters, brings up
 * the SDK in three ordered calls and registers a referrer listener whose callbacks preload ads.
 * The cold-start and hot-start entry points each run a generic preload plus a preload for a named
 * scene. The hot path also resets counters on first launch and ends with one more generic preload.
 */
package tallazo

import android.app.Application
import android.content.Context
import com.bribeza.base.installl.bean.InstallInfoBean
import elnovel.ReferrerCallback
import elnovel.ReferrerHelper
import outroot.AdLauncher
import laser.CacheManager
import undissembling.FirstLaunchChecker
import justinian.SdkInitializer

object AppStartAds {

    /**
     * Registered in init. The preload runs from onResult, whatever the success flag or bean, and
     * from onUtmReady, so a lookup that reports both requests a load twice.
     */
    private class ColdStartListener : ReferrerCallback {
        override fun onPrepare() {}
        override fun onResult(success: Boolean, bean: InstallInfoBean?) {
            AdLauncher.preload()
        }
        override fun onUtmReady() {
            AdLauncher.preload()
        }
    }

    /**
     * Stores 0 under each listed key through CacheManager; writing the same key again just sets it
     * to 0 again.
     */
    private fun resetCounters() {
        listOf(
            "sp_key_common_cold_start_app",
            "sp_key_common_hot_start_app",
            "sp_key_common_success_count",
            "sp_key_common_scan_into_info_result_page_count",
            "sp_key_common_scan_into_info_result_page_count",
            "sp_key_common_scan_into_info_result_page_count",
            "sp_key_common_input_bar_code_success_count",
            "sp_key_common_input_bar_code_result_page_exit_count",
            "sp_key_common_input_bar_code_dialog_close_count",
            "sp_key_common_open_browser",
            "sp_key_common_barcode_detail",
            "sp_key_common_from_album_count",
            "sp_key_common_into_history_list",
            "sp_key_common_exist_setting_page",
            "sp_key_common_exist_album_pick",
            "sp_key_common_into_object_detect",
            "sp_key_common_into_export_page",
            "sp_key_common_into_count_page",
            "sp_key_common_into_create_success",
            "sp_key_common_into_nutri_shop",
            "sp_key_common_qr_into_info",
            "sp_key_common_quit_purchase_page",
            "sp_key_common_quit_count_result",
            "sp_key_common_exit_create_type",
            "sp_key_common_exit_result_with_nutri",
            "sp_key_common_demo_enter_object_detect",
            "sp_key_common_create_exit_result"
        ).forEach { CacheManager.put(it, 0) }
    }

    /**
     * Unlike the hot-start path, the second preload is not called here; for cold start it comes
     * from ColdStartListener.
     */
    fun showColdStartAd(context: Context) {
        // The generic preload runs before the scene-specific one.
        AdLauncher.preload()
        AdLauncher.preload(context, "ad_scenes_cold_start_app")
    }

    fun showHotStartAd(context: Context) {
        // This matches the reset in init, so the counters start from zero on a first-launch hot
        // start too.
        if (FirstLaunchChecker.isFirstLaunch()) {
            resetCounters()
        }
        AdLauncher.preload()
        AdLauncher.preload(context, "ad_scenes_hot_start_app")
        AdLauncher.preload()
    }

    fun init(application: Application) {
        if (FirstLaunchChecker.isFirstLaunch()) {
            resetCounters()
        }
        // The core is initialised before configure and start, and the listener is added only after
        // the SDK has started.
        SdkInitializer.initCore()
        SdkInitializer.configure(1232)
        SdkInitializer.start(application)
        ReferrerHelper.addCallback(ColdStartListener())
    }
}
