/*
 * Shows one ingredient category's products in a paged list, using products already held in
 * ProductCatalog when it has them and otherwise requesting pages from IngredientStoreViewModel.
 * onResume reads the category name from the arguments and either fills the adapter from the
 * catalog or shows the loading animation and requests a page. initView collects the view model's
 * product flow, saves each batch in the catalog and appends it to the adapter. Tapping an item
 * renders its code as an EAN-13 bitmap, decodes that bitmap into a Barcode, passes it to
 * ScanBarcodeManager and may open ScanProductActivity.
 */
package com.easy.scan.wallet.ui.fragment.hotproduct

import pelsator.NutriShopAnalytics
import adjective.ProductCatalog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.easy.scan.wallet.camera_analyze.ImageAnalyzer
import com.easy.scan.wallet.data.response.IngredientCategoryResponse
import com.easy.scan.wallet.helper.QrCodeRenderer
import com.easy.scan.wallet.manager.ScanBarcodeManager
import com.easy.scan.wallet.ui.activity.ScanProductActivity
import com.easy.scan.wallet.ui.adapter.IngredientStoreAdapter
import com.easy.scan.wallet.ui.fragment.BaseFragment
import com.easy.scan.wallet.viewmodel.IngredientStoreViewModel
import com.google.zxing.BarcodeFormat
import com.scwang.smart.refresh.footer.ClassicsFooter
import kotlinx.coroutines.launch
import mivoza.Barcode
import quina.FragmentHotProductSecondBinding

class IngredientStoreSecondFragment : BaseFragment<FragmentHotProductSecondBinding>() {
    // Initialization of the ViewModel
    private val viewModel: IngredientStoreViewModel by viewModels()
    /**
     * Stays empty until onResume sets it. While it is empty, neither onResume nor load-more sends
     * a request.
     */
    private var currentCategory: String = ""
    // Kept in the arguments, so a fragment the system re-creates still has its category.
    private val category: IngredientCategoryResponse?
        get() = arguments?.getSerializable(ARG_CATEGORY) as? IngredientCategoryResponse
    /**
     * The load-more listener only ever increments this value, so the first load-more asks for page
     * 2.
     */
    private var page = 1
    // Page size
    private var pageSize = 10
    // Initialize a lazy adapter for managing RecyclerView items.
    private val adapter: IngredientStoreAdapter by lazy {
        IngredientStoreAdapter()
    }

    companion object {
        private const val ARG_CATEGORY = "category"

        // Factory method to create and return a new instance of this fragment.

        fun newInstance(data: IngredientCategoryResponse): IngredientStoreSecondFragment {
            val fragment = IngredientStoreSecondFragment()
            fragment.setCategory(data)
            return fragment
        }

    }

    // Method to set up listeners for the adapter and RefreshLayout.
    private fun setupListeners() {
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(requireActivity()))
        // Execute on load more
        binding.refreshLayout.setOnLoadMoreListener {
            // Delay the subsequent update by 2 second
            binding.refreshLayout.finishLoadMore(2000)
            // Load the next page
            page++
            if (currentCategory != "") {
                // The results come back through the flow collected in initView, not from this
                // call.
                loadProducts(currentCategory, page, pageSize)
            }
        }

        adapter.setOnItemClickListener {
            lifecycleScope.launch {
                val barcodeGenerator = QrCodeRenderer()
                barcodeGenerator.content = it.code.toString()
                // If renderBarcode returns null, the tap does nothing further.
                val myBitmap: Bitmap? = barcodeGenerator.renderBarcode(BarcodeFormat.EAN_13)
                if (myBitmap != null) {
                    // Decodes the bitmap that was just drawn, so ScanBarcodeManager receives a
                    // Barcode object and not the raw code string.
                    ImageAnalyzer.detectImageQR(myBitmap) { barcode: Barcode? ->
                        if (barcode != null) {
                            // The detector callback runs outside the earlier coroutine, so a new
                            // coroutine is started in the fragment's lifecycleScope.
                            lifecycleScope.launch {
                                ScanBarcodeManager.fromNutriShop(barcode)
                                // Only a barcode whose valueType equals 5 opens the result screen.
                                // activity?.let skips this step when the fragment is detached.
                                if (barcode.valueType == 5) {
                                    activity?.let {
                                        NutriShopAnalytics.logAction("30_cli_into_result")
                                        ScanProductActivity.start(it)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Besides stopping the animation, this makes the list container visible again.
     */
    private fun hideLoading(){
        binding.refreshLayout.visibility = View.VISIBLE
        binding.loadingView.cancelAnimation()
        binding.loadingView.visibility = View.GONE
    }

    private fun showLoading(){
        binding.loadingView.visibility = View.VISIBLE
        binding.loadingView.playAnimation()
    }

    // Method to initialize RecyclerView and observe the loaded products.
    override fun initView(savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter

        // Collection lasts for the lifetime of lifecycleScope. Each emission hides the loading
        // view, and a null emission adds nothing. A non-null list is saved under currentCategory
        // and appended with addItems, so the pages add up. onResume instead replaces the adapter's
        // contents with setItems.
        lifecycleScope.launch {
            viewModel.getProducts()
                .collect { orderStatus ->
                    hideLoading()
                    binding.refreshLayout.visibility = View.VISIBLE
                    orderStatus?.let {
                        ProductCatalog.addProducts(currentCategory, it)
                        adapter.addItems(it.toMutableList())
                    }
                }
        }

        setupListeners()
    }


    override fun onResume() {
        super.onResume()
        // The category is read again on every resume, so it always reflects the current arguments.
        currentCategory = category?.categoryName ?: ""
        val products = ProductCatalog.getProducts(currentCategory)
        // Products already in the catalog replace the adapter contents, so no request is sent and
        // returning to the fragment adds no duplicates.
        if (products.isNotEmpty()) {
            hideLoading()
            adapter.setItems(products)
        }else{
            showLoading()
            // Load products of the current category
            if (currentCategory != "") {
                loadProducts(currentCategory, page, pageSize)
            }
        }
    }



    // Method to load products with given parameters.
    private fun loadProducts(category: String, page: Int, pageSize: Int) {
        // Returns nothing. The view model publishes the page through getProducts, which initView
        // collects.
        viewModel.getIngredientCategoryProductList(category, page, pageSize)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHotProductSecondBinding {
        return FragmentHotProductSecondBinding.inflate(inflater, container, false)
    }

    fun setCategory(data: IngredientCategoryResponse){
        // Replaces any existing arguments with a new Bundle that holds only the category.
        arguments = Bundle().apply { putSerializable(ARG_CATEGORY, data) }
    }

}
