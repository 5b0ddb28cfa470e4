package com.easy.scan.wallet.ui.guide

import analytics.EventReporter
import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.adjutant_2
import com.blankj.utilcode.util.metronome_2
import com.easy.scan.wallet.ui.activity.GuideActivity
import com.easy.scan.wallet.ui.fragment.BaseFragment
import com.google.android.gms.ads.AdActivity
import quina.FragmentGuide2Binding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Guide2Fragment : BaseFragment<FragmentGuide2Binding>() {
    /**
     * After the Lottie animation ends, the guide advances 2000 ms later unless an AdActivity is on
     * top at that moment.
     */
    private val animationListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            // Any exception from the top-activity check or the launch is swallowed here.
            runCatching {
                // No automatic advance while an ad is on top
                if (metronome_2.metronome() is AdActivity) return@runCatching
                // The lifecycleScope coroutine is cancelled when the fragment is destroyed, so a
                // pending advance does not fire after that.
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

    /**
     * Only a GuideActivity host advances, to page 1; any other host ignores the call.
     */
    private fun goNext() {
        activity?.apply {
            if (this is GuideActivity) {
                showPage(1)
            }
        }

    }

    override fun init(bundle: Bundle?) {
        getBinding().apply {
            nextButton.setOnClickListener {
                goNext()
            }
            EventReporter.report("20_intro_1_show")
            playGuideAnimation()
            guideLightView.bindLifecycle(this@Guide2Fragment)
            guideLightView.setRadius(adjutant_2.metronome(12f).toFloat())
            guideLightView.setMDuration(1400)
            guideLightView.setMFlashWidth(adjutant_2.metronome(40f).toFloat())
            guideLightView.setInterpolator(AccelerateDecelerateInterpolator())
            // Deferred with post so lighting starts after the view has been laid out.
            guideLightView.post {
                guideLightView.startLighting()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        getBinding().lottieView.cancelAnimation()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentGuide2Binding {
        return FragmentGuide2Binding.inflate(layoutInflater)
    }

    private fun playGuideAnimation() {
        runCatching {
            getBinding().lottieView.apply {

                playAnimation()
                // Removing before adding keeps one listener if this runs again, so a single end
                // does not schedule two advances.
                removeAnimatorListener(animationListener)
                addAnimatorListener(animationListener)

            }

        }
    }
}
