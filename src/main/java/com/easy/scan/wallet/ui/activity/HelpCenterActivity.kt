/*
 * Help hub screen. initView makes the status bar transparent and moves the back button below the
 * top inset. It then binds four buttons: back finishes the activity, and the other three open the
 * support-code, scan-tip and FAQ screens through their start helpers. This activity stays on the
 * back stack beneath them.
 */
package com.easy.scan.wallet.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.blankj.utilcode.util.BarUtils
import com.easy.scan.wallet.util.setTopInsetMargin
import binding.ActivityHelpBinding

class HelpCenterActivity : BaseActivity<ActivityHelpBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, HelpCenterActivity::class.java))
        }
    }

    override fun inflateBinding(): ActivityHelpBinding {
        return ActivityHelpBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarColor(this,Color.TRANSPARENT)
        binding.backButton.setTopInsetMargin(true)
        setupClicks()
        initData()
    }

    private fun setupClicks() {
        // The lambda parameter shadows the binding property, so these calls reach the same bound
        // views.
        binding.let { binding ->
            binding.backButton.setOnClickListener { onBackClicked() }
            binding.supportCodeButton.setOnClickListener { onSupportClicked() }
            binding.scanTipButton.setOnClickListener { onScanTipsClicked() }
            binding.faqButton.setOnClickListener { onFaqClicked() }
        }
    }

    private fun onBackClicked() {
        finish()
    }

    /**
     * Has no body, so the call at the end of initView does nothing.
     */
    private fun initData() {}

    private fun onSupportClicked() {
        SupportCodesActivity.start(this)
    }

    private fun onScanTipsClicked() {
        ScanTipsActivity.start(this)
    }

    private fun onFaqClicked() {
        FaqActivity.start(this)
    }
}
