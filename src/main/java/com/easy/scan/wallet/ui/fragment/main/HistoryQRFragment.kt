/*
 * Shows the stored scan history as a list, switching between the list and an empty placeholder as
 * QRHistoryManager's live data changes, and hiding the upgrade button for VIP users. Tapping a row
 * opens a screen chosen by the entry's kind; plain codes are first redrawn as a bitmap on an IO
 * coroutine and decoded again before the scan result screen opens. Edit mode turns on adapter
 * selection and the host activity's panel, and the host then calls selectAll, batchShare or
 * showDeleteConfirm, which all act on the adapter's selectedIds. Batch entries expand into their
 * child record ids for both delete and share, and the list is reloaded on every resume.
 */
package com.easy.scan.wallet.ui.fragment.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.BarUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.camera_analyze.ImageAnalyzer
import com.easy.scan.wallet.data.QRHistoryManager
import com.easy.scan.wallet.data.dao.entity.QRHistoryEntity
import com.easy.scan.wallet.data.repository.DbRepository
import com.easy.scan.wallet.manager.ScanBarcodeManager
import com.easy.scan.wallet.subscription.VipInfoManager
import com.easy.scan.wallet.ui.activity.HistoryListActivity
import com.easy.scan.wallet.ui.activity.MultiScanListActivity
import com.easy.scan.wallet.ui.activity.ObjectCountActivity
import com.easy.scan.wallet.ui.activity.ObjectDetectActivity
import com.easy.scan.wallet.ui.activity.PurchaseActivity
import com.easy.scan.wallet.ui.activity.ScanQRCodeActivity
import com.easy.scan.wallet.ui.adapter.QRHistoryListAdapter
import com.easy.scan.wallet.ui.dialog.ShareDialog
import com.easy.scan.wallet.ui.dialog.ShareProcessDialog
import com.easy.scan.wallet.ui.fragment.BaseFragment
import com.easy.scan.wallet.util.ShareUtils
import com.easy.scan.wallet.util.QrBitmapGenerator
import com.easy.scan.wallet.widget.RemindToast
import com.bribeza.base.app.BaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import quina.FragmentHistoryQrBinding
import subside.isObjectCount
import subside.isScanItem
import com.easy.scan.wallet.util.showSafely

class HistoryQRFragment : BaseFragment<FragmentHistoryQrBinding>() {

    companion object

    /**
     * Created once per fragment instance, so the same adapter and its selection are reattached
     * when the view is rebuilt.
     */
    private val adapter by lazy {
        QRHistoryListAdapter()
    }

    /**
     * The two header buttons are kept mutually exclusive; INVISIBLE keeps their layout space so
     * the header does not shift. The panel is only toggled when the host is HistoryListActivity.
     */
    private fun setEditMode(isEdit: Boolean) {
        if (isEdit) {
            binding.cancelEditButton.visibility = View.VISIBLE
            binding.editButton.visibility = View.INVISIBLE
            adapter.setSelectionMode(true)
            (activity as? HistoryListActivity)?.showPanel()
        } else {
            binding.cancelEditButton.visibility = View.INVISIBLE
            binding.editButton.visibility = View.VISIBLE
            adapter.setSelectionMode(false)
            (activity as? HistoryListActivity)?.hidePanel()
        }
    }

    private fun initEvent() {
        // Bound to viewLifecycleOwner so updates stop when the view is destroyed. An empty list
        // only swaps visibility and leaves the adapter's old items in place.
        QRHistoryManager.historyLiveData.observe(viewLifecycleOwner) { list ->
            if (list.isEmpty()) {
                binding.scanIvHomeRecyclerView.visibility = View.GONE
                binding.scanRlHomeEmptyBgLayout.visibility = View.VISIBLE
            } else {
                binding.scanIvHomeRecyclerView.visibility = View.VISIBLE
                binding.scanRlHomeEmptyBgLayout.visibility = View.GONE
                // The manager's order is reversed for display, e.g. [A, B, C] shows C, B, A; the
                // adapter gets its own new list rather than the live data's one.
                adapter.updateItems(list.reversed().toMutableList())
            }
        }
        VipInfoManager.instance().observeVipState().observe(viewLifecycleOwner) { isVip ->
            binding.upgradeVipButton.visibility = if (isVip) View.GONE else View.VISIBLE
        }
    }

    private fun initView() {
        // Pushes the back button below the status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.backButton)
        // Checks run in order, so an entry matching more than one kind goes to the first match.
        adapter.itemClickListener = { item ->
            if (item.isScanItem()) {
                activity?.let {
                    ObjectDetectActivity.start(it, item.coverImage, "history")
                }
            } else if (item.isObjectCount()) {
                activity?.let {
                    ObjectCountActivity.launchFromHistory(
                        it,
                        item.snapshotPath,
                        item.coverImage,
                        item.rawValue
                    )
                }
            } else if (item.mode == 1) {
                // mode 1: entry groups several batch-scanned records
                activity?.let {
                    MultiScanListActivity.start(it, item.id, item.batchScanIds)
                }
            } else {
                // Bitmap generation and decoding run off the main thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    // 256: QR code format
                    val qr = if (item.format == 256) {
                        // Only the QR format uses the plain 200 by 200 bitmap; every other format
                        // is mapped through toBarcodeFormat and drawn with a caption.
                        QrBitmapGenerator.generateQrBitmapPlain(item.rawValue, 200, 200)
                    } else {
                        QrBitmapGenerator.generateQrWithCaption(
                            BaseApplication.application,
                            item.rawValue,
                            QrBitmapGenerator.toBarcodeFormat(item.format),
                            200,
                            50,
                            false,
                        )
                    }
                    // When decoding yields null, nothing opens and no message is shown.
                    ImageAnalyzer.detectImageQR(qr) { barResult ->
                        if (barResult != null) {
                            // The result is handed to ScanBarcodeManager before the activity
                            // starts, so it is in place when ScanQRCodeActivity opens.
                            ScanBarcodeManager.startHistory(barResult, item)
                            activity?.let {
                                ScanQRCodeActivity.start(it)
                            }
                        }
                    }
                }
            }
        }
        binding.scanIvHomeRecyclerView.adapter = adapter
        binding.backButton.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.closeButton.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.editButton.setOnClickListener {
            setEditMode(true)
        }
        binding.cancelEditButton.setOnClickListener {
            setEditMode(false)
        }
        binding.upgradeVipButton.setOnClickListener {
            activity?.let { it1 -> PurchaseActivity.start(it1, "history_page") }
        }
    }

    /**
     * Deletion runs only from the positive button; the negative button just dismisses the dialog.
     */
    fun showDeleteConfirm() {
        activity?.let {
            AlertDialog.Builder(it)
                .setTitle(getString(R.string.tips))
                .setMessage(getString(R.string.confirm_to_delete))
                .setPositiveButton(getString(R.string.confirm_button)) { _, _ ->
                    batchDelete()
                }
                .setNegativeButton(getString(R.string.cancel), null)
                .create()
                .show()
        }
    }

    /**
     * Listeners and the adapter are set up before the observers are registered.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initView()
        initEvent()
    }

    /**
     * Selects the listed rows for share or delete, up to the adapter's limit of 10.
     */
    fun selectAll() {
        adapter.selectAll()
    }

    /**
     * A copy of the selection is taken only to test for emptiness; with nothing selected no dialog
     * appears. The chosen share type is passed to realBatchShare.
     */
    fun batchShare(){
        val ids = ArrayList<Long>()
        ids.addAll(adapter.selectedIds.toList())
        if(ids.isEmpty()){
            return
        }
        ShareDialog().apply {
            setCallback {
                realBatchShare(it)
            }
        }.showSafely(childFragmentManager)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume makes records added on other screens appear on return.
        QRHistoryManager.refresh()
    }

    /**
     * The list starts with the selected top-level ids; a batch entry whose batchScanIds is "5,7"
     * also adds 5 and 7. A child id that fails toLong ends the whole loop, so ids after it are not
     * added, while those already collected are still deleted.
     */
    private fun batchDelete() {
        val ids = ArrayList<Long>()
        ids.addAll(adapter.selectedIds.toList())
        if (ids.isEmpty()) {
            return
        }
        lifecycleScope.launch {
            try {
                adapter.selectedIds.forEach {
                    val selectItem = adapter.getItems().firstOrNull { item -> item.id == it }
                    if (selectItem != null && selectItem.mode == 1
                        && selectItem.batchScanIds.isNotEmpty()
                    ) {
                        val childIds = selectItem.batchScanIds.split(",")
                        childIds.forEach { childId ->
                            ids.add(childId.toLong())
                        }
                    }
                }
            } catch (e: Throwable) {
                // malformed child ids are ignored; collected ids are still deleted
            }
            // A copy is passed, and the adapter rows are removed directly instead of waiting for a
            // refresh.
            DbRepository.deleteHistories(ArrayList(ids))
            adapter.removeByIds(adapter.selectedIds)
            // Once the last row is gone, edit mode ends and the placeholder is shown; the recycler
            // view itself is not hidden here.
            if (adapter.itemCount <= 0) {
                setEditMode(false)
                binding.scanRlHomeEmptyBgLayout.visibility = View.VISIBLE
            }
            RemindToast.show2(getString(R.string.success))
        }
    }

    /**
     * Builds the export list: a batch entry is replaced by its children loaded from DbRepository,
     * and any other entry is added as is. Child ids that do not parse are dropped, e.g. "3,x,4"
     * loads 3 and 4. A batch entry with empty batchScanIds adds nothing, and selected ids missing
     * from the adapter are skipped.
     */
    private fun realBatchShare(shareType: String) {
        lifecycleScope.launch {
            val items = arrayListOf<QRHistoryEntity>()
            adapter.selectedIds.forEach {
                val selectItem = adapter.getItems().firstOrNull { item -> item.id == it }
                if (selectItem != null) {
                    if (selectItem.mode == 1) {
                        if (selectItem.batchScanIds.isNotEmpty()) {
                            val ids = selectItem.batchScanIds.split(",")
                                .mapNotNull { id -> runCatching { id.toLong() }.getOrNull() }
                            val temp = DbRepository.getHistoryByIds(ArrayList(ids))
                            items.addAll(temp)
                        }
                    } else {
                        items.add(selectItem)
                    }
                }
            }
            // Not cancelable, so back or an outside touch cannot dismiss it while the export runs.
            val shareDialog = ShareProcessDialog().apply {
                isCancelable = false
            }
            shareDialog.setExportData(items, shareType)
            // A null file shows a failure toast; otherwise the file is shared and the rows are
            // redrawn. Nothing happens if the fragment is no longer attached.
            shareDialog.setCallback { file ->
                activity?.let {
                    if (file == null) {
                        RemindToast.show2(
                            getString(R.string.fail),
                            success = false
                        )
                    } else {
                        ShareUtils.shareFile(it, file)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            shareDialog.showSafely(childFragmentManager)
        }
    }

    /**
     * attachToParent is false because the fragment manager adds the view to the container.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHistoryQrBinding {
        return FragmentHistoryQrBinding.inflate(inflater, container, false)
    }
}
