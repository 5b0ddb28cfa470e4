/*
 * Plays a bundled video while polling once a second, but only while the screen is resumed. The
 * poll checks whether an ad is ready and the ad SDK is initialized. When both hold, or when the
 * fifth poll runs, it shows the hot-start-scene ad and finishes. A lifecycle observer starts the
 * poll on resume and stops it on pause or destroy. Back presses are consumed, so the screen leaves
 * only through openAdAndFinish.
 */
package com.easy.scan.wallet.ui.activity

import android.os.Bundle
import aspirant.AdsInitializer
import android.os.Handler
import android.os.Looper
import androidx.activity.addCallback
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.easy.scan.wallet.ad.AdShowManager
import com.bribeza.base.app.BaseApplication
import outroot.AdLauncher
import databinding.ActivityHotAppBinding

class HotAppActivity : BaseActivity<ActivityHotAppBinding>() {

    companion object

    /**
     * The handler uses the main looper, so the runnable, showAd and finish all run on the UI
     * thread.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())

    // 已等待的秒数
    private var elapsedSeconds = 0

    // 每秒检查一次广告是否就绪，最多等待 5 秒
    private val countdownRunnable = object : Runnable {
        override fun run() {
            elapsedSeconds++
            if (AdLauncher.isReady(BaseApplication.application)
                && AdsInitializer.isInitialized()
            ) {
                handler.removeCallbacks(this)
                openAdAndFinish()
            } else {
                // elapsedSeconds is never reset, so pauses do not restart the count. If nothing is
                // ready, polls 1 through 4 repost, and poll 5 shows the ad anyway.
                if (elapsedSeconds < 5) {
                    handler.postDelayed(this, 1000L)
                } else {
                    handler.removeCallbacks(this)
                    openAdAndFinish()
                }
            }
        }
    }

    private fun openAdAndFinish() {

        AdShowManager.showAd(this, "ad_scenes_hot_start_app", null)
        // finish is called right after showAd, whether or not an ad was actually ready.
        finish()
    }

    private fun observeLifecycle() {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                startCountdown()
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                stopCountdown()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                stopCountdown()
            }
        })

        // onResume will also call startCountdown. Because that method first removes pending
        // callbacks, only one poll is ever queued.
        startCountdown()
    }

    private fun startCountdown() {
        handler.removeCallbacks(countdownRunnable)
        handler.postDelayed(countdownRunnable, 1000L)
    }

    private fun stopCountdown() {
        handler.removeCallbacks(countdownRunnable)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val videoPath = "assets://scan_start.mp4"

        binding.videoView.playVideo(videoPath, false)

        observeLifecycle()

        // 拦截返回操作
        onBackPressedDispatcher.addCallback {}
    }

    override fun inflateBinding(): ActivityHotAppBinding {
        return ActivityHotAppBinding.inflate(layoutInflater)
    }
}
