/*
 * Second onboarding page that plays a Lottie animation and a sweeping light effect, then moves the
 * GuideActivity pager on. The animator listener advances two seconds after the animation ends,
 * unless an ad activity is on top. The next button advances at once. playGuideAnimation removes
 * and then re-adds the listener, so repeated calls never register it twice.
 */
package com.easy.scan.wallet.ui.guide

import pelsator.GuidePageAnalytics
import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ActivityUtils
import com.easy.scan.wallet.ui.activity.GuideActivity
import com.easy.scan.wallet.ui.fragment.BaseFragment
import com.google.android.gms.ads.AdActivity
import quina.FragmentGuide2Binding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Guide2Fragment : BaseFragment<FragmentGuide2Binding>() {
    /**
     * Only onAnimationEnd acts; the start, cancel and repeat callbacks are no-ops.
     */
    private val animationListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            // Any exception from the top-activity lookup or from launching the coroutine is
            // swallowed.
            runCatching {
                // No automatic advance while an ad is on top
                if (ActivityUtils.getTopActivity() is AdActivity) return@runCatching
                // Runs in the fragment's lifecycleScope, so the pending advance is cancelled if
                // the fragment is destroyed within the two seconds.
                lifecycleScope.launch{
                    delay(2000)
                    goNext()
                }

            }
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }

    }

    private fun goNext() {
        activity?.apply {
            // Outside GuideActivity the tap does nothing; otherwise page index 1 is selected.
            if (this is GuideActivity) {
                setCurrentPage(1)
            }
        }

    }

    override fun initView(bundle: Bundle?) {
        binding.apply {
            nextButton.setOnClickListener {
                goNext()
            }
            GuidePageAnalytics.logAction("20_intro_1_show")
            playGuideAnimation()
            // Ties the light view to this fragment's lifecycle before its radius, duration, flash
            // width and easing are set.
            guideLightView.bindLifecycle(this@Guide2Fragment)
            guideLightView.setRadius(SizeUtils.dp2px(12f).toFloat())
            guideLightView.setMDuration(1400)
            guideLightView.setMFlashWidth(SizeUtils.dp2px(40f).toFloat())
            guideLightView.setInterpolator(AccelerateDecelerateInterpolator())
            // Posting defers the start until the view has been laid out, after the settings above
            // are applied.
            guideLightView.post {
                guideLightView.startLighting()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the Lottie animation once the fragment itself is destroyed.
        binding.lottieView.cancelAnimation()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentGuide2Binding {
        return FragmentGuide2Binding.inflate(layoutInflater)
    }

    private fun playGuideAnimation() {
        runCatching {
            binding.lottieView.apply {

                playAnimation()
                // Removing before adding keeps exactly one registration of the shared listener.
                removeAnimatorListener(animationListener)
                addAnimatorListener(animationListener)

            }

        }
    }
}
