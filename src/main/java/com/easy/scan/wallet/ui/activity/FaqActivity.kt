/*
 * Shows a fixed FAQ list. initView clears the status bar colour and pushes the title bar below the
 * top inset. It then makes the back button finish the activity and hands six icon, question and
 * answer entries to a lazily built FaqAdapter attached to the list.
 */
package com.easy.scan.wallet.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.BarUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.bean.FaqInfo
import com.easy.scan.wallet.ui.adapter.FaqAdapter
import com.easy.scan.wallet.util.setTopInsetMargin
import quina.ActivityFaqBinding

class FaqActivity : BaseActivity<ActivityFaqBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, FaqActivity::class.java))
        }
    }

    /**
     * Built on first use in initList, so one adapter instance serves the activity for its whole
     * life.
     */
    private val faqAdapter: FaqAdapter by lazy { FaqAdapter() }

    override fun inflateBinding(): ActivityFaqBinding {
        return ActivityFaqBinding.inflate(layoutInflater)
    }


    override fun initView(savedInstanceState: Bundle?) {
        // Colour 0 is fully transparent.
        BarUtils.setStatusBarColor(this, 0)
        binding.titleBar.setTopInsetMargin(true)
        setupBackButton()
        initList()
    }

    private fun initList() {
        // Entries hold a mipmap id and two string resource ids, not text; the list is fixed in
        // code.
        val data = arrayListOf(
            FaqInfo(R.mipmap.easy_ic_q_1, R.string.faq0, R.string.answer0),
            FaqInfo(R.mipmap.easy_ic_q_2, R.string.faq1, R.string.answer1),
            FaqInfo(R.mipmap.easy_ic_q_3, R.string.faq2, R.string.answer2),
            FaqInfo(R.mipmap.easy_ic_q_4, R.string.faq3, R.string.answer3),
            FaqInfo(R.mipmap.easy_ic_q_5, R.string.faq4, R.string.answer4),
            FaqInfo(R.mipmap.easy_ic_q_6, R.string.faq5, R.string.answer5)
        )
        faqAdapter.setData(data)
        binding.faqList.adapter = faqAdapter
    }

    private fun setupBackButton() {
        binding.backButton.setOnClickListener {
            finish()
        }
    }
}
