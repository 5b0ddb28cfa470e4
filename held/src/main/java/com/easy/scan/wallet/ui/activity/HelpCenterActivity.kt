package com.easy.scan.wallet.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.blankj.utilcode.util.fusibility_2
import com.easy.scan.wallet.util.fitStatusBar
import databinding.ActivityHelpCenterBinding

class HelpCenterActivity : BaseActivity<ActivityHelpCenterBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, HelpCenterActivity::class.java))
        }
    }

    override fun inflateBinding(): ActivityHelpCenterBinding {
        return ActivityHelpCenterBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        fusibility_2.enunciate(this,Color.TRANSPARENT)
        binding.backButton.fitStatusBar(true)
        setupClicks()
        initData()
    }

    private fun setupClicks() {
        // Each row opens its own screen on top of this one, and back only finishes this activity.
        binding.let { binding ->
            binding.backButton.setOnClickListener { onBackClicked() }
            binding.supportCodesItem.setOnClickListener { onSupportClicked() }
            binding.scanTipsItem.setOnClickListener { onScanTipsClicked() }
            binding.faqItem.setOnClickListener { onFaqClicked() }
        }
    }

    private fun onBackClicked() {
        finish()
    }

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
