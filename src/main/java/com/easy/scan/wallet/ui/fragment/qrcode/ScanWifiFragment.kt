/*
 * Shows the network name and password from a scanned Wi-Fi code, read from the activity-shared
 * ScanResultViewModel. It lets the user copy either value to the clipboard and open
 * ShowQRCodeActivity from the barcode button. initView sets the status-bar margin, wires the title
 * and copy listeners, then fills the views. The copy handlers read viewModel.barcode at tap time,
 * while showWifiInfo reads it once and returns early when it is null. Pressing back shows an
 * entrance ad for ScanBarcodeManager.entrance before finishing the activity.
 */
package com.easy.scan.wallet.ui.fragment.qrcode

import pelsator.ScanResultAnalytics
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
import com.blankj.utilcode.util.ClipboardUtils
import com.easy.scan.wallet.viewmodel.ScanResultViewModel
import quina.ScanWifiBinding
import java.io.File

class ScanWifiFragment : BaseFragment<ScanWifiBinding>() {

    /**
     * Scoped to the host activity, so the barcode and history set by the screen that handled the
     * scan are visible here.
     */
    private val viewModel by activityViewModels<ScanResultViewModel>()

    override fun initView(bundle: Bundle?) {
        // Pushes the title bar down by the status bar height so it is not drawn under it.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleLayout.root)
        initListeners()
        showWifiInfo()
    }


    private fun initListeners() {
        binding.titleLayout.titleText.text = getString(R.string.scan_qrcode_type_wifi)
        binding.titleLayout.backIcon.setOnClickListener {
            // The ad is requested only while an activity is attached, and finish runs right after
            // it in the same tap.
            activity?.let { activity ->
                EntranceAds.showEntranceAd(ScanBarcodeManager.entrance, activity)

            }
            activity?.finish()
        }

        binding.wifiNameCopy.setOnClickListener {
            // Every step of the chain is nullable, so a missing barcode, Wi-Fi data or SSID makes
            // the tap do nothing.
            activity?.let { activity ->
                viewModel.barcode?.let { barcodeBean ->
                    barcodeBean.wifi?.let { wifiBean ->
                        wifiBean.ssid?.let { wifiSsid ->
                            ClipboardUtils.copyText(wifiSsid)
                        }
                    }
                }
            }
        }

        // Same null chain as the name copy, ending at the password instead of the SSID.
        binding.wifiPasswordCopy.setOnClickListener {
            activity?.let { activity ->
                viewModel.barcode?.let { barcodeBean ->
                    barcodeBean.wifi?.let { wifiBean ->
                        wifiBean.password?.let { password ->
                            ClipboardUtils.copyText(password)
                        }
                    }
                }
            }
        }

    }

    private fun showWifiInfo() {
        // Without a barcode, the button keeps its layout text, has no click handler, and the Wi-Fi
        // fields stay empty.
        val barcodeBean = viewModel.barcode ?: return



        // 256 is the QR code barcode format
        binding.barcodeButton.text = getString(
            if (barcodeBean.format == 256) {
                R.string.scan_qrcode_button_text
            } else {
                R.string.scan_qrcode_type_barcode
            }
        )

        // Opens the code display screen when attached, and logs the tap with a label built from
        // the barcode.
        binding.barcodeButton.setOnClickListener {
            activity?.let { it1 -> ShowQRCodeActivity.start(it1) }
            ScanResultAnalytics.logScanResult(
                "50_digital_code",
                BarcodeTypeLabels.label(barcodeBean)
            )
        }

        // The snapshot file comes from the history entry; with no history, a File with an empty
        // path is passed to loadSnapshot.
        barcodeBean.wifi?.let { wifiBean ->
            loadSnapshot(
                binding.wifiImage,
                binding.lottieView,
                File(viewModel.history?.snapshotPath ?: "")
            )

            binding.wifiName.text = wifiBean.ssid

            binding.wifiPassword.text = wifiBean.password

        }

    }

    /**
     * attachToParent is false, so the returned root is not yet added to group.
     */
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ScanWifiBinding {
        return ScanWifiBinding.inflate(inflater, group, false)
    }

    companion object {
        fun newInstance(): ScanWifiFragment {
            return ScanWifiFragment()
        }

    }
}
