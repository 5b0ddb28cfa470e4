/*
 * Shows the product lookup result for a scanned barcode: price comparison entries, overview and
 * extra-info lists, a price-history trend that may be locked, and similar-product recommendations.
 * The host supplies data through updateProductInfo, which only stores it, or showProductInfo,
 * which stores and renders it. When the view is created, initView attaches adapters and listeners,
 * then initData renders the stored productInfo and starts collecting the view model's
 * recommendation flow. renderProduct picks between the full product layout and showNoResult by
 * whether the other-product title is present, and a null response shows the retry placeholder. The
 * shared pageName field is read by every ScanResultAnalytics event, so events after a no-result
 * render carry "product_no_result".
 */
package com.easy.scan.wallet.ui.fragment.qrcode

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.BarUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.ScanApplication
import com.easy.scan.wallet.bean.PriceInfo
import com.easy.scan.wallet.bean.ProductMoreInfo
import com.easy.scan.wallet.bean.ProductOverviewInfo
import com.easy.scan.wallet.data.response.NewProductInfoResponseV2
import com.easy.scan.wallet.data.response.getPrice
import com.easy.scan.wallet.help.BarcodeTypeLabels
import com.easy.scan.wallet.help.EntranceAds
import com.easy.scan.wallet.manager.ScanBarcodeManager
import com.easy.scan.wallet.subscription.VipInfoManager
import com.easy.scan.wallet.ui.activity.ExportActivity
import com.easy.scan.wallet.ui.activity.IngredientStoreActivity
import com.easy.scan.wallet.ui.activity.MainActivity
import com.easy.scan.wallet.ui.activity.ProductFeedbackActivity
import com.easy.scan.wallet.ui.activity.ScanProductActivity
import com.easy.scan.wallet.ui.activity.ScanQRCodeActivity
import com.easy.scan.wallet.ui.activity.ShowQRCodeActivity
import com.easy.scan.wallet.ui.activity.createcode.GenerateCodeActivity
import com.easy.scan.wallet.ui.adapter.PriceListAdapter
import com.easy.scan.wallet.ui.adapter.ProductMoreInfoAdapter
import com.easy.scan.wallet.ui.adapter.ProductOverviewAdapter
import com.easy.scan.wallet.ui.adapter.RecommendProductListAdapter
import com.easy.scan.wallet.ui.dialog.LoadingDialog
import com.easy.scan.wallet.ui.fragment.BaseFragment
import com.easy.scan.wallet.util.TitleLocalizer
import com.easy.scan.wallet.util.setPressScaleEffect
import com.easy.scan.wallet.viewmodel.ScanResultViewModel
import com.easy.scan.wallet.widget.RemindToast
import com.easy.scan.wallet.helper.LinkOpener
import com.easy.scan.wallet.helper.BarcodeLogger
import com.easy.scan.wallet.ad.AdShower
import com.easy.scan.wallet.helper.ImgSaveHelper
import adjective.ProductCatalog
import pelsator.HistoryPriceAnalytics
import pelsator.ScanResultAnalytics
import outroot.AdLauncher
import quina.FragmentNewScanProductBinding
import emplace.RewardAdCallback
import com.easy.scan.wallet.util.isFastClick
import com.easy.scan.wallet.util.showSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewScanProductFragment : BaseFragment<FragmentNewScanProductBinding>() {

    /**
     * Scoped to the host activity, so barcode, history and recommendFlow are shared with other
     * fragments of that activity rather than owned here.
     */
    private val viewModel: ScanResultViewModel by activityViewModels()

    /**
     * Holds either "product" or "product_no_result"; renderProduct and showNoResult switch it, and
     * every later analytics event and BarcodeLogger record reads the current value.
     */
    private var pageName = "product"

    /**
     * The lazy adapters belong to the fragment instance, not its view, so they outlive view
     * recreation; showNoResult reads priceAdapter.itemCount and depends on renderProduct having
     * updated it first.
     */
    private val priceAdapter by lazy { PriceListAdapter() }
    private val overviewAdapter by lazy { ProductOverviewAdapter() }
    private val moreInfoAdapter by lazy { ProductMoreInfoAdapter() }
    private val recommendAdapter by lazy { RecommendProductListAdapter() }

    /**
     * Null means nothing has been loaded or the lookup returned nothing; export refuses to run
     * while it is null.
     */
    private var productInfo: NewProductInfoResponseV2? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentNewScanProductBinding {
        return FragmentNewScanProductBinding.inflate(inflater, container, false)
    }

    /**
     * Touches no views, so it can be called before the view exists; initData renders whatever
     * value is stored here when the view is created.
     */
    fun updateProductInfo(productInfo: NewProductInfoResponseV2?) {
        this.productInfo = productInfo
    }

    /**
     * Skips rendering once the fragment is no longer added or is detached, and runCatching drops
     * any exception thrown while rendering, leaving the views as they were.
     */
    fun showProductInfo(productInfo: NewProductInfoResponseV2?) {
        if (!isAdded || isDetached) return
        this.productInfo = productInfo
        runCatching {
            if (productInfo != null) renderProduct(productInfo) else showPlaceholder()
        }
    }

    /**
     * initView must run first so the adapters are attached to their RecyclerViews before initData
     * renders data into them.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initData() {
        // Without a barcode in ScanBarcodeManager nothing is rendered and the recommendation flow
        // is never collected, so the layout keeps its default state.
        val barcode = ScanBarcodeManager.barcode ?: return
        viewModel.setBarcode(barcode, ScanBarcodeManager.historyEntity)

        viewModel.history?.let { entity ->
            binding.productImage.loadImage("", entity.snapshotPath)
        }

        // The label and raw value are joined with ", "; a null rawValue leaves the label followed
        // by ", " and nothing else.
        binding.productBarcode.text = BarcodeTypeLabels.label(barcode.format) + ", " + (barcode.rawValue ?: "")

        // Copied to a local because productInfo is a mutable property and cannot be smart-cast to
        // non-null.
        val info = productInfo
        if (info != null) renderProduct(info) else showPlaceholder()

        // 相似商品流
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in viewLifecycleOwner's scope, so collection stops when the view is
            // destroyed; a null emission hides the whole recommendation section.
            viewModel.recommendFlow.collect { rec ->
                if (rec != null) {
                    binding.recommendListLayout.visibility = View.VISIBLE
                    recommendAdapter.setData(rec.recommendProduct)
                } else {
                    binding.recommendListLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The price list is built before the branch on purpose: showNoResult decides price visibility
     * from priceAdapter.itemCount, which is only current after updatePrices below.
     */
    private fun renderProduct(productInfo: NewProductInfoResponseV2) {
        val priceList = ArrayList<PriceInfo>()
        // A null priceCheck gives an empty list and hides the price section; null fields of an
        // entry become empty strings, and an empty url is later replaced by a search link on
        // click.
        productInfo.priceCheck?.forEach {
            priceList.add(
                PriceInfo(
                    it.platform ?: "",
                    it.title ?: "",
                    it.url ?: "",
                    it.getPrice(),
                    it.icon ?: ""
                )
            )
        }
        priceAdapter.updatePrices(priceList)
        binding.priceCheckLayout.visibility = if (priceList.isNotEmpty()) View.VISIBLE else View.GONE

        // Order matters here: showNoResult switches pageName to "product_no_result" before
        // reportPageShow, so the page-show event and result report carry that name. The other
        // branch resets pageName to "product" before reporting.
        if (productInfo.otherProduct?.title.isNullOrEmpty()) {
            showNoResult()
            reportPageShow()
        } else {
            pageName = "product"
            reportPageShow()
            binding.actionLayout.root.visibility = View.VISIBLE
            binding.emptyViewLayout.visibility = View.GONE
            binding.retryViewLayout.visibility = View.GONE

            // An empty or null image url shows the bundled product icon instead of leaving the
            // previous image.
            val imageUrl = productInfo.otherProduct?.imageUrl
            if (imageUrl.isNullOrEmpty()) {
                binding.productImage.setImage(R.mipmap.scan_ic_product)
            } else {
                binding.productImage.loadImage("", imageUrl)
            }

            // 大标题 = 产品名
            binding.productTitle.text = productInfo.otherProduct?.title ?: ""
            // 摘要行 = 品牌（有才显示）
            val brand = productInfo.otherProduct?.brand ?: ""
            binding.productBrand.text = brand
            binding.productBrand.visibility = if (brand.isNotEmpty()) View.VISIBLE else View.GONE

            // Each extData entry becomes one overview row in the map's iteration order; an empty
            // or null map hides the overview list.
            val productOverviewInfoList = ArrayList<ProductOverviewInfo>()
            val extData = productInfo.otherProduct?.extData
            extData?.forEach {
                productOverviewInfoList.add(ProductOverviewInfo(it.key, it.value))
            }
            overviewAdapter.submitList(productOverviewInfoList)
            binding.overviewRecyclerView.visibility = if (productOverviewInfoList.isNotEmpty()) View.VISIBLE else View.GONE

            val productMoreInfoList = ArrayList<ProductMoreInfo>()
            // Dynamic fields take precedence, and the description becomes the single row only when
            // there are no dynamic fields; with neither, the list is empty, and unlike the
            // overview list its visibility is not changed here.
            if (productInfo.otherProduct?.dynamicFields.isNullOrEmpty()) {
                val desc = productInfo.otherProduct?.description
                if (!desc.isNullOrEmpty()) {
                    productMoreInfoList.add(
                        ProductMoreInfo(
                            getString(R.string.product_description),
                            productInfo.otherProduct?.description ?: ""
                        )
                    )
                }
            } else {
                productInfo.otherProduct?.dynamicFields?.forEach {
                    // Titles are localized with the RecyclerView's context, while content is shown
                    // as received.
                    productMoreInfoList.add(ProductMoreInfo(TitleLocalizer.localizedTitle(binding.moreInfoRecycler.context, it.title), it.content))
                }
            }
            moreInfoAdapter.submitList(productMoreInfoList)

            val priceHistory = productInfo.priceHistory
            // The trend appears only when there is price history. Non-VIP users see it locked.
            // Tapping unlock shows the ad directly when a rewarded ad is ready, and otherwise
            // goes through loadRewardAd.
            if (!priceHistory.isNullOrEmpty()) {
                HistoryPriceAnalytics.logAction("10_history_price_show")
                binding.historyPriceLayout.setHistoryPriceData(priceHistory)
                // VIP status is read only at render time; afterwards the trend is unlocked only by
                // another render or by onUnlockSuccess.
                if (VipInfoManager.instance().isVipActive()) {
                    binding.historyPriceLayout.unlock()
                } else {
                    binding.historyPriceLayout.showLock()
                    // The listener is set on each render without VIP, so a later render replaces
                    // it rather than adding a second one.
                    binding.historyPriceLayout.setUnlockListener {
                        HistoryPriceAnalytics.logAction("20_cli_unlock")
                        if (AdLauncher.isRewardAdAvailable(ScanApplication.application)) {
                            showUnlockAd()
                        } else {
                            loadRewardAd()
                        }
                    }
                }
            }
        }
    }

    private fun initView() {
        // Pushes the back button below the status bar by adding a top margin equal to the status
        // bar height.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.backButton)
        binding.backButton.setOnClickListener {
            onBackToScanClick()
        }

        binding.actionLayout.codeButton.setOnClickListener {
            onShowQrCodeClick(it)
        }
        binding.actionLayout.exportButton.setOnClickListener {
            onExportClick(it)
        }
        binding.submitFormButton.setPressScaleEffect()
        binding.submitFormButton.setOnClickListener {
            onSubmitFeedback(it)
        }

        binding.retryButton.setPressScaleEffect()
        binding.retryButton.setOnClickListener { onRetryClick(it) }

        // A price entry with an empty url falls back to a search built from the barcode content
        // for the known types. For example, type "Amazon" with url "" opens
        // ProductCatalog.amazonUrl(content). Other types keep the empty url.
        priceAdapter.setOnItemClickListener {
            // The barcode comes from viewModel.setBarcode in initData; when it is null the search
            // fallback gets an empty query.
            val barcode = viewModel.barcode
            val content = barcode?.rawValue ?: ""
            // The click event is logged before the activity check, so it is recorded even if the
            // fragment has lost its activity.
            ScanResultAnalytics.logScanResult("20_cli_check_price", pageName)
            val activity = activity ?: return@setOnItemClickListener
            var url = it.url
            var type = it.type
            // A non-empty url is opened as given; an empty url with a type outside the four listed
            // is passed on still empty.
            if (url.isEmpty()) {
                when (it.type) {
                    "Walmart" -> {
                        url = ProductCatalog.walmartSearchUrl(content)
                        type = "Walmart"
                    }

                    "Ebay" -> {
                        url = ProductCatalog.ebaySearchUrl(content)
                        type = "Ebay"
                    }

                    "Amazon" -> {
                        url = ProductCatalog.amazonUrl(content)
                        type = "Amazon"
                    }

                    "Google" -> {
                        url = "https://www.google.com/search?q=$content"
                        type = "Google"
                    }
                }
            }
            LinkOpener.openInAppBrowser(activity, url, type)
        }

        // The product passed back by handlerRecommendProduct is ignored; the callback only opens
        // ScanQRCodeActivity when an activity is still attached.
        recommendAdapter.setOnItemClickListener { product ->
            ScanResultAnalytics.logScanResult("23_cli_similar_item", pageName)
            viewModel.handlerRecommendProduct(product) { _ ->
                activity?.let { ScanQRCodeActivity.start(it) }
            }
        }

        binding.priceRecyclerView.adapter = priceAdapter
        binding.recommendRecycler.adapter = recommendAdapter
        binding.overviewRecyclerView.adapter = overviewAdapter
        binding.moreInfoRecycler.adapter = moreInfoAdapter
        initButtons()
    }

    /**
     * All four bottom buttons get the press-scale effect and route to handlers that act only
     * inside ScanProductActivity.
     */
    private fun initButtons() {
        val btns = binding.operateActionLayout
        btns.scanItemButton.setPressScaleEffect()
        btns.countButton.setPressScaleEffect()
        btns.createButton.setPressScaleEffect()
        btns.ingredientButton.setPressScaleEffect()
        btns.scanItemButton.setOnClickListener { onScanModeClick() }
        btns.countButton.setOnClickListener { onCountModeClick() }
        btns.createButton.setOnClickListener { onCreateCodeClick() }
        btns.ingredientButton.setOnClickListener { onIngredientClick() }
    }

    /**
     * In any other host activity the click does nothing. scan_mode 1 selects object scanning here,
     * while onCountModeClick sends 2.
     */
    private fun onScanModeClick() {
        val activity = activity
        if (activity is ScanProductActivity) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("scan_mode", 1)
            // With CLEAR_TOP plus SINGLE_TOP, an existing MainActivity in the task is brought
            // forward and receives the intent through onNewIntent instead of being recreated.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            activity.startActivity(intent)
            // The next screen is started first, then the host shows the scene's ad and finishes,
            // so the result screen does not stay on the back stack.
            activity.showAdAndFinish("ad_scenes_result_enter_object")
        }
    }

    private fun onCountModeClick() {
        val activity = activity
        if (activity is ScanProductActivity) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("scan_mode", 2)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            activity.startActivity(intent)
            activity.showAdAndFinish("ad_scenes_result_enter_count")
        }
    }

    /**
     * Works like the mode buttons but opens code generation and tags the launch with the
     * "result_enter_create" entrance.
     */
    private fun onCreateCodeClick() {
        val activity = activity
        if (activity is ScanProductActivity) {
            val intent = Intent(context, GenerateCodeActivity::class.java)
            intent.putExtra("entrance", "result_enter_create")
            activity.startActivity(intent)
            activity.showAdAndFinish("ad_scenes_result_enter_create")
        }
    }

    /**
     * Opens the ingredient screen with its own entrance tag and ad scene, and does nothing outside
     * ScanProductActivity.
     */
    private fun onIngredientClick() {
        val activity = activity
        if (activity is ScanProductActivity) {
            val intent = Intent(context, IngredientStoreActivity::class.java)
            intent.putExtra("entrance", "result_enter_ingredient")
            activity.startActivity(intent)
            activity.showAdAndFinish("ad_scenes_result_enter_nutri")
        }
    }

    /**
     * The entrance ad is shown with the activity before finish is called, so finishing does not
     * happen before the ad request starts.
     */
    private fun onBackToScanClick() {
        activity?.let { EntranceAds.showEntranceAd(ScanBarcodeManager.entrance, it) }
        activity?.finish()
    }

    /**
     * isFastClick drops rapid repeat taps so only one feedback screen opens.
     */
    private fun onSubmitFeedback(v: View) {
        if (v.isFastClick()) return
        activity?.let { activity ->
            val intent = Intent(activity, ProductFeedbackActivity::class.java)
            // Missing barcode or snapshot values are sent as empty strings rather than left out.
            intent.putExtra("barcode", viewModel.barcode?.rawValue ?: "")
            val entity = viewModel.history
            intent.putExtra("codeSnapPath", entity?.snapshotPath ?: "")
            startActivity(intent)
        }
    }

    /**
     * Retries with the barcode held by ScanBarcodeManager; this fragment does not observe the
     * result, so new data arrives only through showProductInfo.
     */
    private fun onRetryClick(v: View) {
        if (v.isFastClick()) return
        val barcode = ScanBarcodeManager.barcode ?: return
        viewModel.requestBookInfo(barcode.rawValue ?: "", barcode.format.toString(), barcode.valueType)
    }

    /**
     * Each tap logs two separate events under the current pageName before opening the code screen.
     */
    private fun onShowQrCodeClick(v: View) {
        if (v.isFastClick()) return
        ScanResultAnalytics.logScanResult("21_cli_code", pageName)
        ScanResultAnalytics.logScanResult("50_digital_code", pageName)
        activity?.let { ShowQRCodeActivity.start(it) }
    }

    /**
     * Export needs loaded product data; without it only the failure toast is shown and nothing is
     * logged.
     */
    private fun onExportClick(v: View) {
        if (v.isFastClick()) return
        if (productInfo == null) {
            RemindToast.show2(getString(R.string.download_information_fail))
            return
        }
        ScanResultAnalytics.logScanResult("22_cli_export", pageName)
        exportProductImage()
    }

    /**
     * Before layout the view's size is 0, so the capture waits for the next global layout; the
     * listener removes itself first so the save runs only once.
     */
    private fun exportProductImage() {
        if (binding.productBackground.width > 0 && binding.productBackground.height > 0) {
            saveProductImage(binding.productBackground.width, binding.productBackground.height)
        } else {
            binding.productBackground.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.productBackground.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    saveProductImage(binding.productBackground.width, binding.productBackground.height)
                }
            })
        }
    }

    /**
     * The product info is captured before launching, so the exported data matches the moment of
     * the tap. The image is taken from scrollView at the size of productBackground.
     */
    private fun saveProductImage(width: Int, height: Int) {
        val productInfo = productInfo ?: return
        lifecycleScope.launch {
            val bitmap = ImgSaveHelper.saveImg(width, height, binding.scrollView)
            withContext(Dispatchers.Main) {
                // The bitmap is handed over through a static setter before ExportActivity starts,
                // so it must be set before start is called.
                ExportActivity.setBitmap(bitmap)
                activity?.let { ExportActivity.start(it, "product", productInfo) }
            }
        }
    }

    /**
     * Starts preloading the unlock ad, shows a loading dialog, waits, then tries again;
     * runCatching covers only the setup, not exceptions thrown inside the launched coroutine.
     */
    private fun loadRewardAd() {
        runCatching {
            AdLauncher.preload(ScanApplication.application, "ad_scenes_unlock_history_price")
            val loadingDialog = LoadingDialog.newInstance()
            loadingDialog.showSafely(childFragmentManager)
            lifecycleScope.launch {
                // A fixed 3000 ms wait, not a readiness check: an ad that loads after one second
                // is still shown only after the full three seconds.
                delay(3000)
                loadingDialog.dismissAllowingStateLoss()
                if (AdLauncher.isRewardAdAvailable(ScanApplication.application)) {
                    showUnlockAd()
                } else {
                    val activity = activity
                    if (activity != null && AdLauncher.isRewardAdAvailable(ScanApplication.application)) {
                        AdLauncher.show(activity, "ad_scenes_unlock_history_price", object : RewardAdCallback() {
                            override fun onAdShown(unitId: String?, adProvider: String?, scene: String?) {
                            }

                            // Only the reward callback unlocks the trend; shown and closed events
                            // are ignored.
                            override fun onRewarded(unitId: String?, scene: String?, adProvider: String?) {
                                onUnlockSuccess()
                            }

                            override fun onAdClosed(unitId: String?, adProvider: String?, scene: String?) {
                            }
                        })
                    } else {
                        // When no ad can be shown after the wait, the missing-ad event is logged
                        // and the user sees a toast without an icon.
                        HistoryPriceAnalytics.logAction("40_no_ads")
                        RemindToast.show2(getString(R.string.reward_ad_no_available), showIcon = false)
                    }
                }
            }
        }
    }

    /**
     * Unlocks only when the callback reports a reward; closing the ad early shows the reward tip
     * toast instead.
     */
    private fun showUnlockAd() {
        val activity = activity ?: return
        AdShower.show(activity, "ad_scenes_unlock_history_price", {}) { rewarded ->
            if (rewarded) { onUnlockSuccess() } else { RemindToast.show2(getString(R.string.reward_ad_tip), showIcon = false) }
        }
    }

    /**
     * The unlock applies to the current view only; nothing here stores it, so a new render without
     * VIP shows the lock again.
     */
    private fun onUnlockSuccess() {
        HistoryPriceAnalytics.logAction("30_unlock_success")
        binding.historyPriceLayout.unlock()
    }

    /**
     * The page-show event is always logged; BarcodeLogger.record runs only for the five listed
     * entrances and only when a barcode is set.
     */
    private fun reportPageShow() {
        ScanResultAnalytics.logScanResult("10_page_show", pageName)
        val barcode = viewModel.barcode
        when (ScanBarcodeManager.entrance) {
            ScanBarcodeManager.ENTRANCE.INPUT_BARCODE,
            ScanBarcodeManager.ENTRANCE.SCAN,
            ScanBarcodeManager.ENTRANCE.ALBUM,
            ScanBarcodeManager.ENTRANCE.BATCH_SCAN,
            ScanBarcodeManager.ENTRANCE.SCAN_DEMO -> {
                if (barcode != null) BarcodeLogger.record(barcode, pageName)
            }

            else -> {}
        }
    }

    /**
     * The price section stays visible when renderProduct already added entries; for example, two
     * price entries with no product title still show the prices above the empty view.
     */
    private fun showNoResult() {
        pageName = "product_no_result"
        if (priceAdapter.itemCount > 0) binding.priceCheckLayout.visibility = View.VISIBLE
        else binding.priceCheckLayout.visibility = View.GONE
        binding.productImage.setImage(R.mipmap.scan_ic_product)
        binding.emptyViewLayout.visibility = View.VISIBLE
        binding.retryViewLayout.visibility = View.GONE
        binding.actionLayout.root.visibility = View.GONE
    }

    /**
     * The placeholder shows the retry view and hides both the empty view and the action bar.
     */
    private fun showPlaceholder() {
        // Unlike showNoResult, this neither changes pageName nor reports a page show, so a null
        // response logs no page event.
        binding.emptyViewLayout.visibility = View.GONE
        binding.actionLayout.root.visibility = View.GONE
        binding.productImage.setImage(R.mipmap.scan_ic_product)
        binding.retryViewLayout.visibility = View.VISIBLE
    }
}
