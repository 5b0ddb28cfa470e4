/*
 * Shows a scanned plain-text result. It uses the same title-bar, back and detail handling as the
 * phone screen, and reads the barcode and history once from the activity-scoped
 * ScanResultViewModel. The snapshot path and the barcode format decide which image view, if any,
 * shows the snapshot. The raw value fills the text view. setupText runs before setupBarcode, but
 * neither depends on the other.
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
import com.easy.scan.wallet.viewmodel.ScanResultViewModel

import java.io.File

import pelsator.ScanResultAnalytics
import mivoza.Barcode
import quina.ScanTextBinding

class ScanTextFragment : BaseFragment<ScanTextBinding>() {

    companion object {
        fun newInstance() = ScanTextFragment()
    }

    private val viewModel: ScanResultViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ScanTextBinding {
        return ScanTextBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleLayout.root)
        // Title and back handling are wired even when setupBarcode returns early.
        setupText()
        setupBarcode()
    }

    private fun setupText() {
        binding.titleLayout.titleText.text = getString(R.string.scan_qrcode_type_text)
        binding.titleLayout.backIcon.setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(view: View) {
        activity?.let { EntranceAds.showEntranceAd(ScanBarcodeManager.entrance, it) }
        activity?.finish()
    }

    private fun setupBarcode() {
        // With no barcode, the button label, click handler, images and text are all left as laid
        // out.
        val barcode = viewModel.barcode ?: return
        binding.barcodeButton.text = getString(
            if (barcode.format == 256) R.string.scan_qrcode_button_text
            else R.string.scan_qrcode_type_barcode
        )
        binding.barcodeButton.setOnClickListener { onDetailClick(barcode, it) }

        // A null raw value returns after the button is wired, so the images and text stay
        // untouched.
        val content = barcode.rawValue ?: return
        val snapshotPath = viewModel.history?.snapshotPath ?: ""
        // An empty or missing snapshot path hides both image views and the animation view, but the
        // raw value is still shown.
        if (snapshotPath.isNotEmpty()) {
            // Format 256 loads into qrcodeTextImg and hides barcodeTextImg. Any other format loads
            // into barcodeTextImg and leaves qrcodeTextImg as laid out.
            if (barcode.format == 256) {
                binding.barcodeTextImg.visibility = View.GONE
                loadSnapshot(
                    binding.qrcodeTextImg,
                    binding.scanLottieView,
                    File(viewModel.history?.snapshotPath ?: "")
                )
            } else {
                loadSnapshot(
                    binding.barcodeTextImg,
                    binding.scanLottieView,
                    File(viewModel.history?.snapshotPath ?: "")
                )
            }
        } else {
            binding.qrcodeTextImg.visibility = View.GONE
            binding.barcodeTextImg.visibility = View.GONE
            binding.scanLottieView.visibility = View.GONE
        }
        // Set on every path that gets past the raw-value check, whether or not a snapshot exists.
        binding.qrcodeTextIntroduce.text = content
    }

    private fun onDetailClick(barcode: Barcode, view: View) {
        activity?.let { ShowQRCodeActivity.start(it) }
        // Logs under the same "50_digital_code" key as the phone screen, with a label taken from
        // BarcodeTypeLabels.
        ScanResultAnalytics.logScanResult("50_digital_code", BarcodeTypeLabels.label(barcode))
    }
}
