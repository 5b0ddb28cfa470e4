/*
 * Shows a full-screen, non-cancelable offer to unlock code coloring, either through the purchase
 * screen or by watching a rewarded ad, and reports success through the listener given to
 * newInstance. Three routes can end in success: the VIP-state observer, the direct ad path in
 * showUnlockAd, and the delayed path in loadRewardAd. Each of them invokes the listener with true
 * and then dismisses the dialog. The animation choice depends on companion state, so setQrCodeMode
 * must be called before the view is created. When no reward ad is ready on a click, the dialog
 * preloads one, waits three seconds behind a loading dialog, and then checks again.
 */
package com.easy.scan.wallet.ui.dialog

import pelsator.UnlockCodeColorAnalytics
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.ScanApplication
import com.easy.scan.wallet.ad.AdShower
import com.easy.scan.wallet.subscription.VipInfoManager
import com.easy.scan.wallet.ui.activity.PurchaseActivity
import com.easy.scan.wallet.widget.RemindToast
import emplace.RewardAdCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import outroot.AdLauncher
import quina.DialogChangeBarcodeColorBinding
import com.easy.scan.wallet.util.showSafely

class ChangeBarcodeColorDialog : DialogFragment() {

    /**
     * Callback for the caller; every call site here passes true, so it only signals a successful
     * unlock and never a refusal.
     */
    private var listener: ((Boolean) -> Unit)? = null

    /**
     * Assigned in onCreateView, so it is usable from onViewCreated onward.
     */
    private lateinit var binding: DialogChangeBarcodeColorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置对话框的主题风格
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 加载并返回对话框的布局
        binding = DialogChangeBarcodeColorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // 设置对话框的窗口属性
        dialog?.window?.let { window ->
            val params = window.attributes
            params.gravity = Gravity.CENTER
            // MATCH_PARENT in both directions makes the window cover the whole screen, and the
            // layout handles its own centering.
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = params
            window.setGravity(Gravity.CENTER)
        }

        // 设置点击对话框外部不取消
        dialog?.setCanceledOnTouchOutside(false)
        // 设置对话框不可取消
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        UnlockCodeColorAnalytics.logAction("10_page_show")

        // Tied to viewLifecycleOwner so the observer stops when the view is destroyed; a switch to
        // VIP, such as after returning from PurchaseActivity, unlocks the feature and closes the
        // dialog.
        VipInfoManager.instance().observeVipState().observe(viewLifecycleOwner) { isVip ->
            if (isVip) {
                listener?.invoke(isVip)
                dismissAllowingStateLoss()
            }
        }

        // qrCodeMode is a companion field, so it reflects the last setQrCodeMode call for any
        // instance, not a value belonging to this dialog.
        if (qrCodeMode) {
            binding.animationView.setAnimation("lottie/qrcode.json")
        } else {
            binding.animationView.setAnimation("lottie/barcode.json")
        }

        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
            UnlockCodeColorAnalytics.logAction("50_close_page")
        }

        binding.purchaseCard.setOnClickListener {
            // If the fragment is no longer attached to an activity, the click does nothing.
            activity?.let { it1 ->
                PurchaseActivity.start(it1, "unlock_code_color")
            }
        }

        binding.freeUnlockCard.setOnClickListener {
            // When an ad is ready it is shown at once; otherwise the load-and-wait path runs.
            if (AdLauncher.isRewardAdAvailable(requireContext())) {
                showUnlockAd()
            } else {
                loadRewardAd()
            }
        }
    }

    private fun showUnlockAd() {
        // The first lambda does nothing; the second receives a boolean, where true unlocks and
        // closes the dialog and false shows the reward tip toast.
        AdShower.show(requireActivity(), "ad_scenes_unlock_color", {}, { isVip ->
            if (isVip) {
                listener?.invoke(true)
                dismissAllowingStateLoss()
            } else {
                RemindToast.show2(getString(R.string.reward_ad_tip), showIcon = false)
            }
        })
    }

    /**
     * 加载激励广告
     */
    private fun loadRewardAd() {
        // Exceptions thrown while preloading or showing the loading dialog are caught and dropped,
        // so the click then does nothing; code inside the launched coroutine runs later and
        // outside this block.
        runCatching {
            AdLauncher.preload(requireContext(), "ad_scenes_unlock_color")
            val loadingDialog = LoadingDialog.newInstance()
            loadingDialog.showSafely(childFragmentManager)

            // Runs in the fragment's lifecycleScope, so the delayed retry is cancelled if the
            // fragment is destroyed during the wait.
            lifecycleScope.launch {
                // A single fixed 3000 ms wait with no polling, so an ad that finishes loading
                // later is only used on the next click.
                delay(3000)
                loadingDialog.dismissAllowingStateLoss()
                if (AdLauncher.isRewardAdAvailable(requireContext())) {
                    showUnlockAd()
                } else if (AdLauncher.isReady(ScanApplication.application)) {
                    AdLauncher.show(
                        requireActivity(),
                        "ad_scenes_unlock_color",
                        object : RewardAdCallback() {
                            override fun onRewarded(
                                unitId: String?,
                                scene: String?,
                                adProvider: String?
                            ) {
                                listener?.invoke(true)
                                dismissAllowingStateLoss()
                            }

                            override fun onAdShown(
                                unitId: String?,
                                adProvider: String?,
                                scene: String?
                            ) {
                            }

                            override fun onAdClosed(
                                unitId: String?,
                                adProvider: String?,
                                scene: String?
                            ) {
                            }

                        }
                    )
                } else {
                    // Neither check passed, so the missing ad is logged and the user is told that
                    // none is available.
                    UnlockCodeColorAnalytics.logAction("40_no_ads")
                    RemindToast.show2(
                        getString(R.string.reward_ad_no_available),
                        showIcon = false
                    )
                }
            }
        }
    }

    companion object {
        private var qrCodeMode = false

        /**
         * Sets only the listener; QR mode must be set separately through setQrCodeMode.
         */
        fun newInstance(listener: (Boolean) -> Unit): ChangeBarcodeColorDialog {
            val dialog = ChangeBarcodeColorDialog()
            dialog.setListener(listener)
            return dialog
        }

        fun setQrCodeMode(qrCodeMode: Boolean) {
            this.qrCodeMode = qrCodeMode
        }
    }

    fun setListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }
}
