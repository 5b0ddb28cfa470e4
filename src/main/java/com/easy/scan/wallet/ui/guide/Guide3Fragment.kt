/*
 * Intro page that plays a bundled guide video on each resume and logs a show event. It moves the
 * host guide to the next page two seconds after playback completes, or at once when the next
 * button is tapped.
 */
package com.easy.scan.wallet.ui.guide

import pelsator.GuidePageAnalytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.easy.scan.wallet.ui.activity.GuideActivity
import com.easy.scan.wallet.ui.fragment.BaseFragment
import quina.FragmentGuide3Binding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Guide3Fragment : BaseFragment<FragmentGuide3Binding>() {

    /**
     * The safe cast makes this do nothing when the host activity is not a GuideActivity.
     */
    private fun goToNextPage() {
        (activity as? GuideActivity)?.setCurrentPage(2)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 视频播放完成后延迟进入下一页
        binding.videoView.setPlayCompleteListener {
            // lifecycleScope cancels the pending delay if the fragment is destroyed first, so the
            // page switch is then skipped.
            lifecycleScope.launch {
                delay(2000)
                goToNextPage()
            }
        }

        binding.nextButton.setOnClickListener {
            goToNextPage()
        }
    }

    override fun onResume() {
        super.onResume()
        runCatching {
            binding.videoView.playVideo("assets://video/guide3.mp4", false)
        }
        GuidePageAnalytics.logAction("30_intro_2_show")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGuide3Binding {
        return FragmentGuide3Binding.inflate(layoutInflater)
    }
}
