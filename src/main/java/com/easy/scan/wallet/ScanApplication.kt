/*
 * Sets up app-wide services in a fixed order when the process starts and stores the instance in
 * the companion `application` field. Only in the main process does it call the cold-start ad and
 * register lifecycle callbacks for hot starts. The lifecycle listener sets a flag when the app
 * comes to the foreground and clears it at the next resumed activity, which then calls the
 * hot-start ad and may open HotAppActivity through showHotApp. That launch also depends on the
 * shared `canShowHotApp` flag. CommonParamsProvider is installed last and builds the common
 * request parameters by passing RequestExtraCommonParams through Gson.
 */
package com.easy.scan.wallet

import android.app.Activity
import android.app.Application
import android.content.Intent
import aspirant.AdsInitializer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ProcessUtils
import com.easy.scan.wallet.bean.RequestExtraCommonParams
import com.easy.scan.wallet.help.NetworkHelper
import com.easy.scan.wallet.subscription.IapManager
import com.easy.scan.wallet.ui.activity.HotAppActivity
import com.easy.scan.wallet.ui.activity.SplashActivity
import com.easy.scan.wallet.util.LanguageUtils
import com.google.android.gms.ads.AdActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.bribeza.base.app.BaseApplication
import com.bribeza.networklibrary.common.model.CommonParamsHolder
import cybernetic.AppLifecycleTracker
import outroot.AdLauncher
import elnovel.ReferrerHelper
import hateable.AppLogger
import tallazo.AppStartAds
import ngf.Reporter
import nidi.SdkConfig
import terminus.AppSetup
import java.util.LinkedHashMap
import java.util.TreeMap

class ScanApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        laser.CacheManager.init(this)
        // This must be assigned before IapManager.init below, which reads the lateinit field;
        // reading it earlier throws UninitializedPropertyAccessException.
        application = this
        FirebaseApp.initializeApp(applicationContext)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        AppSetup.init(this@ScanApplication)
        NetworkHelper.init(applicationContext)
        Reporter.setDebug(false)
        SdkConfig.setDebug(false)
        IapManager.init(application, false)
        AppLogger.init()
        // Secondary processes skip the ad calls and the lifecycle registration.
        if (ProcessUtils.isMainProcess()) {
            AppStartAds.showColdStartAd(this)
            initHotStartAd()
        }
        CommonParamsHolder.provider = CommonParamsProvider()
    }

    /**
     * Opens HotAppActivity unless one of three guards returns first: the flag is false (it is
     * reset to true, so only that one launch is skipped), AdsInitializer is not ready, or referrer
     * info is pending while AdLauncher is showing.
     */
    private fun showHotApp(activity: Activity) {
        if (!canShowHotApp) {
            canShowHotApp = true
            return
        }
        if (!AdsInitializer.isInitialized()) return
        if (ReferrerHelper.hasPendingInfo() && AdLauncher.isShowing) return
        ActivityUtils.startActivity(activity, Intent(activity, HotAppActivity::class.java))
    }

    /**
     * 热启广告
     */
    private fun initHotStartAd() {
        AppLifecycleTracker.registerActivityCallbacks(
            this@ScanApplication,
            object : AppLifecycleTracker.ActivityListener {
                // Makes only the first resume after each foreground event run the hot-start logic;
                // later resumes are ignored until onAppForeground sets it again.
                private var shouldShowAd = false

                override fun onAppForeground() {
                    shouldShowAd = true
                    AdLauncher.preload(this@ScanApplication, "ad_scenes_hot_start_app")
                }

                override fun onActivityResumed(activity: Activity) {
                    if (!shouldShowAd) return
                    shouldShowAd = false
                    AppStartAds.showHotStartAd(activity)
                    // HotAppActivity is not started over the splash screen or over the Google
                    // Mobile Ads AdActivity.
                    if (activity !is SplashActivity && activity !is AdActivity)
                        showHotApp(activity)
                }
            })
    }

    class CommonParamsProvider : CommonParamsHolder.Provider {
        // 提供请求的公共参数，空字符串替换为 "empty"
        override fun provide(): Any? {
            val commonParams = RequestExtraCommonParams()
            commonParams.locale = LanguageUtils.languageCode()
            val params = LinkedHashMap<String, Any>(16)
            // A failure while converting is swallowed, and the map is returned with whatever had
            // been added so far, possibly nothing.
            runCatching {
                params.putAll(
                    GsonUtils.fromJson(
                        GsonUtils.toJson(commonParams), typeToken.type
                    )
                )
                // Changing values of existing keys is not a structural change, so the loop raises
                // no ConcurrentModificationException; for example, a locale of "" becomes "empty".
                params.keys.forEach { key ->
                    val value = params[key]
                    if (value is String) {
                        params[key] = value.ifEmpty { "empty" }
                    }
                }
            }
            return params
        }

        /**
         * Each read creates a new anonymous TypeToken that keeps the generic TreeMap type, so Gson
         * builds a key-sorted map that putAll copies in key order.
         */
        private val typeToken: TypeToken<TreeMap<String, Any>>
            get() = object : TypeToken<TreeMap<String, Any>>() {}
    }

    companion object {

        private var canShowHotApp = true // 热启广告

        lateinit var application: Application
    }
}
