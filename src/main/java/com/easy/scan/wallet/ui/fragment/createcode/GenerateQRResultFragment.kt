/*
 * Shows one generated code image and lets the host retrieve it. The activity-scoped
 * ScanResultViewModel's barcodeLiveData decides which area is visible: the QR image view or the
 * barcode container. Callers supply the bitmap through showQrBitmap or showBarcodeBitmap.
 * currentBitmap then returns that stored bitmap in QR mode, or renders the barcode view to a
 * bitmap otherwise.
 */
package com.easy.scan.wallet.ui.fragment.createcode

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ConvertUtils
import com.easy.scan.wallet.ui.fragment.BaseFragment
import com.easy.scan.wallet.viewmodel.ScanResultViewModel
import quina.FragmentGenerateQrcodeResultBinding

class GenerateQRResultFragment : BaseFragment<FragmentGenerateQrcodeResultBinding>() {

    companion object {
        fun newInstance() = GenerateQRResultFragment()
    }

    /**
     * Set by either show method. currentBitmap returns it directly only while isWithQrImage is
     * true.
     */
    private var barcodeBitmap: Bitmap? = null
    /**
     * Scoped to the host activity, so barcode data posted by the activity or sibling fragments
     * reaches this fragment's observer.
     */
    val viewModel by activityViewModels<ScanResultViewModel>()
    /**
     * Overwritten on every barcodeLiveData emission. It is not changed by the show methods.
     */
    var isWithQrImage = true // 是否拥有生成的二维码图片

    override fun initView(savedInstanceState: Bundle?) {
        // observeState uses viewLifecycleOwner and binding, so it needs the fragment's view to
        // exist already.
        observeState()
        setupListeners()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGenerateQrcodeResultBinding {
        return FragmentGenerateQrcodeResultBinding.inflate(
            inflater,
            container,
            false
        )
    }

    private fun setupListeners() {

    }

    /**
     * Stores the bitmap and forces the QR view visible, regardless of the current isWithQrImage
     * value.
     */
    fun showQrBitmap(it: Bitmap) {
        barcodeBitmap = it
        binding.generateQrcode.visibility = View.VISIBLE
        binding.generateBarcodeContainer.visibility = View.GONE
        binding.generateQrcode.setImageBitmap(it)
    }

    fun showBarcodeBitmap(it: Bitmap) {
        barcodeBitmap = it
        binding.generateQrcode.visibility = View.GONE
        binding.generateBarcodeContainer.visibility = View.VISIBLE
        binding.generateBarcode.setImageBitmap(barcodeBitmap)
    }

    // show qr bitmap or placeholder layout
    private fun observeState() {
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed and
        // binding is not touched afterwards.
        viewModel.barcodeLiveData.observe(viewLifecycleOwner, Observer {
            // 256 is the QR code format
            isWithQrImage = it.format == 256
            if (isWithQrImage) {
                binding.generateQrcode.visibility = View.VISIBLE
                binding.generateBarcodeContainer.visibility = View.GONE
            } else {
                binding.generateQrcode.visibility = View.GONE
                binding.generateBarcodeContainer.visibility = View.VISIBLE
            }
        })
    }

    /**
     * In QR mode this returns the stored bitmap, which is null if no show method has run yet.
     * Otherwise it snapshots what the barcode image view currently draws.
     */
    fun currentBitmap(): Bitmap? {
        return if (isWithQrImage) {
            barcodeBitmap
        } else {
            ConvertUtils.view2Bitmap(binding.generateBarcode)
        }
    }
}
