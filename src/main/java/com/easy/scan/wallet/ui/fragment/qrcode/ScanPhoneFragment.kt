/*
 * Shows a scanned phone-number result. initView moves the title bar below the status bar, sets the
 * title and back action, then reads the barcode and its history entry once from the
 * activity-scoped ScanResultViewModel. Because the values are read once and not observed, they
 * must be in the view model before the view is created. The detail button opens ShowQRCodeActivity
 * and logs an analytics event. Copy puts the number on the clipboard. Back shows an entrance ad
 * and then finishes the activity.
 */
package com.easy.scan.wallet.ui.fragment.qrcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels

import com.blankj.utilcode.util.BarUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.help.BarcodeTypeLabels
import com.easy.scan.wallet.help.EntranceAds
import com.easy.scan.wallet.manager.ScanBarcodeManager
import com.easy.scan.wallet.ui.activity.ShowQRCodeActivity
import com.easy.scan.wallet.ui.fragment.BaseFragment
import com.blankj.utilcode.util.ClipboardUtils
import com.easy.scan.wallet.viewmodel.ScanResultViewModel

import java.io.File

import pelsator.ScanResultAnalytics
import mivoza.Barcode
import databinding.FragmentScanPhoneBinding

class ScanPhoneFragment : BaseFragment<FragmentScanPhoneBinding>() {

    companion object {
        fun newInstance() = ScanPhoneFragment()
    }

    /**
     * activityViewModels shares one instance with the host activity and its other fragments, so
     * this reads whatever barcode was stored there.
     */
    private val viewModel: ScanResultViewModel by activityViewModels()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentScanPhoneBinding {
        return FragmentScanPhoneBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleLayout.root)
        binding.titleLayout.titleText.text = getString(R.string.scan_qrcode_type_phone)
        binding.titleLayout.backIcon.setOnClickListener { onCloseClick(it) }
        setupBarcode()
    }

    private fun setupBarcode() {
        // With no barcode, only the title bar is set up, and the button, image, number and copy
        // action keep their layout defaults.
        val barcode = viewModel.barcode ?: return
        // Format 256 gets the scan_qrcode_button_text label, and every other format gets
        // scan_qrcode_type_barcode.
        binding.barcodeButton.text = getString(
            if (barcode.format == 256) R.string.scan_qrcode_button_text
            else R.string.scan_qrcode_type_barcode
        )
        binding.barcodeButton.setOnClickListener { onDetailClick(barcode, it) }

        loadSnapshot(
            binding.qrcodeImage,
            binding.lottieView,
            File(viewModel.history?.snapshotPath ?: "")
        )
        // With no phone data, the number text keeps its layout value.
        barcode.phone?.let { binding.phoneText.text = it.number }
        binding.copyText.setOnClickListener { onCopyClick(barcode, it) }
    }

    private fun onDetailClick(barcode: Barcode, view: View) {
        activity?.let { ShowQRCodeActivity.start(it) }
        ScanResultAnalytics.logScanResult("50_digital_code", BarcodeTypeLabels.label(barcode))
    }

    private fun onCopyClick(barcode: Barcode, view: View) {
        activity?.let { activity ->
            barcode.phone?.number?.let { content -> ClipboardUtils.copyText(content) }
        }
    }

    private fun onCloseClick(view: View) {
        // The ad call runs before finish, and neither happens once the fragment is detached.
        activity?.let { EntranceAds.showEntranceAd(ScanBarcodeManager.entrance, it) }
        activity?.finish()
    }

}
