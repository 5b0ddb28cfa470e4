/*
 * Shows a scanned SMS result. initView moves the title bar below the status bar, binds a fixed
 * message title with a back action, then fills the format button, snapshot and message fields from
 * the activity-scoped ScanResultViewModel. Values are read once during view setup. Two early
 * returns decide how much is shown: without a barcode only the title is bound, and without SMS
 * content the button works but the snapshot and texts stay as laid out.
 */
package com.easy.scan.wallet.ui.fragment.qrcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.BarUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.help.EntranceAds
import com.easy.scan.wallet.help.BarcodeTypeLabels
import com.easy.scan.wallet.manager.ScanBarcodeManager
import com.easy.scan.wallet.ui.activity.ShowQRCodeActivity
import com.easy.scan.wallet.ui.fragment.BaseFragment
import com.easy.scan.wallet.viewmodel.ScanResultViewModel
import pelsator.ScanResultAnalytics
import quina.ScanMessageBinding
import java.io.File

class ScanMessageFragment : BaseFragment<ScanMessageBinding>() {

    private val viewModel: ScanResultViewModel by activityViewModels()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = ScanMessageBinding.inflate(inflater, container, false)

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.addMarginTopEqualStatusBarHeight(binding.scanIncludeQrcodeTitleLayout.root)
        bindTitle()
        bindMessage()
    }

    private fun bindTitle() {
        binding.scanIncludeQrcodeTitleLayout.titleText.text = getString(R.string.scan_qrcode_type_message)
        binding.scanIncludeQrcodeTitleLayout.backIcon.setOnClickListener {
            activity?.let { EntranceAds.showEntranceAd(ScanBarcodeManager.entrance, it) }
            activity?.finish()
        }
    }

    private fun bindMessage() {
        val barcode = viewModel.barcode ?: return
        // Format 256 gets the QR code button text, every other format the barcode label
        binding.tvBarcodeButton.text = getString(
            if (barcode.format != 256)
                R.string.scan_qrcode_type_barcode
            else
                R.string.scan_qrcode_button_text
        )
        binding.tvBarcodeButton.setOnClickListener {
            activity?.let { act -> ShowQRCodeActivity.start(act) }
            ScanResultAnalytics.logScanResult("50_digital_code", BarcodeTypeLabels.label(barcode))
        }
        // Returns only after the button is wired, so a barcode without SMS content still gets a
        // working button.
        val smsContent = barcode.sms ?: return
        // The snapshot is loaded only once SMS content exists, together with the Lottie view that
        // loadSnapshot is given.
        loadSnapshot(
            binding.scanIvQrcodeMessageImg,
            binding.scanImageLottieView,
            File(viewModel.history?.snapshotPath ?: "")
        )
        binding.scanTvQrcodeMessageIntroduce.text = smsContent.message
        binding.scanTvQrcodeMessagePhoneNumber.text = smsContent.phoneNumber
    }

    companion object {
        /**
         * Takes no arguments; all content comes from the shared view model.
         */
        fun newInstance() = ScanMessageFragment()
    }
}
