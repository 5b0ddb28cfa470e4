/*
 * First onboarding page. initView wires the next button to goNext, logs the intro show event each
 * time the view is set up, and passes an empty lambda to setCallback.
 */
package com.easy.scan.wallet.ui.guide

import pelsator.GuidePageAnalytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.easy.scan.wallet.ui.fragment.BaseFragment
import quina.FragmentGuide2Binding

class Guide1Fragment : BaseFragment<FragmentGuide2Binding>() {

    override fun initView(bundle: Bundle?) {
        binding.nextButton.setOnClickListener {
            goNext()
        }
        GuidePageAnalytics.logAction("20_intro_1_show")
        setCallback {

        }

    }

    private fun setCallback(function: () -> Unit) {

    }

    private fun goNext() {

    }


    /**
     * Inflates with the fragment's own layoutInflater, without using the passed inflater or group.
     */
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentGuide2Binding {
        return FragmentGuide2Binding.inflate(layoutInflater)
    }
}
