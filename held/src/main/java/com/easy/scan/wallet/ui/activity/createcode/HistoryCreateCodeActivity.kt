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
import com.easy.scan.wallet.ui.adapter.createcode.HistoryCreateCodeAdapter
import com.easy.scan.wallet.util.BarcodeFormatUtils
import com.easy.scan.wallet.util.CodeGenerator
import com.easy.scan.wallet.viewmodel.DBViewModel
import com.easy.scan.wallet.widget.ToastUtil
import com.google.zxing.BarcodeFormat
import com.bribeza.base.app.BaseApplication
import analytics.AnalyticsReporter
import analytics.EventReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Lists the codes the user has created. Tapping one rebuilds its image and runs it through image
 * detection before opening the scan result screen.
 */
class HistoryCreateCodeActivity : BaseActivity<ActivityHistoryCreateCodeBinding>() {
    private val viewModel: DBViewModel by viewModels()
    private var adapter: HistoryCreateCodeAdapter? = null

    private fun initView() {
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white))
        // Pushes the content below the status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(getBinding().root)

        adapter = HistoryCreateCodeAdapter(this)
        (getBinding().rlHistoryList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        getBinding().rlHistoryList.layoutManager = LinearLayoutManager(this)
        getBinding().rlHistoryList.adapter = adapter
    }

    private fun initEvent() {
        adapter?.setOnScanResultListener { _, scanResult ->
            lifecycleScope.launch(Dispatchers.IO) {
                val type = scanResult.type
                val format = BarcodeFormatUtils.toBarcodeFormat(type)
                // QR codes are drawn as a 150x150 square. Other formats are drawn 150 wide and 40
                // tall, with the caption flag set to false.
                val scanResultBitmap = if (format == BarcodeFormat.QR_CODE) {
                    CodeGenerator.generateQrCode(scanResult.content, 150, 150)
                } else {
                    CodeGenerator.generateQrWithCaption(BaseApplication.applicationContext,scanResult.content, format, 150, 40, false)
                }

                // The generated image is detected again so the result screen receives a detection
                // result, the same as from a camera scan.
                ImageAnalyzer.detectImageQRAndShot(scanResultBitmap) { result ->
                    if (result == null) {
                        ToastUtil.show2(getString(R.string.fail))
                        EventReporter.report("41_identify_fail");
                    } else {
                        val format: Int = result.format
                        // 256 marks a QR code
                        if (format == 256 ) {
                            AnalyticsReporter.report("identify_success", "qr")
                        } else {
                            AnalyticsReporter.report("identify_success", "barcode")
                        }
                        EventReporter.report("40_identify_success")
                        // lifecycleScope launches on the main dispatcher, so the mode change and
                        // activity start leave the IO context.
                        lifecycleScope.launch {
                            ScanBarcodeManager.setMode(result)
                            ScanQRCodeActivity.start(this@HistoryCreateCodeActivity)
                        }
                    }
                }
            }

        }

        getBinding().backButton.setOnClickListener {
            finish()
        }
    }

    private fun getHistory() {
        viewModel.loadHistory()

        lifecycleScope.launch {
            viewModel.getHistoryList().observe(this@HistoryCreateCodeActivity) {
                if (it.isEmpty()) {
                    getBinding().createRlEmptyBgLayout.visibility = View.VISIBLE
                    getBinding().rlHistoryList.visibility = View.GONE
                } else {
                    getBinding().createRlEmptyBgLayout.visibility = View.GONE
                    getBinding().rlHistoryList.visibility = View.VISIBLE
                    adapter?.updateData(it)
                }
            }
        }
    }

    override fun initialize(savedInstanceState: Bundle?) {
        // Order matters: initView creates the adapter first. If it ran later, the null-safe calls
        // in initEvent and getHistory would silently skip the listener and the data.
        initView()
        initEvent()
        getHistory()
    }

    override fun inflateBinding() = ActivityHistoryCreateCodeBinding.inflate(layoutInflater)
}
