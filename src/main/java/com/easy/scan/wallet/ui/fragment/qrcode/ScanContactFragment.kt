/*
 * Shows a scanned contact card from the barcode and history entry held by the activity-scoped
 * ScanResultViewModel. initView first offsets the toolbar below the status bar and sets its title
 * and back action, then binds the contact. Binding labels and wires the show-code button, loads
 * the history snapshot, and fills the name, organization, phone and email fields.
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
import mivoza.Barcode
import quina.ScanContactBinding
import java.io.File

class ScanContactFragment : BaseFragment<ScanContactBinding>() {

  /**
   * Obtained with activityViewModels, so this is the hosting activity's instance rather than one
   * owned by this fragment.
   */
  private val viewModel: ScanResultViewModel by activityViewModels()

  companion object {
    fun newInstance(): ScanContactFragment = ScanContactFragment()
  }

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ScanContactBinding {
    return ScanContactBinding.inflate(inflater, container, false)
  }

  override fun initView(savedInstanceState: Bundle?) {
    BarUtils.addMarginTopEqualStatusBarHeight(binding.toolbar.root)
    setupToolbar()
    bindContact()
  }

  private fun setupToolbar() {
    binding.toolbar.titleText.text = getString(R.string.scan_qrcode_type_contact)
    binding.toolbar.backIcon.setOnClickListener { onBackClick() }
  }

  private fun onBackClick() {
    // When the fragment is detached, activity is null, so both the ad and finish are skipped.
    activity?.let { EntranceAds.showEntranceAd(ScanBarcodeManager.entrance, it) }
    activity?.finish()
  }

  private fun bindContact() {
    // With no barcode, the button keeps its layout text and gets no click listener, and the
    // contact fields stay unfilled.
    val barcode = viewModel.barcode ?: return
    // Format 256 gets the QR code label, any other format the barcode one
    binding.button.setText(
      if (barcode.format == 256) R.string.scan_qrcode_button_text
      else R.string.scan_qrcode_type_barcode
    )
    binding.button.setOnClickListener { onShowQrClick(barcode) }

    // A barcode without contact info skips the snapshot and all four fields. A null snapshot path
    // becomes an empty path through orEmpty.
    barcode.contactInfo?.let { info ->
      loadSnapshot(binding.scanIvQrcodeContactImg, binding.scanImageLottieView, File(viewModel.history?.snapshotPath.orEmpty()))
      binding.name.text = info.name?.formattedName
      binding.organization.text = info.organization
      // Only the first phone and the first email are shown. An empty list leaves that field blank
      // rather than null.
      binding.phone.text = info.phones.firstOrNull()?.number.orEmpty()
      binding.email.text = info.emails.firstOrNull()?.address.orEmpty()
    }
  }

  private fun onShowQrClick(barcode: Barcode) {
    activity?.let { ShowQRCodeActivity.start(it) }
    // The event is logged after the activity start is requested, using the label BarcodeTypeLabels
    // derives from this barcode.
    ScanResultAnalytics.logScanResult("50_digital_code", BarcodeTypeLabels.label(barcode))
  }
}
