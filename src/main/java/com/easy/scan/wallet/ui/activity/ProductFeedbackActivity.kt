/*
 * Collects a product report for a scanned barcode (name, type, description and photos) and submits
 * it through ProductFeedbackViewModel. Photos are uploaded through the view model as soon as they
 * are known: the scan snapshot passed in the intent at start, and the others as the user picks
 * them. The URLs that come back are stored in ProductPhotoAdapter, and submission reads them back
 * out of the adapter. A loading dialog is shown before each picked upload and before submit, and
 * the two flow collectors in initEvent dismiss it when the view model emits.
 */
package com.easy.scan.wallet.ui.activity

import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.BarUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.ui.adapter.ProductPhotoAdapter
import com.easy.scan.wallet.ui.dialog.LoadingDialog
import com.easy.scan.wallet.ui.dialog.ProductTypeSelectDialog
import com.easy.scan.wallet.ui.dialog.SubmitProductSuccessDialog
import com.easy.scan.wallet.util.PhotoPickContract
import com.easy.scan.wallet.util.setPressScaleEffect
import com.easy.scan.wallet.viewmodel.ProductFeedbackViewModel
import com.easy.scan.wallet.widget.RemindToast
import kotlinx.coroutines.launch
import quina.ActivityProductFeedbackBinding
import racing.AddScannerProductReq
import com.blankj.utilcode.util.UriUtils
import com.easy.scan.wallet.util.isFastClick
import com.easy.scan.wallet.util.showSafely

class ProductFeedbackActivity : BaseActivity<ActivityProductFeedbackBinding>() {

    /**
     * Both extras fall back to an empty string, so later code compares against "" rather than
     * null.
     */
    private val barcode by lazy { intent.getStringExtra("barcode") ?: "" }
    private val codeSnapPath by lazy { intent.getStringExtra("codeSnapPath") ?: "" }

    private val adapter by lazy {
        ProductPhotoAdapter()
    }

    private val viewModel by viewModels<ProductFeedbackViewModel>()

    private var loadingDialog: LoadingDialog? = null

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started.
     */
    private val imagePicker =
        registerForActivityResult(PhotoPickContract()) { uri ->
            uploadPickedImage(uri)
        }

    private var uploadedUrl = ""

    override fun inflateBinding(): ActivityProductFeedbackBinding {
        return ActivityProductFeedbackBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarColor(this, 0)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.toolbarLayout)

        setupViews()
        initEvent()
    }

    private fun setupViews() {
        // 返回按钮
        binding.backButton.setOnClickListener {
            finish()
        }

        // 产品类型选择按钮
        binding.productTypeLayout.setOnClickListener {
            val dialog = ProductTypeSelectDialog()
            dialog.setCallback { type ->
                binding.productTypeText.setText(type)
            }
            dialog.showSafely(supportFragmentManager)
        }

        // 提交按钮
        binding.submitButton.setPressScaleEffect()
        binding.submitButton.setOnClickListener {
            // Ignore repeated taps in quick succession
            if (it.isFastClick()) return@setOnClickListener
            submitProduct()
        }

        // 相册图片适配器点击事件
        adapter.setOnAddClickListener {
            imagePicker.launch(null)
        }

        binding.photoRecyclerView.adapter = adapter

        // The snapshot slot is always added, even with an empty path, and it is not deletable; it
        // starts with no URL until its upload result arrives.
        adapter.addPhoto(codeSnapPath, "", false)

        // This upload shows no loading dialog; the collector's dismissLoading call is then a no-op
        // on the null dialog.
        if (codeSnapPath.isNotEmpty()) {
            viewModel.uploadUrl(codeSnapPath)
        }
    }

    private fun initEvent() {
        lifecycleScope.launch {
            // Each emission ends a submit. True shows the success dialog, which closes the screen,
            // and false keeps the form open with a toast.
            viewModel.loading.collect { success ->
                dismissLoading()
                if (success) {
                    val dialog = SubmitProductSuccessDialog()
                    dialog.setOnCloseListener {
                        finish()
                    }
                    dialog.showSafely(supportFragmentManager)
                } else {
                    RemindToast.show2(getString(R.string.submit_fail_toast))
                }
            }
        }

        lifecycleScope.launch {
            viewModel.uploadResult.collect { (imagePath, url) ->
                dismissLoading()

                // Empty results are dropped after dismissing, so the loading dialog never stays up
                // on a failed upload.
                if (imagePath.isEmpty() || url.isEmpty()) return@collect

                uploadedUrl = url

                // The snapshot was already added at setup, so only its URL is filled in. Any other
                // path is a newly picked photo and is appended as deletable.
                if (imagePath == codeSnapPath) {
                    adapter.updateUrl(imagePath, url)
                } else {
                    adapter.addPhoto(imagePath, url, canDelete = true)
                }
            }
        }
    }

    private fun submitProduct() {
        val productName = binding.productNameEdit.text.toString()
        // The field's hint doubles as the validation message, and the next check uses the same
        // pattern.
        if (productName.isEmpty()) {
            RemindToast.show2(binding.productNameEdit.hint.toString())
            return
        }
        val productType = binding.productTypeText.text.toString()
        if (productType.isEmpty()) {
            RemindToast.show2(binding.productTypeText.hint.toString())
            return
        }

        var codeUrl = ""
        val photoUrls = mutableListOf<String>()

        // For example, photos [snap with URL A, picked photo with URL B] give productSnapshot A
        // and images [B]. A picked photo with an empty URL is left out.
        for (photoInfo in adapter.photos) {
            if (photoInfo.filePath == codeSnapPath) {
                codeUrl = photoInfo.url
            }
            else if (photoInfo.url.isNotEmpty()) {
                photoUrls.add(photoInfo.url)
            }
        }

        val remark = binding.productDescEdit.text.toString()

        val request = AddScannerProductReq(
            barcode = barcode,
            productName = productName,
            productType = productType,
            productDescription = remark,
            productSnapshot = codeUrl
        ).apply {
            this.images.addAll(photoUrls)
        }

        // The dialog stays up until loading emits, and the collector above dismisses it.
        showLoadingDialog()

        viewModel.submitProduct(request)
    }

    private fun showLoadingDialog() {
        // Each call creates a new dialog, and the field keeps only the latest one.
        loadingDialog = LoadingDialog()
        loadingDialog?.isCancelable = false
        loadingDialog?.showSafely(supportFragmentManager)
    }

    private fun dismissLoading() {
        // The call uses dismissAllowingStateLoss because emissions can arrive after state is
        // saved. runCatching swallows any dismissal failure so that a collector keeps running.
        runCatching {
            loadingDialog?.dismissAllowingStateLoss()
            loadingDialog = null
        }
    }

    private fun uploadPickedImage(uri: Uri?) {
        // A null uri, for example when the picker is cancelled, or a path that cannot be resolved
        // skips the upload without showing the loading dialog.
        uri?.let { UriUtils.uri2File(it) }?.absolutePath?.let { path ->
            if (path.isEmpty()) return@let
            showLoadingDialog()
            viewModel.uploadUrl(path)
        }
    }
}
