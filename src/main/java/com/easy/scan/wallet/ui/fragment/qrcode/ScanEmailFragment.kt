/*
 * Shows a scanned email result from the barcode and history entry held by the activity-scoped
 * ScanResultViewModel. initView offsets the title bar, sets its title and back action, then
 * returns early when no barcode is present. Otherwise it labels and wires the show-code button,
 * shows the address, loads the snapshot and makes the emailCopy view open a mailto link.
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
import com.easy.scan.wallet.helper.LinkOpener
import com.easy.scan.wallet.viewmodel.ScanResultViewModel
import pelsator.ScanResultAnalytics
import mivoza.Barcode
import quina.FragmentScanEmailBinding
import java.io.File

class ScanEmailFragment : BaseFragment<FragmentScanEmailBinding>() {

  /**
   * Obtained with activityViewModels, so this is the hosting activity's instance rather than one
   * owned by this fragment.
   */
  private val viewModel: ScanResultViewModel by activityViewModels()

  companion object {
    fun newInstance(): ScanEmailFragment = ScanEmailFragment()
  }

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentScanEmailBinding {
    return FragmentScanEmailBinding.inflate(inflater, container, false)
  }

  override fun initView(savedInstanceState: Bundle?) {
    BarUtils.addMarginTopEqualStatusBarHeight(binding.titleLayout.root)
    binding.titleLayout.backIcon.setOnClickListener { onBackClick() }
    binding.titleLayout.titleText.text = getString(R.string.scan_qrcode_type_email)

    // Everything below, including the snapshot, is skipped when the view model holds no barcode.
    val barcode = viewModel.barcode ?: return
    // Format 256 gets the QR code label, any other format the barcode one
    binding.barcodeButton.setText(
      if (barcode.format == 256) R.string.scan_qrcode_button_text
      else R.string.scan_qrcode_type_barcode
    )
    binding.barcodeButton.setOnClickListener { onShowQrClick(barcode) }
    // The address is set only when the barcode carries an email.
    barcode.email?.let { binding.emailAddress.text = it.address }
    // Unlike the contact screen, the snapshot loads even without an email. A null path becomes an
    // empty one through orEmpty.
    loadSnapshot(binding.emailImage, binding.lottieView, File(viewModel.history?.snapshotPath.orEmpty()))
    binding.emailCopy.setOnClickListener { onSendClick(barcode) }
  }

  private fun onShowQrClick(barcode: Barcode) {
    activity?.let { ShowQRCodeActivity.start(it) }
    ScanResultAnalytics.logScanResult("50_digital_code", BarcodeTypeLabels.label(barcode))
  }

  private fun onSendClick(barcode: Barcode) {
    activity?.let { activity -> barcode.email?.address?.let { LinkOpener.openExternal(activity, "mailto:$it") } }
  }

  private fun onBackClick() {
    // The ad request receives the activity before finish runs.
    activity?.let { EntranceAds.showEntranceAd(ScanBarcodeManager.entrance, it) }
    activity?.finish()
  }
}
