/*
 * Shows a history list and a bottom action panel whose buttons act on that list. On creation it
 * sets the status bar color, preloads and shows an ad for the history-page scene, and loads a
 * banner. It adds one HistoryQRFragment and keeps that same instance in the button listeners, so
 * select all, share and delete always reach the fragment it added. showPanel and hidePanel slide
 * the panel in and out by 60 dp over 300 ms.
 */
package com.easy.scan.wallet.ui.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.BarUtils
import com.easy.scan.wallet.ad.AdShowManager
import com.easy.scan.wallet.ad.AdBannerHelper
import com.easy.scan.wallet.ui.fragment.main.HistoryQRFragment
import com.google.android.gms.ads.AdView
import com.easy.scan.qr.code.barcode.R
import outroot.AdLauncher
import quina.ActivityHistoryListBinding
import adjective.AdUnitIds

class HistoryListActivity : BaseActivity<ActivityHistoryListBinding>() {

    companion object {
        /**
         * 跳转到历史列表页面
         */
        fun start(context: Context) {
            val intent = Intent(context, HistoryListActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A color int of 0 is fully transparent ARGB, so the status bar shows whatever is drawn
        // behind it.
        BarUtils.setStatusBarColor(this, 0)

        // Preload and show use the same scene key, so both calls refer to the same ad placement.
        AdLauncher.preload(this, "ad_scenes_enter_history_page")
        AdShowManager.showAd(this, "ad_scenes_enter_history_page")

        loadBannerAd() // 加个 banner

        // The fragment is added to R.id.container, which must exist in the inflated layout before
        // this runs.
        val historyQRFragment = HistoryQRFragment()
        FragmentUtils.add(
            supportFragmentManager,
            historyQRFragment,
            R.id.container
        )

        // 底部面板按钮交给历史列表处理
        binding.selectAllButton.setOnClickListener {
            historyQRFragment.selectAll()
        }

        binding.shareHistoryButton.setOnClickListener {
            historyQRFragment.batchShare()
        }

        binding.deleteHistoryButton.setOnClickListener {
            historyQRFragment.showDeleteConfirm()
        }
    }

    private fun loadBannerAd() {

        // Each call builds a new AdView, and AdBannerHelper places it into bannerAdContainer. The
        // width comes from availableWidthDp and is passed to inlineAdaptiveSize.
        val mBannerView = AdView(this)
        AdBannerHelper.loadBanner(
            mBannerView,
            binding.bannerAdContainer,
            AdBannerHelper.inlineAdaptiveSize(
                AdBannerHelper.availableWidthDp(
                    this.applicationContext,
                    0
                ), 100
            ),
            AdUnitIds.bannerAdUnit,
            "br_banner_scan",
            "ad_scenes_history_page_banner",
            AdUnitIds.bannerFallbackAdUnit,
            "banner_fo"
        )
    }

    fun showPanel() {
        // Show the panel first so the slide-in can be seen. It starts shifted down by
        // SizeUtils.dp2px(60f) and moves to 0 over 300 ms.
        binding.historyActionView.visibility = View.VISIBLE
        val animator = ObjectAnimator.ofFloat(
            binding.historyActionView,
            "translationY",
            SizeUtils.dp2px(60f).toFloat(),
            0f
        )
        animator.interpolator = LinearInterpolator()
        animator.duration = 300
        animator.start()
    }

    /**
     * This is the reverse of showPanel: the panel slides from 0 down to 60 dp, for example about
     * 165 px at a density of 2.75.
     */
    fun hidePanel() {
        val animator = ObjectAnimator.ofFloat(
            binding.historyActionView,
            "translationY",
            0f,
            SizeUtils.dp2px(60f).toFloat()
        )
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // The panel is hidden only here, so it stays visible while it slides out. Android
            // calls onAnimationEnd after a cancel too, so a cancelled slide still leaves the panel
            // GONE.
            override fun onAnimationEnd(animation: Animator) {
                binding.historyActionView.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        animator.interpolator = LinearInterpolator()
        animator.duration = 300
        animator.start()

    }


        /**
         * initView reads the binding fields from this layout, including container, the three
         * buttons, historyActionView and bannerAdContainer.
         */
        override fun inflateBinding(): ActivityHistoryListBinding {
        return ActivityHistoryListBinding.inflate(layoutInflater)
    }
}
