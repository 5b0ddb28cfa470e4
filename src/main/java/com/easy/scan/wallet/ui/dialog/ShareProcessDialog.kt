/*
 * A full-screen dialog that cannot be cancelled exports a list of history entries to a text or PDF
 * file and passes the result to a callback. Callers set the data and callback before the view is
 * created. onViewCreated then opens a PDF document if one is needed and walks the list one index
 * at a time through exportBarcode. Scan-item and object-count entries are written directly. Other
 * entries are drawn to a bitmap, decoded back into a Barcode, combined with stored product data
 * and appended. Once the index passes the end, the output is closed into a file, the callback is
 * invoked and the dialog dismisses itself.
 */
package com.easy.scan.wallet.ui.dialog

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import mivoza.Barcode
import com.blankj.utilcode.util.GsonUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.camera_analyze.ImageAnalyzer
import com.easy.scan.wallet.data.dao.entity.QRHistoryEntity
import com.easy.scan.wallet.data.repository.DbRepository
import com.easy.scan.wallet.data.response.NewProductInfoResponseV2
import com.easy.scan.wallet.helper.ExportHelper
import com.easy.scan.wallet.helper.PdfExportHelper
import com.easy.scan.wallet.helper.closeDocument
import com.easy.scan.wallet.helper.exportObjectCount
import com.easy.scan.wallet.util.QrBitmapGenerator
import com.itextpdf.layout.Document
import com.bribeza.base.app.BaseApplication
import quina.DialogShareProcessBinding
import subside.ScanProductDetail
import subside.isObjectCount
import subside.isScanItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareProcessDialog : DialogFragment() {
    private var binding: DialogShareProcessBinding? = null
    /**
     * Collects all text output across the recursive steps; it becomes a file only after the last
     * entry.
     */
    private val exportContent = StringBuilder()
    /**
     * Only the exact string "pdf" selects PDF output; any other value, including an empty one,
     * produces text.
     */
    private var exportType = ""
    private val items = ArrayList<QRHistoryEntity>()
    private var callback: ((File?) -> Unit)? = null
    /**
     * Cleared before being handed to closeDocument, so onDestroy does not close the same document
     * a second time.
     */
    private var document: com.itextpdf.layout.Document? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogShareProcessBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            val lp = window.attributes
            lp.gravity = Gravity.CENTER
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.attributes = lp
            window.setGravity(Gravity.CENTER)
        }
        // The export cannot be cancelled by the user; the dialog closes when the export finishes
        // or when there is nothing to export.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty or never-set list closes the dialog without invoking the callback.
        if (items.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        if (exportType == "pdf") {
            document = PdfExportHelper.createDocument()
        }
        lifecycleScope.launch {//主线程协程
            exportBarcode(0)
        }
    }

    /**
     * Must run before the view is created, since onViewCreated reads the type and items; it
     * replaces any earlier items.
     */
    fun setExportData(data: List<QRHistoryEntity>, type: String) {
        this.exportType = type
        items.clear()
        items.addAll(data)
    }

    fun setCallback(callback: (File?) -> Unit) {
        this.callback = callback
    }

    override fun onDestroy() {
        // Clearing the field first and closing inside runCatching handles a dialog destroyed
        // mid-export without letting a failed close break teardown.
        val doc = document
        document = null
        runCatching { doc?.close() }
        super.onDestroy()
    }

    /**
     * Each branch ends by calling this again with index + 1. For barcode entries, that next call
     * comes later from the detection callback, so this call returns before the entry is written.
     */
    private suspend fun exportBarcode(index: Int) {
        updateProgress(index, items.size)
        if (index >= items.size) {
            //导出完成
            lifecycleScope.launch {
                // For text output, closeTXT turns the accumulated string into the returned file.
                val file = if (exportType != "pdf") {
                    ExportHelper.closeTXT(exportContent.toString())
                } else {
                    val document = this@ShareProcessDialog.document
                    // If PDF output has no open document, the dialog closes and the callback is
                    // not invoked.
                    if (document == null) {
                        this@ShareProcessDialog.dismissAllowingStateLoss()
                        return@launch
                    }
                    this@ShareProcessDialog.document = null
                    closeDocument(document)
                }
                callback?.invoke(file)
                this@ShareProcessDialog.dismissAllowingStateLoss()
            }
            return
        }

        val entity = items.getOrNull(index) ?: return exportBarcode(index + 1)
        if (entity.isScanItem()) {
            if (exportType == "pdf") {
                val doc = document
                if (doc != null) {
                    // exportScanItem runs on the calling thread, unlike the object-count export
                    // below.
                    activity?.let { PdfExportHelper.exportScanItem(it, entity, doc) }
                }
            } else {
                exportContent.append("\n\n").append(getString(R.string.scan_item))
                    .append("\n")
                exportContent.append("\n\n\n")
            }
            exportBarcode(index + 1)
            return
        }

        if (entity.isObjectCount()) {
            if (exportType == "pdf") {
                val doc = document
                if (doc != null) {
                    // The object-count page is rendered on the IO dispatcher, and the walk resumes
                    // only after withContext returns.
                    activity?.let { withContext(Dispatchers.IO) { exportObjectCount(doc, it, entity) } }
                }
            } else {
                exportContent.append("\n\n")
                exportContent.append(getString(R.string.object_count)).append("\n")
                // The object count is written from rawValue, for example "Total number: 12" if the
                // string resource reads that way.
                exportContent.append("${getString(R.string.total_number)}: ${entity.rawValue}")
                exportContent.append("\n\n\n")
            }
            exportBarcode(index + 1)
            return
        }

        // 256 is the QR code format; other formats are drawn as linear barcodes
        val bitmap: Bitmap =
            if (entity.format == 256) {
                // A QR entry becomes a plain 200 by 200 image.
                QrBitmapGenerator.generateQrBitmapPlain(entity.rawValue, 200, 200)
            } else {
                // Other formats are mapped by toBarcodeFormat and drawn at 200 by 50.
                QrBitmapGenerator.generateQrWithCaption(
                    BaseApplication.application, entity.rawValue,
                    QrBitmapGenerator.toBarcodeFormat(entity.format), 200, 50, false
                )
            }
        lifecycleScope.launch {
            // Decoding the generated image produces the Barcode object that the TXT and PDF
            // formatters take. The result arrives in a callback, which relaunches on the lifecycle
            // scope to call the suspend handler.
            ImageAnalyzer.detectImageQR(bitmap) { barcode ->
                lifecycleScope.launch {
                    onBarcodeDetected(barcode, entity, index)
                }
            }
        }
    }

    private suspend fun onBarcodeDetected(
        barcode: Barcode?,
        entity: QRHistoryEntity,
        index: Int
    ) {
        // An entry whose image cannot be decoded is left out of the export, and the walk moves on.
        if (barcode == null) {
            exportBarcode(index + 1)
            return
        }
        // Stored product details are looked up by the entity id, and a missing record exports the
        // barcode without product info.
        val res: ScanProductDetail? = DbRepository.getProductDetail(entity.id)
        var resultParsed: NewProductInfoResponseV2? = null
        if (res != null) {
            // Malformed productDataV2 leaves resultParsed null and the item is still exported
            // without product info.
            runCatching {
                if (res.productDataV2.isNotEmpty()) {
                    resultParsed = GsonUtils.fromJson(res.productDataV2, NewProductInfoResponseV2::class.java)
                }
            }
        }
        if (exportType != "pdf") {
            activity?.let {
                // Each text entry is followed by a newline separator.
                exportContent.append(ExportHelper.exportTXT(it, barcode, resultParsed))
                    .append("\n")
            }
        } else {
            val doc = document
            if (doc != null) {
                activity?.let {
                    PdfExportHelper.exportPDF(
                        it,
                        barcode,
                        resultParsed,
                        doc
                    )
                }
            }
        }
        // Continuing here keeps the walk sequential: the next entry starts only after this one is
        // written.
        exportBarcode(index + 1)
    }

    private fun updateProgress(index: Int, total: Int) {
        // Index 0 shows 1% so the bar is not empty at the start. Index 3 of 12 gives 25, and the
        // final call with index equal to total gives 100. A total of 0 never reaches here, because
        // an empty list is dismissed earlier.
        val progress = if (index <= 0) 1 else ((index.toFloat() / total) * 100).toInt()
        binding?.progressBar?.progress = progress
        binding?.percentText?.text = "$progress%..."
    }
}
