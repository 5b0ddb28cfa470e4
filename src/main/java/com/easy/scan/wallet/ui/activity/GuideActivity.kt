/*
 * Runs the onboarding guide: two pages that only code can advance, driven by progress-bar
 * animations, then a wait for an ad before MainActivity opens. initView logs the page, records in
 * CacheManager that the guide was shown, swallows back presses and starts the first animation,
 * whose end moves to page 1. The public onGuideFinished shows a non-cancelable loading dialog and
 * polls AdLauncher once a second. Once the ad is ready, or after five checks at most, the dialog
 * is dismissed, MainActivity starts tagged as coming from the guide, and this activity finishes.
 */
package com.easy.scan.wallet.ui.activity

import pelsator.AppsFlyerAnalytics
import pelsator.GuidePageAnalytics
import outroot.AdLauncher
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.BarUtils
import com.easy.scan.wallet.ScanApplication
import com.easy.scan.wallet.ui.dialog.LoadingAdDialog
import com.easy.scan.wallet.ui.guide.Guide2Fragment
import com.easy.scan.wallet.ui.guide.Guide4Fragment
import databinding.ActivityGuideBinding
import com.easy.scan.wallet.util.showSafely
import androidx.viewpager2.adapter.FragmentStateAdapter
import laser.CacheManager

class GuideActivity : BaseActivity<ActivityGuideBinding>() {

    private var loadingDialog: LoadingAdDialog? = null
    /**
     * Counts poll ticks and is never reset; after recreation the activity is a new instance, so
     * the restored wait starts again from zero.
     */
    private var waitCount = 0
    /**
     * Bound to the main looper, so the checks run on the UI thread; onDestroy removes all of its
     * pending callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun inflateBinding(): ActivityGuideBinding {
        return ActivityGuideBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarColor(this, Color.parseColor("#D7F5F1"))
        AppsFlyerAnalytics.logUserAction("01_guide_page", ScanApplication.application)
        binding.viewPager.run {
            // Swiping is disabled; pages change only through the animation callback or
            // setCurrentPage.
            isUserInputEnabled = false
            adapter = GuidePagerAdapter(this@GuideActivity)
        }
        CacheManager.put("sp_key_common_show_guide", true)

        // Back presses are swallowed while the guide is shown
        onBackPressedDispatcher.addCallback {

        }
        playIntroAnimation()
        // A loading dialog restored after recreation means the ad wait was cut at onDestroy; start it again.
        (supportFragmentManager.findFragmentByTag(LoadingAdDialog::class.java.simpleName) as? LoadingAdDialog)?.let {
            loadingDialog = it
            scheduleAdCheck()
        }
    }

    private fun playIntroAnimation() {
        binding.progressBar1.startAnim {
            binding.viewPager.currentItem = 1
            startSecondAnim()
        }
    }

    private fun startSecondAnim() {
        binding.progressBar1.reset()
        binding.progressBar2.startAnim {

        }
    }


    fun onGuideFinished() {
        showAdDialog()
        GuidePageAnalytics.logAction("70_scan_page_show")
        scheduleAdCheck()
    }

    // Checks once a second whether the ad is ready, giving up after five tries
    private fun scheduleAdCheck() {
        handler.postDelayed({
            // Example: if the ad never becomes ready, ticks 1 to 4 reschedule and tick 5 gives up,
            // about five seconds in all; if it is ready at tick 2, the activity leaves after about
            // two seconds.
            waitCount++

            val shouldSkip = AdLauncher.isReady(applicationContext)
            if (shouldSkip) {
                goToMain()
            } else if (waitCount < 5) {
                scheduleAdCheck()
            } else {
                goToMain()
            }

        }, 1000)
    }

    override fun onDestroy() {
        // Without this, a pending check could start MainActivity after this activity is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun showAdDialog() {
        loadingDialog = LoadingAdDialog.newInstance().apply {
            isCancelable = false
            showSafely(supportFragmentManager)
        }
    }

    private fun dismissAdDialog() {
        // runCatching keeps a failed dismiss from blocking navigation; if the dismiss throws,
        // loadingDialog is not cleared.
        runCatching {
            loadingDialog?.dismissAllowingStateLoss()
            loadingDialog = null
        }
    }

    private fun goToMain() {
        dismissAdDialog()

        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("from_source", "guide")
        startActivity(intent)
        finish()
    }

    class GuidePagerAdapter(private val context: FragmentActivity) : FragmentStateAdapter(context) {
        override fun getItemCount(): Int = 2

        /**
         * With an item count of 2, only positions 0 and 1 are asked for; the blank Fragment just
         * completes the when.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> Guide2Fragment()
                1 -> Guide4Fragment()
                else -> Fragment()
            }
        }
    }

    fun setCurrentPage(page: Int) {
        binding.viewPager.currentItem = page
    }

    companion object {
        private var guideShown = false
        fun setGuideShown(shown: Boolean) {
            guideShown = shown
        }

        fun isGuideShown(): Boolean = guideShown

        /**
         * The camera question has been answered: granted (set by the scanner) or "not now" in the
         * guide. Either way the scanner does not ask for the camera again on its own.
         */
        private var cameraGranted = false
        private var rejected = false

        fun setCameraGranted(granted: Boolean) {
            cameraGranted = granted
        }

        fun setRejected(rejected: Boolean) {
            this.rejected = rejected
        }

        /**
         * True once the camera was granted or the guide's prompt was declined; both flags live
         * only in memory and reset with the process.
         */
        fun isCameraGranted(): Boolean = cameraGranted || rejected
    }
}
