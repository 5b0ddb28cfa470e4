/*
 * initView reads everything from the current scan held by ScanBarcodeManager, hands it to the view
 * model and starts collecting productInfoFlow before it fires the first request, so every reply
 * lands in showBook. The first request and the retry button share requestBook, which turns the
 * loading overlay on and hides both state views. showBook turns the overlay off and picks one
 * state: retry for a failed request, empty when no book came back, or the filled scroll view. Both
 * the back arrow and the system back gesture pass through the dispatcher callback, so either one
 * shows the entrance's exit ad before the screen finishes.
 */
package com.easy.scan.wallet.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.Glide
import adjective.ProductCatalog
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.bean.PriceInfo
import com.easy.scan.wallet.bean.ProductMoreInfo
import com.easy.scan.wallet.data.response.NewProductInfoResponseV2
import com.easy.scan.wallet.data.response.getPrice
import com.easy.scan.wallet.help.BarcodeTypeLabels
import com.easy.scan.wallet.help.EntranceAds
import com.easy.scan.wallet.helper.LinkOpener
import com.easy.scan.wallet.manager.ScanBarcodeManager
import com.easy.scan.wallet.ui.adapter.PriceListAdapter
import com.easy.scan.wallet.ui.adapter.ProductMoreInfoAdapter
import com.easy.scan.wallet.util.TitleLocalizer
import com.easy.scan.wallet.viewmodel.ScanResultViewModel
import kotlinx.coroutines.launch
import quina.ActivityScanBookBinding

/**
 * Result screen of a book code (ML Kit value type 3, ISBN): asks the product service for the book
 * (ScanResultViewModel.requestBookInfo, which also answers from the record's cached reply) and
 * shows its cover, title, author and language, its description and details (the product screen's
 * "more info" rows) and its shop links (the product screen's price rows, opened in the in-app
 * browser). A failed request offers a retry.
 */
class ScanBookActivity : BaseActivity<ActivityScanBookBinding>() {

    private val viewModel: ScanResultViewModel by viewModels()
    private val moreInfoAdapter by lazy { ProductMoreInfoAdapter() }
    private val priceAdapter by lazy { PriceListAdapter() }

    override fun inflateBinding(): ActivityScanBookBinding {
        return ActivityScanBookBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.addMarginTopEqualStatusBarHeight(binding.bookIvBack)
        binding.bookIvBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // The callback replaces the default back handling, so finish() must be called here or the
        // screen would never close on back.
        onBackPressedDispatcher.addCallback(this) {
            EntranceAds.showExitAd(ScanBarcodeManager.entrance, this@ScanBookActivity)
            finish()
        }
        // With no current barcode the screen closes and initView returns before any request or
        // listener is set up.
        val barcode = ScanBarcodeManager.barcode ?: run {
            finish()
            return
        }
        // This must run before requestBook, which reads viewModel.barcode and sends nothing while
        // it is null.
        viewModel.setBarcode(barcode, ScanBarcodeManager.historyEntity)
        viewModel.setSource(ScanBarcodeManager.entrance)
        binding.bookTvCode.text =
            BarcodeTypeLabels.label(barcode.format) + ", " + barcode.rawValue.orEmpty()

        // Each value the flow emits goes to showBook, including null for a failed request.
        lifecycleScope.launch {
            viewModel.productInfoFlow.collect { showBook(it) }
        }
        binding.moreInfoRecycler.adapter = moreInfoAdapter
        binding.priceRecyclerView.adapter = priceAdapter
        // As on the product screen: an entry without a url searches the shop for the code.
        priceAdapter.setOnItemClickListener {
            val content = barcode.rawValue.orEmpty()
            // Only an empty url is replaced: an "Ebay" row with url "" and code "9780140449136"
            // opens ProductCatalog.ebaySearchUrl("9780140449136"), while an unknown type keeps its
            // empty url.
            val url = it.url.ifEmpty {
                when (it.type) {
                    "Walmart" -> ProductCatalog.walmartSearchUrl(content)
                    "Ebay" -> ProductCatalog.ebaySearchUrl(content)
                    "Amazon" -> ProductCatalog.amazonUrl(content)
                    "Google" -> "https://www.google.com/search?q=$content"
                    else -> it.url
                }
            }
            LinkOpener.openInAppBrowser(this, url, it.type)
        }
        binding.retryButton.setOnClickListener { requestBook() }
        requestBook()
    }

    /**
     * Both state views are hidden here so that an earlier failure or empty result does not stay
     * under the loading overlay during a retry.
     */
    private fun requestBook() {
        val barcode = viewModel.barcode ?: return
        showLoading(true)
        binding.llRetryView.visibility = View.GONE
        binding.llEmptyView.visibility = View.GONE
        viewModel.requestBookInfo(barcode.rawValue.orEmpty(), "book", barcode.valueType)
    }

    /**
     * Every reply turns the overlay off first, so the loading view never stays up whatever the
     * outcome.
     */
    private fun showBook(info: NewProductInfoResponseV2?) {
        showLoading(false)
        // null is the failed request.
        if (info == null) {
            binding.llRetryView.visibility = View.VISIBLE
            return
        }
        val book = info.googleBook
        if (book == null) {
            binding.llEmptyView.visibility = View.VISIBLE
            return
        }
        binding.scrollView.visibility = View.VISIBLE
        binding.bookTvTitle.text = book.title.orEmpty()
        binding.bookTvAuthor.text = book.author.orEmpty()
        binding.bookTvLanguage.text = book.language.orEmpty()
        binding.bookAuthorName.text = book.author.orEmpty()
        // Both author texts get "" when there is no author, and the background that holds them is
        // hidden.
        binding.bookAuthorBg.visibility =
            if (book.author.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A book without a cover borrows the other product's image, as the history record does.
        val cover = book.imageUrl?.takeIf { it.isNotEmpty() } ?: info.otherProduct?.imageUrl
        if (!cover.isNullOrEmpty()) {
            binding.bookIvPic.loadImage(uri = cover)
        }
        val moreInfo = ArrayList<ProductMoreInfo>()
        if (!book.description.isNullOrEmpty()) {
            moreInfo.add(ProductMoreInfo(getString(R.string.product_description), book.description.orEmpty()))
        }
        book.dynamicFields?.forEach {
            moreInfo.add(ProductMoreInfo(TitleLocalizer.localizedTitle(this, it.title), it.content))
        }
        moreInfoAdapter.submitList(moreInfo)
        // Null shop fields become "", so every PriceInfo gets non-null strings, and the price
        // section is hidden when no row is left.
        val prices = info.priceCheck.orEmpty().map {
            PriceInfo(it.platform ?: "", it.title ?: "", it.url ?: "", it.getPrice(), it.icon ?: "")
        }
        priceAdapter.updatePrices(prices.toMutableList())
        binding.bookPriceCheckBg.visibility = if (prices.isEmpty()) View.GONE else View.VISIBLE
        if (!book.authorImage.isNullOrEmpty()) {
            Glide.with(binding.bookIvAuthorPic).load(book.authorImage).into(binding.bookIvAuthorPic)
        }
    }

    /**
     * The animation only plays while the overlay is visible, so a hidden overlay never keeps
     * animating.
     */
    private fun showLoading(show: Boolean) {
        binding.llLoading.visibility = if (show) View.VISIBLE else View.GONE
        if (show) binding.lottie.playAnimation() else binding.lottie.cancelAnimation()
    }

    companion object {
        /**
         * No extras are passed; the current scan in ScanBarcodeManager must be set before this is
         * called.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ScanBookActivity::class.java))
        }
    }
}
