/*
 * Runs install attribution end to end, with a Play Store set up in the package manager and the
 * AppsFlyer listener kept by a shadow. The shadow can apply because the config instruments the
 * com.appsflyer package. The test checks the referrer's utm_source after the SDKs start. It then
 * feeds conversion data to the kept listener and checks the install info, both as handed to the
 * callback and as saved.
 */
package com.easy.scan.wallet.ads

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Looper
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.installl.bean.InstallInfoBean
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import elnovel.ReferrerCallback
import elnovel.ReferrerHelper
import justinian.SdkInitializer
import laser.CacheManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.time.Duration

/** Install attribution (ReferrerHelper): the Play install referrer and AppsFlyer's conversion data. */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = BaseApplication::class,
    shadows = [AttributionTest.AppsFlyerListenerCatcher::class],
    instrumentedPackages = ["com.appsflyer"]
)
class AttributionTest {
    /** Keeps the conversion listener the app gives AppsFlyer (its servers are not reached here). */
    @Implements(className = "com.appsflyer.internal.AFb1vSDK", isInAndroidSdk = false)
    class AppsFlyerListenerCatcher {
        /**
         * Matched by name and parameter types to that class's init; it returns null instead of an
         * AppsFlyerLib.
         */
        @Implementation
        fun init(devKey: String?, conversionListener: AppsFlyerConversionListener?, context: Context?): AppsFlyerLib? {
            listener = conversionListener
            return null
        }

        companion object {
            /**
             * Static so the test can read it after SdkInitializer.start; it stays set across tests
             * in the same JVM.
             */
            var listener: AppsFlyerConversionListener? = null
        }
    }

    @Test
    fun referrerAndConversionDataAreParsedKeptAndHandedOn() {
        val app = BaseApplication.application
        CacheManager.init(app)
        // A Play Store whose install referrer service answers with this referrer.
        val referrer = "utm_source=fb_ads&utm_campaign=spring&utm_medium=cpc"
        val vending = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val pm = shadowOf(app.packageManager)
        // Installs the Play Store package with a version code, so it appears installed with that
        // version.
        pm.installPackage(PackageInfo().apply { packageName = vending.packageName; longVersionCode = 80837300 })
        // Lets the referrer bind intent resolve to the Play Store's referrer service.
        pm.addResolveInfoForIntent(
            Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(vending),
            ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = vending.packageName; name = vending.className } }
        )
        // Binding to that component yields this stub, whose c() answers every request with the
        // referrer under install_referrer.
        shadowOf(app).setComponentNameAndServiceForBindService(vending, object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle?) = Bundle().apply { putString("install_referrer", referrer) }
        })
        val results = mutableListOf<InstallInfoBean?>()
        var utmReady = false
        ReferrerHelper.addCallback(object : ReferrerCallback {
            override fun onPrepare() {}
            override fun onResult(matched: Boolean, bean: InstallInfoBean?) { results += bean }
            override fun onUtmReady() { utmReady = true }
        })

        SdkInitializer.start(app)
        // Runs the bind and the callbacks it posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(utmReady)
        // fb_ads is the utm_source value inside the referrer above.
        assertEquals("fb_ads", ReferrerHelper.loadUtmSource())

        // Calls the kept listener as a successful conversion would, with a non-organic install.
        AppsFlyerListenerCatcher.listener!!.onConversionDataSuccess(
            mutableMapOf<String, Any>("af_status" to "Non-organic", "media_source" to "tiktokglobal_int", "campaign" to "summer")
        )
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val info = results.last()!!
        assertEquals("tiktokglobal_int", info.utmMediaSource)
        assertEquals("summer", info.utmCampaignName)
        // Only the start is checked, so the saved referrer URL may carry more after it.
        assertTrue(info.gpReferrerUrl.startsWith(referrer))
        assertEquals("summer", ReferrerHelper.loadInstallInfo().utmCampaignName)
    }
}
