/*
 * Shows saved barcode records from DBViewModel in a list and lets the user re-decode any record by
 * tapping it. The lifecycle entry point sets up the views, then wires the handlers, then loads
 * history; the handlers depend on the adapter that view setup creates. A tap turns the record's
 * raw value back into an image off the main thread and decodes it with ImageAnalyzer. On success
 * the decoded result goes to ScanBarcodeManager and ScanQRCodeActivity opens; on failure a toast
 * appears. Each outcome is logged to analytics.
 */
package com.easy.scan.wallet.ui.activity.createcode

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.BarUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.camera_analyze.ImageAnalyzer
import quina.ActivityHistoryCreateCodeBinding
import com.easy.scan.wallet.manager.ScanBarcodeManager
import com.easy.scan.wallet.ui.activity.BaseActivity
import com.easy.scan.wallet.ui.activity.ScanQRCodeActivity
import com.easy.scan.wallet.ui.adapter.createcode.ScanRecordAdapter
import com.easy.scan.wallet.util.BarcodeTypes
import com.easy.scan.wallet.util.QrBitmapGenerator
import com.easy.scan.wallet.viewmodel.DBViewModel
import com.easy.scan.wallet.widget.RemindToast
import com.google.zxing.BarcodeFormat
import com.bribeza.base.app.BaseApplication
import pelsator.EventAnalytics
import pelsator.InputBarcodeAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryCreateCodeActivity : BaseActivity<ActivityHistoryCreateCodeBinding>() {
    private val viewModel: DBViewModel by viewModels()
    /**
     * Nullable until initView assigns it, so calls made before that are silently skipped through
     * the safe calls.
     */
    private var adapter: ScanRecordAdapter? = null

    private fun initView() {
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white))
        BarUtils.addMarginTopEqualStatusBarHeight(binding.root)

        adapter = ScanRecordAdapter(this)
        (binding.rlHistoryList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rlHistoryList.layoutManager = LinearLayoutManager(this)
        binding.rlHistoryList.adapter = adapter
    }

    private fun initEvent() {
        adapter?.setOnItemClickListener { _, scanResult ->
            lifecycleScope.launch(Dispatchers.IO) {
                val type = scanResult.barcodeType
                val format = BarcodeTypes.toBarcodeFormat(type)
                // QR records get a plain 150x150 image; any other format, mapped from the stored
                // type, uses the captioned generator instead.
                val scanResultBitmap = if (format == BarcodeFormat.QR_CODE) {
                    QrBitmapGenerator.generateQrBitmapPlain(scanResult.rawValue, 150, 150)
                } else {
                    QrBitmapGenerator.generateQrWithCaption(BaseApplication.application,scanResult.rawValue, format, 150, 40, false)
                }

                ImageAnalyzer.detectImageQR(scanResultBitmap) { result ->
                    if (result == null) {
                        RemindToast.show2(getString(R.string.fail))
                        InputBarcodeAnalytics.logAction("41_identify_fail");
                    } else {
                        val format: Int = result.format
                        // 256 marks a QR code
                        if (format == 256 ) {
                            EventAnalytics.logEvent("identify_success", "qr")
                        } else {
                            EventAnalytics.logEvent("identify_success", "barcode")
                        }
                        InputBarcodeAnalytics.logAction("40_identify_success")
                        // A new coroutine on lifecycleScope's main dispatcher starts the activity,
                        // and is cancelled if this screen is destroyed first.
                        lifecycleScope.launch {
                            ScanBarcodeManager.fromInputBarcode(result)
                            ScanQRCodeActivity.start(this@HistoryCreateCodeActivity)
                        }
                    }
                }
            }

        }

        binding.backButton.setOnClickListener {
            finish()
        }
    }

    private fun getHistory() {
        // Starts the load before observing; LiveData delivers the latest value to an observer that
        // attaches later.
        viewModel.getAllResult()

        lifecycleScope.launch {
            viewModel.allResults.observe(this@HistoryCreateCodeActivity) {
                // An empty list shows the empty-state layout and hides the RecyclerView; only a
                // non-empty list is submitted to the adapter.
                if (it.isEmpty()) {
                    binding.createRlEmptyBgLayout.visibility = View.VISIBLE
                    binding.rlHistoryList.visibility = View.GONE
                } else {
                    binding.createRlEmptyBgLayout.visibility = View.GONE
                    binding.rlHistoryList.visibility = View.VISIBLE
                    adapter?.submitList(it)
                }
            }
        }
    }

    /**
     * The order matters: initEvent needs the adapter that initView creates.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initView()
        initEvent()
        getHistory()
    }

    override fun inflateBinding() = ActivityHistoryCreateCodeBinding.inflate(layoutInflater)
}
