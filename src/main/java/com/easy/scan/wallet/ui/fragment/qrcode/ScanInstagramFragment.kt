/*
 * Shows a scan result screen titled by the name argument. initView moves the title bar below the
 * status bar, wires the back and share actions, then fills the snapshot image, raw text and format
 * button from the ScanResultViewModel shared with the hosting activity. The barcode and history
 * are read once during view setup and not observed, so they must be set before this fragment's
 * view is created. newInstance is how the title is passed in, since name comes from the arguments
 * bundle.
 */
package com.easy.scan.wallet.ui.fragment.qrcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.Glide
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.help.EntranceAds
import com.easy.scan.wallet.help.BarcodeTypeLabels
import com.easy.scan.wallet.manager.ScanBarcodeManager
import com.easy.scan.wallet.ui.activity.ShowQRCodeActivity
import com.easy.scan.wallet.ui.fragment.BaseFragment
import com.blankj.utilcode.util.IntentUtils
import com.easy.scan.wallet.viewmodel.ScanResultViewModel
import pelsator.ScanResultAnalytics
import quina.ScanInstagramBinding
import java.io.File

class ScanInstagramFragment : BaseFragment<ScanInstagramBinding>() {

    private val viewModel: ScanResultViewModel by activityViewModels()
    /**
     * Lazy, so the arguments are read on first use; without a "name" argument the title is blank.
     */
    private val name: String by lazy { arguments?.getString("name") ?: "" }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = ScanInstagramBinding.inflate(inflater, container, false)

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.addMarginTopEqualStatusBarHeight(binding.scanIncludeQrcodeTitleLayout.root)
        setupViews()
        bindBarcode()
    }

    private fun setupViews() {
        binding.scanIncludeQrcodeTitleLayout.titleText.text = name
        binding.scanIncludeQrcodeTitleLayout.backIcon.setOnClickListener {
            // The entrance ad is requested before finish and only while the fragment is attached
            // to an activity.
            activity?.let { EntranceAds.showEntranceAd(ScanBarcodeManager.entrance, it) }
            activity?.finish()
        }
        binding.scanIncludeQrcodeUrlLayout.copyText.setOnClickListener {
            activity?.let {
                // Sends the raw value through a share-text intent; a missing barcode shares an
                // empty string.
                val barcode = viewModel.barcode?.rawValue ?: ""
                it.startActivity(IntentUtils.getShareTextIntent(barcode))
            }
        }
    }

    private fun bindBarcode() {
        binding.scanIncludeQrcodeUrlLayout.qrcodeImage.let {
            // Runs before the barcode null check below, so the snapshot still loads when there is
            // no barcode.
            Glide.with(it)
                .load(File(viewModel.history?.snapshotPath ?: ""))
                .into(binding.scanIncludeQrcodeUrlLayout.qrcodeImage)
        }
        binding.scanIncludeQrcodeUrlLayout.urlText.text = viewModel.barcode?.rawValue ?: ""
        // Without a barcode the button keeps its layout text and gets no click handler.
        val barcode = viewModel.barcode ?: return
        // Format 256 gets the QR code button text, every other format the barcode label
        binding.scanIncludeQrcodeUrlLayout.barcodeButton.text = getString(
            if (barcode.format != 256)
                R.string.scan_qrcode_type_barcode
            else
                R.string.scan_qrcode_button_text
        )
        binding.scanIncludeQrcodeUrlLayout.barcodeButton.setOnClickListener {
            activity?.let { act -> ShowQRCodeActivity.start(act) }
            // Logs under the "50_digital_code" key with the label that BarcodeTypeLabels gives for
            // this barcode.
            ScanResultAnalytics.logScanResult("50_digital_code", BarcodeTypeLabels.label(barcode))
        }
    }

    companion object {
        fun newInstance(name: String): ScanInstagramFragment {
            val f = ScanInstagramFragment()
            f.arguments = Bundle().also { it.putString("name", name) }
            return f
        }
    }
}
