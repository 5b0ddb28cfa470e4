/*
 * Lists the history records whose ids arrive as a comma-separated string and lets the user rescan
 * any of them. start packs the parent batch id and the id string into the intent. Setup wires the
 * back button, the item click and the adapter, then parses the ids and submits the matching
 * DbRepository records. A tap redraws the item's stored value as a bitmap and runs it through
 * ImageAnalyzer. On a result it sets ScanQRCodeActivity's shared batchId, hands the scan to
 * ScanBarcodeManager and opens ScanQRCodeActivity.
 */
package com.easy.scan.wallet.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.BarUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.camera_analyze.ImageAnalyzer
import com.easy.scan.wallet.data.repository.DbRepository
import com.easy.scan.wallet.manager.ScanBarcodeManager
import com.easy.scan.wallet.ui.adapter.MultiScanListAdapter
import com.easy.scan.wallet.util.QrBitmapGenerator
import com.bribeza.base.app.BaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import binding.ActivityMultiScanListBinding

/**
 * 真正的批量识别列表页。
 *
 * 允许用户从列表中点击某个二维码进行扫描
 */
class MultiScanListActivity : BaseActivity<ActivityMultiScanListBinding>() {

    /**
     * Defaults to 0 when the extra is absent, and that 0 is then what a tap on item 0 assigns to
     * batchId.
     */
    private val parentBatchId by lazy { intent.getLongExtra("parent_batch_id", 0L) }
    /**
     * A missing extra gives an empty string, which skips parsing and leaves the id list empty.
     */
    private val batchScanIds by lazy { intent.getStringExtra("batch_scan_ids") ?: "" }

    private val adapter by lazy { MultiScanListAdapter() }

    companion object {
        fun start(
            context: Context,
            parentBatchId: Long,
            batchScanIds: String
        ) {
            val intent = Intent(context, MultiScanListActivity::class.java)
            intent.putExtra("parent_batch_id", parentBatchId)
            intent.putExtra("batch_scan_ids", batchScanIds)
            context.startActivity(intent)
        }
    }

    override fun inflateBinding(): ActivityMultiScanListBinding {
        return ActivityMultiScanListBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarColor(this, 0)
        binding.titleBar.titleText.text = getString(R.string.multi_list)
        initView()
        initData()
    }

    private fun initData() {
        val ids = arrayListOf<Long>()
        if (batchScanIds.isNotEmpty()) {
            // Parsing stops at the first token that is not a valid Long and keeps the ids read
            // before it, so "3,7,x,9" yields [3, 7]. toLong does not trim, so "3, 7" yields only
            // [3].
            runCatching {
                batchScanIds.split(",").forEach { idStr -> ids.add(idStr.toLong()) }
            }
        }
        lifecycleScope.launch {
            // The query is issued even when ids is empty, and whatever it returns replaces the
            // adapter's list.
            val data = DbRepository.getHistoryByIds(ids)
            adapter.submitList(data)
        }
    }

    private fun initView() {
        binding.titleBar.backIcon.setOnClickListener { finish() }

        adapter.setOnItemClickListener { data, pos ->
            lifecycleScope.launch(Dispatchers.IO) {
                val codeBitmap =
                    if (data.format == 256) {
                        QrBitmapGenerator.generateQrBitmapPlain(
                            data.rawValue,
                            200,
                            200
                        )
                    } else {
                        QrBitmapGenerator.generateQrWithCaption(
                            BaseApplication.application,
                            data.rawValue,
                            QrBitmapGenerator.toBarcodeFormat(data.format),
                            200,
                            50,
                            false
                        )
                    }
                // 开启二次扫码流程
                ImageAnalyzer.detectImageQR(codeBitmap) { scanRes ->
                    scanRes?.let {
                        // Only the first list item records the parent batch id for the scan page;
                        // any other item clears an id left from an earlier tap.
                        if (pos == 0) {
                            // 识别成功，需要回到正常扫码页面
                            ScanQRCodeActivity.batchId = parentBatchId
                        } else {
                            ScanQRCodeActivity.batchId = 0L
                        }
                        // Reached only for a non-null result, so an unrecognised bitmap does
                        // nothing. batchId is assigned before the activity starts.
                        ScanBarcodeManager.startBatchScan(it, data)
                        ScanQRCodeActivity.start(this@MultiScanListActivity)
                    }
                }
            }
        }

        // Attached after the click listener is set, so rows bound from the submitted list already
        // respond to taps.
        binding.recyclerView.adapter = adapter
    }

}
