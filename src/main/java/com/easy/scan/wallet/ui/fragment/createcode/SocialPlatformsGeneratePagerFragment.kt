/*
 * Hosts a ViewPager2 with linked tabs for entering social-platform code data. The tab labels
 * depend on whether the platform type is exactly "Facebook". newInstance packs the platform type
 * and generate source into arguments. initView reads them back before setupPager passes them to
 * SocialPlatformsPagerAdapter. Every page selection calls adapter.resetFragment with that
 * position, and page 0 is also reset once on a delayed main-thread post. The pager height is
 * computed from the screen height rather than taken from the layout.
 */
package com.easy.scan.wallet.ui.fragment.createcode

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.BarUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.ui.adapter.createcode.SocialPlatformsPagerAdapter
import com.easy.scan.wallet.ui.fragment.BaseFragment
import com.easy.scan.wallet.widget.YoloTextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import quina.FragmentSocialPlatformGenerateBinding

/**
 * 社交平台生成码分页页面
 */
class SocialPlatformsGeneratePagerFragment : BaseFragment<FragmentSocialPlatformGenerateBinding>() {

    companion object {
        /**
         * The bundle keys are the companion constants below, which initView reads back under the
         * same names.
         */
        fun newInstance(platformType: String, generateSource: Int): SocialPlatformsGeneratePagerFragment {
            return SocialPlatformsGeneratePagerFragment().apply {
                arguments = Bundle()
                    .apply {
                        putInt(GENERATE_SOURCE, generateSource)
                        putString(BUNDLE_SOCIAL_PLATFORM_TYPE, platformType)
                    }
            }
        }

        const val BUNDLE_SOCIAL_PLATFORM_TYPE = "social_platform_type"
        const val GENERATE_SOURCE = "generate_source"
    }

    /**
     * Nullable because it is built in setupPager. The page callback and the delayed reset both
     * reach it through ?.
     */
    private var adapter: SocialPlatformsPagerAdapter? = null
    /**
     * Stays empty when no arguments or no key are present. In that case the first tab gets the
     * username label.
     */
    private var platformType = ""
    /**
     * Keeps 1 only when arguments is null. If a Bundle exists but lacks the key, getInt returns 0.
     */
    private var generateSource = 1 // 生成来源

    /**
     * Uses elapsedRealtime, a monotonic clock that is unaffected by wall-clock changes.
     */
    private var startedAt = 0L

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSocialPlatformGenerateBinding {
        return FragmentSocialPlatformGenerateBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // These arguments must be read before setupPager, because the adapter is constructed with
        // platformType and generateSource.
        arguments?.let {
            generateSource = it.getInt(GENERATE_SOURCE)
            platformType = it.getString(BUNDLE_SOCIAL_PLATFORM_TYPE, "")
        }
        setupPager()
        prepareViews()
        registerPageListener()
        startedAt = SystemClock.elapsedRealtime()
    }

    private fun registerPageListener() {
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                adapter?.resetFragment(position)
            }
        })
    }

    private fun prepareViews() {

    }

    private fun setupPager() {
        adapter = SocialPlatformsPagerAdapter(
            this,
            platformType,
            generateSource,
        )
        // Example: a 2340 px screen minus a 90 px status bar minus 250 dp (750 px at density 3)
        // gives a 1500 px pager.
        binding.viewPager.layoutParams.height =
            ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight() - ConvertUtils.dp2px(250f)
        binding.viewPager.adapter = adapter


        // The mediator calls configureTab once per adapter page, and attach() keeps tab selection
        // and page selection in sync.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()

        // The post runs on the main thread after 500 ms. If the adapter is gone by then, the ?.
        // makes it a no-op.
        ThreadUtils.getMainHandler().postDelayed({
            adapter?.resetFragment(0)
        }, 500)
    }

    /*
     *  Facebook pager
     *  <p>tab 1 == show ID string</p>
     *  <p>tab 2 == show URL string</p>
     *
     *  Other platforms pager
     *  <p>tab 1 == show username </p>
     *  <p>tab 2 == show URL string</p>
     */
    private fun configureTab(
        tab: TabLayout.Tab,
        position: Int
    ) {
        tab.setCustomView(R.layout.item_social_input_type_tab)
        // The cast requires the custom layout's root to be a YoloTextView, otherwise it throws
        // ClassCastException.
        val textView = tab.customView as YoloTextView
        // context is null when the fragment is detached, and then the label is set to null.
        val context = context
        // Only position 0 varies, using the ID label for an exact, case-sensitive "Facebook" and
        // the username label otherwise. Every other position gets the URL label.
        if (position == 0) {
            if (platformType == "Facebook") {
                textView.text = context?.getString(R.string.generate_pager_tab_facebook_id)
            } else {
                textView.text = context?.getString(R.string.generate_pager_tab_username)
            }
        } else {
            textView.text = context?.getString(R.string.generate_pager_tab_url)
        }
    }
}
