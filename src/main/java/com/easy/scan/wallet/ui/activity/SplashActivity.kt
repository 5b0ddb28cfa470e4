/*
 * Runs the cold-start screen and decides where the app goes next. onCreate runs StartupInitializer
 * before the base class. initView starts the intro video and the VIP, ad, deep-link and config
 * setup, forwards any scan_mode query parameter, and then picks one of two paths. The guide path
 * runs a 5-second animation and opens GuideActivity. The other path runs an 8-second progress bar
 * while polling ad readiness once a second, then navigateNext opens PurchaseActivity or
 * MainActivity. All delayed work goes through splashHandler so onDestroy can cancel it together
 * with both animators.
 */
package com.easy.scan.wallet.ui.activity

import outroot.AdLauncher
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.AccelerateDecelerateInterpolator
import com.blankj.utilcode.util.BarUtils
import com.easy.scan.wallet.data.AppConfigManager
import com.easy.scan.wallet.helper.DeepLinkHandler
import com.easy.scan.wallet.subscription.VipInfoManager
import com.easy.scan.wallet.util.LanguageUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import quina.ActivitySplashBinding
import pelsator.LanguageAnalytics
import laser.StorageKeys
import laser.CacheManager
import startup.StartupInitializer

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    /**
     * Counts poll callbacks made by scheduleRetry. It is never reset, so the eight-try limit
     * applies once per activity instance.
     */
    private var retryCount = 0
    private val progressAnimator = ValueAnimator.ofInt(0, 100)
    private val splashHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the animator created in startFallbackAnimation, which is a local separate from
     * progressAnimator, so onDestroy can cancel it.
     */
    private var fallbackAnimator: ValueAnimator? = null

    private fun navigateNext() {
        progressAnimator.cancel()
        // Jumps the bar to 100 so it looks complete even when navigation happens before the
        // animation ends.
        binding.progressBarSplash.setProgress(100)
        // PurchaseActivity opens only when the user is not VIP and no ad is ready; any other
        // combination goes to MainActivity.
        if (!VipInfoManager.instance().isVipActive() && !AdLauncher.isReady(applicationContext)) {
            val intent = Intent(this@SplashActivity, PurchaseActivity::class.java)
            intent.putExtra("entrance", "cold_start")
            ActivityUtils.startActivity(this@SplashActivity,intent)
        } else {
            ActivityUtils.startActivity(this@SplashActivity, Intent(this@SplashActivity, MainActivity::class.java))
        }
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so startup setup is in place before anything the base class
        // does there.
        StartupInitializer.init(applicationContext)
        super.onCreate(savedInstanceState)
        BarUtils.setStatusBarColor(this, 0)
    }


    override fun initView(savedInstanceState: Bundle?) {
        binding.videoView.playVideo("assets://scan_start.mp4", false)

        VipInfoManager.instance().initialize(application)
        VipInfoManager.instance().refreshTestFlag()
        AdLauncher.preload(applicationContext, "ad_scenes_unlock_history_price")
        DeepLinkHandler.initialize(applicationContext)
        AppConfigManager.requestDemoGuide(applicationContext)


        try {
            // Uri.getQueryParameter throws on non-hierarchical URIs. The empty catch then skips
            // deep-link forwarding, and a missing parameter becomes "" and is not posted.
            val data = intent?.data
            if (data != null) {
                val scanMode = data.getQueryParameter("scan_mode") ?: ""
                if (scanMode.isNotEmpty()) {
                    DeepLinkHandler.linkResults.postValue(scanMode)
                }
            }
        } catch (e: Throwable) {

        }

        // A missing count reads as 0. For example, count 1 takes the guide path, while count 3
        // with no VIP takes the progress path. VIP users always take the guide path.
        if (CacheManager.getInt(StorageKeys.APP_OPEN_COUNT, 0) <= 2 &&
            !CacheManager.getBoolean("sp_key_common_show_guide", false)
        ) {
            startFallbackAnimation()
        } else {
            if (VipInfoManager.instance().isVipActive() ) {
                startFallbackAnimation()
            } else {
                startProgressAnimation()
            }
        }
        LanguageAnalytics.logLanguage(LanguageUtils.detectLanguage())
    }

    private fun startProgressAnimation() {
        // 8000 ms lines up with scheduleRetry's limit of eight checks, one per second.
        progressAnimator.duration = 8000
        progressAnimator.interpolator = AccelerateDecelerateInterpolator()

        progressAnimator.addUpdateListener { animator ->
            binding.progressBarSplash.setProgress(animator.animatedValue as Int)
        }

        progressAnimator.start()
        scheduleRetry()
    }

    // Checks once a second, for at most 8 tries, before moving on.
    private fun scheduleRetry() {
        splashHandler.postDelayed({
            // Trace: the first check runs at 1 s with retryCount 1. If no ad becomes ready, the
            // eighth check at about 8 s sees retryCount 8, fails the below-8 test and navigates
            // anyway.
            retryCount++
            if (AdLauncher.isReady(applicationContext)) {
                navigateNext()
            } else {
                if (retryCount < 8) {
                    scheduleRetry()
                } else {
                    navigateNext()
                }
            }
        }, 1000L)
    }

    private fun startFallbackAnimation() {
        val progressAnimator = ValueAnimator.ofInt(0, 100)
        progressAnimator.duration = 5000
        progressAnimator.interpolator = AccelerateDecelerateInterpolator()

        progressAnimator.addUpdateListener { animator ->
            val animatedValue = animator.animatedValue as Int
            binding.progressBarSplash.setProgress(animatedValue)
        }

        progressAnimator.start()
        fallbackAnimator = progressAnimator

        // This path waits the full 5 s and then opens GuideActivity without checking ad readiness.
        splashHandler.postDelayed({
            ActivityUtils.startActivity(this, Intent(this, GuideActivity::class.java))
            finish()
        }, 5000L)
    }

    override fun onDestroy() {
        // Removing all callbacks stops a pending poll or the guide navigation from starting an
        // activity after destroy.
        splashHandler.removeCallbacksAndMessages(null)
        progressAnimator.cancel()
        fallbackAnimator?.cancel()
        super.onDestroy()
    }

    override fun inflateBinding() = ActivitySplashBinding.inflate(layoutInflater)
}
