/*
 * Shows the result screen for a scanned website code, using the barcode and history held in a view
 * model shared with the host activity. initView adds a status-bar margin, wires the title and copy
 * actions, then fills the layout in bindData. bindData sets the barcode button, loads the stored
 * snapshot and URL, and starts a coroutine that fetches a page preview and reveals the preview
 * views. Other actions open the browser, the code-display activity or a share sheet, or show an
 * entrance ad and close.
 */
package com.easy.scan.wallet.ui.fragment.qrcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import pelsator.ScanResultAnalytics
import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.Glide
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.help.BarcodeTypeLabels
import com.easy.scan.wallet.help.EntranceAds
import com.easy.scan.wallet.manager.ScanBarcodeManager
import com.easy.scan.wallet.ui.activity.ShowQRCodeActivity
import com.easy.scan.wallet.ui.browser.BrowserActivity
import com.easy.scan.wallet.ui.fragment.BaseFragment
import com.blankj.utilcode.util.IntentUtils
import com.easy.scan.wallet.util.WebSitePreviewUtils
import com.easy.scan.wallet.viewmodel.ScanResultViewModel
import kotlinx.coroutines.launch
import mivoza.Barcode
import quina.FragmentScanWebsiteBinding
import java.io.File

class ScanWebsiteFragment : BaseFragment<FragmentScanWebsiteBinding>() {
    /**
     * Activity-scoped, so barcode and history must be set on the host activity's instance before
     * this view is built.
     */
    private val viewModel: ScanResultViewModel by activityViewModels()

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleLayout.root)
        setListeners()
        bindData()
    }

    private fun setListeners() {
        binding.titleLayout.titleText.setText(R.string.scan_qrcode_type_website)
        binding.titleLayout.backIcon.setOnClickListener { this.onCloseClick(it) }
        binding.urlLayout.copyText.setOnClickListener { this.onShareClick(it) }
    }

    private fun onCloseClick(view: View?) {
        activity?.apply {
            // The ad request comes before finish, while the activity is still alive.
            EntranceAds.showEntranceAd(ScanBarcodeManager.entrance, this)
        }
        activity?.finish()
    }

    private fun onBarcodeClick(barcode: Barcode, view: View?) {
        activity?.let { ShowQRCodeActivity.start(it) }
        // Logs the tap together with the label for the barcode's type.
        ScanResultAnalytics.logScanResult("50_digital_code",BarcodeTypeLabels.label(barcode))
    }

    private fun onUrlClick(webUrl: String, view: View?) {
        activity?.let { BrowserActivity.start(it, webUrl, "", true) }
    }

    /**
     * Does nothing if the fragment is detached or the barcode has no URL.
     */
    private fun onShareClick(view: View?) {
        activity?.let { hostActivity ->
            viewModel.barcode?.url?.url?.let { url ->
                hostActivity.startActivity(IntentUtils.getShareTextIntent(url))
            }
        }
    }


    private fun bindData() {
        // With no barcode nothing is bound and the layout keeps its defaults.
        val result = viewModel.barcode ?: return

        binding.urlLayout.barcodeButton.setText(
            // 256 is the QR code format
            if (result.format == 256) {
                R.string.scan_qrcode_button_text
            } else {
                R.string.scan_qrcode_type_barcode
            }
        )
        binding.urlLayout.barcodeButton.setOnClickListener { this.onBarcodeClick(result, it) }

        result.url?.apply {
            // Without history the snapshot path falls back to an empty path.
            Glide.with(binding.urlLayout.qrcodeImage)
                .load(File(viewModel.history?.snapshotPath ?: ""))
                .into(binding.urlLayout.qrcodeImage)

            // A missing URL is shown and passed to the browser as an empty string.
            val url = this.url ?: ""
            binding.urlLayout.urlText.text = url
            binding.urlLayout.urlText.setOnClickListener { this@ScanWebsiteFragment.onUrlClick(url, it) }
            // The preview is fetched only for a non-empty URL; inside, this@apply is that URL
            // string.
            this.url?.takeIf { it.isNotEmpty() }?.apply {
                // Runs in the fragment's lifecycle scope, so it is cancelled when the fragment is
                // destroyed.
                lifecycleScope.launch {
                    val previewInfo = WebSitePreviewUtils.getWebSitePreviewInfo(this@apply)
                    // An image alone does not reveal the preview: an empty title and description
                    // with an "http…" image show nothing.
                    if (previewInfo.title.isNotEmpty() || previewInfo.description.isNotEmpty()) {
                        binding.urlLayout.previewView.visibility = View.VISIBLE
                        binding.urlLayout.titleText.text = previewInfo.title
                        if (previewInfo.description.isNotEmpty()) {
                            binding.urlLayout.descriptionText.visibility = View.VISIBLE
                            binding.urlLayout.descriptionText.text = previewInfo.description
                        }
                        // The prefix check accepts both http and https links and skips relative or
                        // empty image paths.
                        if (previewInfo.image.startsWith("http")) {
                            binding.urlLayout.websiteImage.visibility = View.VISIBLE
                            binding.urlLayout.websiteImage.loadImage(
                                binding.urlLayout.lottieView,
                                previewInfo.image
                            )
                        }
                    }
                }
            }

        }


    }


    /**
     * Passes false so the fragment machinery, not the inflater, attaches the view.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentScanWebsiteBinding.inflate(inflater, container, false)

    companion object Factory {
        fun create(): ScanWebsiteFragment = ScanWebsiteFragment()
    }
}
