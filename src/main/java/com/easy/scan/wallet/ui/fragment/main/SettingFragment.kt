/*
 * Runs a settings screen. It wires each row of the inflated layout to a handler, shows the
 * language label, device ID and version text, and keeps the sound and vibration switches in step
 * with ScanSettings. The overriding initView(bundle) calls the private initView and then
 * updateLanguageText, while onResume re-reads both switch states each time the screen returns.
 * Click handlers live in the companion object and receive the fragment as a parameter, so they can
 * reach the host activity and skip the action when it is null. Most of them return early when
 * isFastClick reports a repeated tap, and an observer tied to the fragment hides the upgrade
 * button while the VIP state is true.
 */
package com.easy.scan.wallet.ui.fragment.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.subscription.VipInfoManager
import com.easy.scan.wallet.ui.activity.HelpCenterActivity
import com.easy.scan.wallet.ui.activity.PurchaseActivity
import com.easy.scan.wallet.ui.browser.BrowserActivity
import com.easy.scan.wallet.ui.contact.ContactActivity
import com.easy.scan.wallet.ui.dialog.LanguageDialog
import com.easy.scan.wallet.ui.fragment.BaseFragment
import com.blankj.utilcode.util.ClipboardUtils
import com.easy.scan.wallet.util.LanguageUtils
import com.easy.scan.wallet.util.setRtlMirror
import com.bribeza.base.app.BaseApplication
import com.bribeza.networklibrary.common.util.DeviceUtils

import quina.FragmentSettingBinding

import settings.ScanSettings

import common.MarketUtils
import com.easy.scan.wallet.util.isFastClick
import com.easy.scan.wallet.util.showSafely

import java.util.Locale

class SettingFragment : BaseFragment<FragmentSettingBinding>() {

    /**
     * Only attaches listeners and fills static text. The switches get their checked state later in
     * onResume, and the language label is set separately by updateLanguageText.
     */
    private fun initView() {
        binding.backButton.setRtlMirror(true)
        binding.backButton.setOnClickListener { onBackClick(this) }
        binding.title.setOnClickListener { onBackTitleClick(this) }
        // The version label is a fixed string set here, not a value read from the installed
        // package.
        binding.versionText.setText("1.2.32")
        // Android calls this listener when isChecked is set in code as well as on a user tap. So
        // the assignment in onResume also writes the stored value back through ScanSettings
        // whenever it changes the switch.
        binding.soundSwitch.setOnCheckedChangeListener { _, isChecked ->
            onSoundChecked(isChecked)
        }
        binding.vibrationSwitch.setOnCheckedChangeListener { _, isChecked ->
            onVibrateChecked(isChecked)
        }
        binding.languageButton.setOnClickListener { showLanguageDialog(this, it) }

        binding.rateUsLayout.setOnClickListener {
            openRate(it)
        }

        binding.contactItem.setOnClickListener {
            openContact(this)
        }
        binding.feedbackLayout.setOnClickListener {
            onFeedbackClick(it)
        }
        // The device ID row is left unfilled if the fragment has no context at this point.
        context?.let { binding.didText.setText(DeviceUtils.getUniqueID(it)) }
        binding.versionLayout.setOnClickListener {
            openUpdate(this, it)
        }
        binding.privacyPolicyLayout.setOnClickListener {
            openPrivacyPolicy(this, it)
        }
        binding.termsOfUseLayout.setOnClickListener {
            openTermsOfUse(this, it)
        }
        binding.didLayout.setOnClickListener {
            copyUniqueId(this, it)
        }
        binding.faqLayout.setOnClickListener {
            openHelpCenter(this, it)
        }

        binding.upgradeVipButton.setOnClickListener {
            openPurchase(this)
        }
        // Hide the VIP entry once the user is subscribed
        VipInfoManager.instance().observeVipState().observe(this, Observer {
            // A true state hides the upgrade button and false shows it. Because the observer is
            // bound to the fragment as lifecycle owner, updates stop once the fragment is
            // destroyed.
            val gone = it as Boolean
            binding.upgradeVipButton.visibility = if (gone) View.GONE else View.VISIBLE
        })
    }

    private fun updateLanguageText() {
        // Unknown or unlisted codes fall back to English. "in" is the code Java's Locale uses for
        // Indonesian, which is why it maps to the id string. "zh-Hant" is a script tag, so it
        // matches only if languageCode returns exactly that string.
        val string = when (LanguageUtils.languageCode()) {
            // Locale.ITALIAN.language is "it", so Italian is matched through the Locale constant
            // rather than a literal like the other branches.
            Locale.ITALIAN.language -> getString(R.string.language_it_pre)
            "pt" -> getString(R.string.language_pt_pre)
            "es" -> getString(R.string.language_es_pre)
            "hi" -> getString(R.string.language_hi_pre)
            "fr" -> getString(R.string.language_fr_pre)
            "in" -> getString(R.string.language_id_pre)
            "ru" -> getString(R.string.language_ru)
            "el" -> getString(R.string.language_el)
            "ro" -> getString(R.string.language_ro)
            "ar" -> getString(R.string.language_ar_pre)
            "zh-Hant" -> getString(R.string.setting_language_zh_rtw)
            else -> getString(R.string.language_en_pre)
        }
        // Runs only from initView(bundle). A language chosen in LanguageDialog updates this label
        // only when the view is built again.
        binding.languageText.text = string
    }

    /**
     * The listeners are wired before the language label is set; both need the binding that
     * createBinding inflated.
     */
    override fun initView(bundle: Bundle?) {
        initView()
        updateLanguageText()
    }

    override fun onResume() {
        super.onResume()
        // Reading the stored values on every resume keeps the switches current. Since the
        // listeners are already attached, any change made here also reaches the ScanSettings
        // setters with the same value.
        binding.soundSwitch.isChecked = ScanSettings.isSoundEnabled()
        binding.vibrationSwitch.isChecked = ScanSettings.isVibrateEnabled()
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentSettingBinding {
        // attachToParent is false, so the inflated root is returned for the fragment framework to
        // add to its container.
        return FragmentSettingBinding.inflate(inflater, group, false)
    }

    /**
     * The handlers keep no reference to the fragment between calls. Each one gets the fragment or
     * view from the lambda that invokes it.
     */
    companion object {
        private fun onSoundChecked(isChecked: Boolean) {
            ScanSettings.setSoundEnabled(isChecked)
        }

        private fun onVibrateChecked(isChecked: Boolean) {
            ScanSettings.setVibrateEnabled(isChecked)
        }

        /**
         * The title and the back button lead to the same action: the host activity's back
         * handling, or nothing when the fragment is detached.
         */
        private fun onBackTitleClick(fragment: SettingFragment) {
            fragment.activity?.onBackPressed()
        }

        private fun showLanguageDialog(fragment: SettingFragment, view: View) {
            if (view.isFastClick()) {
                return
            }
            // Shown with the child fragment manager, so the dialog's lifetime is tied to this
            // fragment.
            LanguageDialog().showSafely(fragment.childFragmentManager)
        }

        private fun onFeedbackClick(it: View?) {
        }

        private fun openRate(it: View) {
            if (it.isFastClick()) {
                return
            }
            // Opens the store entry for the fixed package ID through the application context, so
            // it needs no attached activity.
            MarketUtils.openMarket(BaseApplication.application, "com.easy.scan.qr.code.barcode")
        }

        private fun openContact(settingFragment: SettingFragment) {
            settingFragment.activity?.startActivity(
                Intent(
                    settingFragment.activity,
                    ContactActivity::class.java
                )
            )
        }

        private fun openUpdate(fragment: SettingFragment, view: View) {
            if (view.isFastClick()) {
                return
            }
            // Here the activity serves only as a check that the fragment is attached. The market
            // is still opened with the application context, exactly as in openRate.
            fragment.activity?.let {
                MarketUtils.openMarket(BaseApplication.application, "com.easy.scan.qr.code.barcode")
            }
        }

        private fun openPrivacyPolicy(fragment: SettingFragment, view: View) {
            if (view.isFastClick()) {
                return
            }
            fragment.activity?.let {
                // Opens the in-app browser with a fixed address and title. The same call shape is
                // used for the terms of use below.
                BrowserActivity.start(
                    it,
                    "https://app.example/privacy-policy.html",
                    "Privacy Policy",
                    false
                )
            }
        }

        private fun openTermsOfUse(fragment: SettingFragment, view: View) {
            if (view.isFastClick()) {
                return
            }
            fragment.activity?.let {
                BrowserActivity.start(
                    it,
                    "https://app.example/terms-of-use.html",
                    "Term of Use",
                    false
                )
            }
        }
        private fun copyUniqueId(fragment: SettingFragment, view: View) {
            if (view.isFastClick()) {
                return
            }
            fragment.activity?.let {
                // Copies a freshly computed ID rather than the text shown in didText.
                ClipboardUtils.copyText(DeviceUtils.getUniqueID(it))
            }
        }
        private fun openHelpCenter(fragment: SettingFragment, view: View) {
            if (view.isFastClick()) {
                return
            }
            // Like the other navigation handlers, it is skipped after a fast repeat tap or when
            // the fragment has no activity.
            fragment.activity?.let { HelpCenterActivity.start(it) }
        }
        private fun onBackClick(fragment: SettingFragment) {
            fragment.activity?.onBackPressed()
        }
        private fun openPurchase(fragment: SettingFragment) {
            // Starts the purchase screen, passing the fixed string "setting_page" to it.
            fragment.activity?.let { PurchaseActivity.start(it, "setting_page") }
        }
    }
}
