/*
 * Shows a scanned food product's result page: image, title, brand, barcode, nutrition scores, a
 * price-comparison list, a price-history section and recommended products, read from the
 * activity-shared ScanResultViewModel and the productInfo property. initView runs first; it stops
 * early if the view model has no barcode, then wires listeners and adapters and calls
 * bindProductInfo, which fills prices and price history and hands the nutrition part to
 * bindFoodEntity. Price history stays locked unless VIP is active, and unlocking goes through a
 * reward ad, either at once or after a preload wait in loadRewardAd, with any reward ending in
 * showUnlockedPrice. Export turns the scroll content into a bitmap for ExportActivity, and each
 * quick action starts another screen before the host ScanProductActivity shows an ad and finishes.
 */
package com.easy.scan.wallet.ui.fragment.qrcode

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.BarUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.ScanApplication
import com.easy.scan.wallet.data.response.NewProductInfoResponseV2
import com.easy.scan.wallet.data.response.OpenFoodEntity
import com.easy.scan.wallet.data.response.ProductInfo
import com.easy.scan.wallet.data.response.getPrice
import com.easy.scan.wallet.help.BarcodeTypeLabels
import com.easy.scan.wallet.help.EntranceAds
import com.easy.scan.wallet.helper.LinkOpener
import com.easy.scan.wallet.helper.ImgSaveHelper
import com.easy.scan.wallet.helper.BarcodeLogger
import com.easy.scan.wallet.manager.ScanBarcodeManager
import com.easy.scan.wallet.subscription.VipInfoManager
import com.easy.scan.wallet.ad.AdShower
import com.easy.scan.wallet.ui.activity.ExportActivity
import com.easy.scan.wallet.ui.activity.createcode.GenerateCodeActivity
import com.easy.scan.wallet.ui.activity.IngredientStoreActivity
import com.easy.scan.wallet.ui.activity.MainActivity
import com.easy.scan.wallet.ui.activity.ScanProductActivity
import com.easy.scan.wallet.ui.activity.ScanQRCodeActivity
import com.easy.scan.wallet.ui.activity.ShowQRCodeActivity
import com.easy.scan.wallet.ui.adapter.FoodAdapter
import com.easy.scan.wallet.ui.adapter.ItemFoodPriceAdapter
import com.easy.scan.wallet.ui.adapter.RecommendProductListAdapter
import com.easy.scan.wallet.ui.dialog.LoadingDialog
import com.easy.scan.wallet.ui.fragment.BaseFragment
import com.easy.scan.wallet.util.setPressScaleEffect
import com.easy.scan.wallet.viewmodel.ScanResultViewModel
import com.easy.scan.wallet.widget.RemindToast
import adjective.ProductCatalog
import pelsator.HistoryPriceAnalytics
import pelsator.ScanResultAnalytics
import emplace.RewardAdCallback
import mivoza.Barcode
import outroot.AdLauncher
import quina.ActivityScanFoodBinding
import com.easy.scan.wallet.util.isFastClick
import com.easy.scan.wallet.util.showSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewScanFoodFragment : BaseFragment<ActivityScanFoodBinding>() {
    private var scanBarcode: Barcode? = null

    private val viewModel: ScanResultViewModel by activityViewModels()

    /**
     * bindProductInfo reads this once, so it must be set before initView runs; while it is null
     * the price, nutrition and history parts are skipped and export is refused with a toast.
     */
    var productInfo: NewProductInfoResponseV2? = null

    private val foodAdapter by lazy { FoodAdapter() }

    private val priceAdapter by lazy { ItemFoodPriceAdapter() }

    private val recommendAdapter by lazy { RecommendProductListAdapter() }

    /**
     * Page label passed with every ScanResultAnalytics event and to BarcodeLogger.record.
     */
    private val pageType = "food"


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ActivityScanFoodBinding {
        return ActivityScanFoodBinding.inflate(inflater, container, false)
    }


    /**
     * The history snapshot image is loaded first, so bindFoodEntity can replace it with the
     * product's own image when one exists; the recommendation collector starts even when
     * productInfo is null.
     */
    private fun bindProductInfo() {
        viewModel.history?.let { binding.ivFoodImg.loadImage("food-scan", it.snapshotPath) }
        val info = productInfo
        if (info != null) {
            val priceList = ArrayList<ProductInfo>()
            // Null fields become empty strings; an empty url later makes the price click handler
            // in initView build a search link instead.
            info.priceCheck?.forEach { p ->
                priceList.add(
                    ProductInfo(
                        p.platform ?: "",
                        p.title ?: "",
                        url = p.url ?: "",
                        price = p.getPrice(),
                        icon = p.icon ?: "",
                    ),
                )
            }
            // An empty list leaves llPrice with whatever visibility the layout gives it.
            if (priceList.isNotEmpty()) {
                binding.llPrice.visibility = View.VISIBLE
                priceAdapter.setProducts(priceList)
            }
            bindFoodEntity(viewModel.buildOpenFoodEntity(binding.foodRvRecyclerView.context, info))
            info.priceHistory?.let { history ->
                if (history.isNotEmpty()) {
                    HistoryPriceAnalytics.logAction("10_history_price_show")
                    binding.historyPriceLayout.setHistoryPriceData(history)
                    // VIP status is checked once at bind time; only non-VIP users get the lock and
                    // an unlock listener.
                    if (VipInfoManager.instance().isVipActive()) {
                        binding.historyPriceLayout.unlock()
                    } else {
                        binding.historyPriceLayout.showLock()
                        binding.historyPriceLayout.setUnlockListener {
                            HistoryPriceAnalytics.logAction("20_cli_unlock")
                            // An ad that is ready is shown at once; otherwise loadRewardAd
                            // preloads one, waits and then retries.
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
        // Collection runs in the view's lifecycleScope; every emission updates the section,
        // and null hides it.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.recommendFlow.collect { reco ->
                if (reco != null) {
                    binding.clRecommendList.visibility = View.VISIBLE
                    recommendAdapter.setData(reco.recommendProduct)
                } else {
                    binding.clRecommendList.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Fills the product header and the nutrition tiles; each tile stays hidden unless its value is
     * present.
     */
    private fun bindFoodEntity(entity: OpenFoodEntity) {
        // Only a non-empty URL replaces the snapshot loaded earlier, so a missing image keeps the
        // history snapshot.
        entity.imageUrl?.takeIf { it.isNotEmpty() }?.let {
            binding.ivFoodImg.loadImage("food-cover", it)
        }
        binding.foodTvTitle.text = entity.productName
        entity.brands?.takeIf { it.isNotEmpty() }?.let { brand ->
            binding.foodTvDescribe.visibility = View.VISIBLE
            binding.foodTvDescribe.text = brand
        } ?: run {
            binding.foodTvDescribe.visibility = View.GONE

        }
        // Prefers the scanned barcode, showing the format label, a comma and the raw value; a null
        // raw value leaves a trailing comma and space, and with no barcode the entity's code is
        // shown.
        val barcode = viewModel.barcode
        barcode?.let {
            binding.foodTvBarcode.text =
                "${BarcodeTypeLabels.label(it.format)}, ${it.rawValue ?: ""}"
        } ?: run {
            binding.foodTvBarcode.text = entity.code
        }

        binding.foodOvalView.setStateColor(entity.nutriscoreGrade)
        binding.foodTvNutri.setTextColorWithScore(entity.nutriscoreGrade)
        val nutri = viewModel.getLevelText(binding.foodTvNutri.context, entity.nutriscoreGrade)
        // The level text is wrapped in bold tags and appended to the nutri_score string before
        // HTML parsing.
        val builder =
            Html.fromHtml(getString(R.string.nutri_score) + "<b>" + nutri + "</b>")

        binding.foodTvNutri.text = builder
        binding.foodTvNutri.setTextColorWithScore(entity.nutriscoreGrade)

        // A score of zero counts as missing; a score of 72 renders as "72/100", with the number in
        // its own font color.
        if (entity.foodSCOREValue != 0) {
            binding.foodScoreItem.visibility = View.VISIBLE
            val s =
                "<font color=\"#009980\">" + entity.foodSCOREValue + "</font><font color=\"#000000\">/100"
            binding.foodTvFoodScoreValue.text = Html.fromHtml(s)
        }

        if (entity.calories?.isNotEmpty() == true) {
            binding.caloriesItem.visibility = View.VISIBLE
            binding.foodTvFoodCaloriesValue.visibility = View.VISIBLE
            // The unit is appended with no space, so "250" shows as "250kCal".
            binding.foodTvFoodCaloriesValue.text = entity.calories + "kCal"
        }

        if (entity.nutriscoreGrade?.isNotEmpty() == true) {
            binding.nutirScoreItem.visibility = View.VISIBLE
            binding.foodIvNutrlScore.setImageWithScore(entity.nutriscoreGrade)
        }

        if (entity.novaGroups?.isNotEmpty() == true) {
            binding.novaItem.visibility = View.VISIBLE
            binding.foodIvNova.setImageWithGrade(entity.novaGroups)
        }
        // Items go to the adapter only when the barcode has a raw value, but the adapter is
        // attached to the list either way.
        barcode?.rawValue?.let {
            foodAdapter.setData(
                entity.items, it
            )
        }
        binding.foodRvRecyclerView.adapter = foodAdapter
    }


    /**
     * Each quick-action button gets the press-scale effect and a handler that leaves this screen.
     */
    private fun setupQuickActions() {
        val qa = binding.operateActionLayout
        qa.scanItemButton.setPressScaleEffect()
        qa.countButton.setPressScaleEffect()
        qa.createButton.setPressScaleEffect()
        qa.ingredientButton.setPressScaleEffect()
        qa.scanItemButton.setOnClickListener { onScanItemClick() }
        qa.countButton.setOnClickListener { onCountClick() }
        qa.createButton.setOnClickListener { onCreateClick() }
        qa.ingredientButton.setOnClickListener { onIngredientClick() }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward instead of stacking a new
     * one; scan_mode 1 is passed for it to read. Nothing happens unless the host is a
     * ScanProductActivity.
     */
    private fun onScanItemClick() {
        val act = activity as? ScanProductActivity ?: return
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("scan_mode", 1)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        act.startActivity(intent)
        // Runs after startActivity, so the next screen is already launched when the host shows its
        // ad and finishes.
        act.showAdAndFinish("ad_scenes_result_enter_object")
    }

    private fun onCountClick() {
        val act = activity as? ScanProductActivity ?: return
        val intent = Intent(context, MainActivity::class.java)
        // Same flow as onScanItemClick, but with scan_mode 2 and its own ad scene.
        intent.putExtra("scan_mode", 2)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        act.startActivity(intent)
        act.showAdAndFinish("ad_scenes_result_enter_count")
    }

    private fun onIngredientClick() {
        val act = activity as? ScanProductActivity ?: return
        val intent = Intent(context, IngredientStoreActivity::class.java)
        intent.putExtra("entrance", "result_enter_ingredient")
        act.startActivity(intent)
        act.showAdAndFinish("ad_scenes_result_enter_nutri")
    }

    private fun onCreateClick() {
        val act = activity as? ScanProductActivity ?: return
        val intent = Intent(context, GenerateCodeActivity::class.java)
        intent.putExtra("entrance", "result_enter_create")
        act.startActivity(intent)
        act.showAdAndFinish("ad_scenes_result_enter_create")
    }

    /**
     * Fast repeat taps are dropped; the entrance ad is requested before the activity finishes.
     */
    private fun onBackClick(v: View) {
        if (v.isFastClick()) return
        activity?.let { EntranceAds.showEntranceAd(ScanBarcodeManager.entrance, it) }
        activity?.finish()
    }

    private fun onQrCodeClick(v: View) {
        if (v.isFastClick()) return
        ScanResultAnalytics.logScanResult("21_cli_code", pageType)
        activity?.let { ShowQRCodeActivity.start(it) }
    }

    private fun onExportClick(v: View) {
        if (v.isFastClick()) return
        // Without product data there is nothing to send with the export, so a failure toast is
        // shown instead.
        if (productInfo == null) {
            RemindToast.show2(getString(R.string.download_information_fail))
            return
        }
        ScanResultAnalytics.logScanResult("22_cli_export", pageType)
        captureAndExport()
    }

    /**
     * A container with zero width or height has not been laid out yet, so capture waits for the
     * next global layout.
     */
    private fun captureAndExport() {
        val w = binding.scrollContainer.width
        val h = binding.scrollContainer.height
        if (w > 0 && h > 0) {
            saveImage(w, h)
        } else {
            binding.scrollContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first, so later layout passes don't trigger more
                    // exports.
                    binding.scrollContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    saveImage(binding.scrollContainer.width, binding.scrollContainer.height)
                }
            })
        }
    }

    private fun saveImage(width: Int, height: Int) {
        // productInfo is checked again because the capture may run after a layout pass.
        val info = productInfo ?: return
        lifecycleScope.launch {
            // The capture uses scrollContainer's size but draws scrollView's content.
            val bitmap = ImgSaveHelper.saveImg(width, height, binding.scrollView)
            withContext(Dispatchers.Main) {
                // setBitmap is called before start, so the bitmap is set when ExportActivity is
                // launched with the "food" type and product data.
                ExportActivity.setBitmap(bitmap)
                activity?.let { ExportActivity.start(it, "food", info) }
            }
        }
    }

    /**
     * A reward unlocks the history; a closed ad without reward shows a tip toast, and an
     * unavailable ad does nothing.
     */
    private fun showUnlockAd() {
        val activity = activity ?: return
        AdShower.show(
            activity,
            "ad_scenes_unlock_history_price",
            adNotAvailableCallBack = {},
            adCallBack = { rewarded ->
                if (rewarded) {
                    showUnlockedPrice()
                } else {
                    RemindToast.show2(getString(R.string.reward_ad_tip), longDuration = false)
                }
            })
    }

    private fun loadRewardAd() {
        // runCatching covers only the synchronous preload and dialog calls; the launched coroutine
        // body runs later, outside it.
        runCatching {
            AdLauncher.preload(ScanApplication.application, "ad_scenes_unlock_history_price")
            // The loading dialog covers the fixed wait and is dismissed before any ad decision.
            val dialog = LoadingDialog.newInstance()
            dialog.showSafely(childFragmentManager)
            lifecycleScope.launch {
                // Gives the reward ad time to load before checking availability
                delay(3000)
                dialog.dismissAllowingStateLoss()
                // If the wait made the unlock available, the AdShower path is used and
                // AdLauncher is skipped.
                if (AdLauncher.isRewardAdAvailable(ScanApplication.application)) {
                    showUnlockAd()
                    return@launch
                }
                val act = activity
                // Second route: if AdLauncher reports an ad ready, it is shown with a callback
                // that unlocks only on onRewarded; closing or showing alone changes nothing.
                if (act != null && AdLauncher.isReady(ScanApplication.application)) {
                    AdLauncher.show(act, "ad_scenes_unlock_history_price", object : RewardAdCallback() {
                        override fun onAdClosed(unitId: String?, adProvider: String?, scene: String?) {}
                        override fun onRewarded(unitId: String?, scene: String?, adProvider: String?) {
                            showUnlockedPrice()
                        }

                        override fun onAdShown(unitId: String?, adProvider: String?, scene: String?) {}
                    })
                    return@launch
                }
                // Reached only when neither route had an ad: the miss is logged and the user told.
                HistoryPriceAnalytics.logAction("40_no_ads")
                RemindToast.show2(getString(R.string.reward_ad_no_available), longDuration = false)
            }

        }

    }

    /**
     * Shared by both ad routes, so every successful unlock logs the same event before unlocking
     * the layout.
     */
    private fun showUnlockedPrice() {
        HistoryPriceAnalytics.logAction("30_unlock_success")
        binding.historyPriceLayout.unlock()
    }

    @Suppress("EmptyFunctionBlock")
    private fun filter() {}

    override fun initView(savedInstanceState: Bundle?) {
        // The status-bar margin is applied before the barcode check, so the back button is placed
        // even when the rest of setup is skipped.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.foodIvBack)
        // With no barcode, no listeners, adapters or data are set up and the page stays empty.
        val barcode = viewModel.barcode ?: return
        scanBarcode = barcode
        binding.foodIvBack.setOnClickListener { onBackClick(it) }
        binding.actionLayout.codeButton.setOnClickListener { onQrCodeClick(it) }
        binding.actionLayout.exportButton.setOnClickListener { onExportClick(it) }
        priceAdapter.setOnItemClickListener { getProductInfo ->
            ScanResultAnalytics.logScanResult("20_cli_check_price", pageType)
            // Taps are ignored while the item is still loading.
            if (!getProductInfo.loading) {
                val catalog = ProductCatalog
                var url = getProductInfo.url
                val code = barcode.rawValue ?: ""
                var type = getProductInfo.type
                // Without a direct link, fall back to a search on the platform
                if (url.isEmpty()) {
                    // The switch uses the original type label; a known label with no URL gets a
                    // search URL built from the barcode and a fixed type name, while an unknown
                    // label keeps the empty URL.
                    when (getProductInfo.type) {
                        "Walmart" -> {
                            url = catalog.walmartSearchUrl(code)
                            type = "Walmart"
                        }

                        "Open food" -> {
                            url = "https://world.openfoodfacts.org/product/$code"
                            type = "Open Food"
                        }

                        "Ebay" -> {
                            url = "https://www.ebay.com/sch/i.html?_nkw=$code"
                            type = "Ebay"
                        }

                        "Amazon" -> {
                            url = "http://www.amazon.com/gp/mas/dl/android?s=$code"
                            type = "Amazon"
                        }

                        "Google" -> {
                            url = "https://www.google.com/search?q=$code"
                            type = "Google"
                        }

                        else -> {}
                    }
                }
                // The in-app browser gets the resolved URL and type label.
                activity?.let { LinkOpener.openInAppBrowser(it, url, type) }
            }
        }
        recommendAdapter.setOnItemClickListener { product ->
            ScanResultAnalytics.logScanResult("23_cli_similar_item", pageType)
            // The view model handles the chosen product and calls back to open ScanQRCodeActivity.
            viewModel.handlerRecommendProduct(product) {
                activity?.let { ScanQRCodeActivity.start(it) }
            }
        }

        // Adapters are attached before bindProductInfo fills them with data.
        binding.rvRecommendProduct.adapter = recommendAdapter
        binding.itemFoodPriceRvRecyclerView.adapter = priceAdapter
        bindProductInfo()
        filter()
        ScanResultAnalytics.logScanResult("10_page_show", pageType)
        // Only these five entrances record the barcode with BarcodeLogger; any other entrance
        // skips the record.
        when (ScanBarcodeManager.entrance) {
            ScanBarcodeManager.ENTRANCE.INPUT_BARCODE, ScanBarcodeManager.ENTRANCE.SCAN, ScanBarcodeManager.ENTRANCE.ALBUM, ScanBarcodeManager.ENTRANCE.BATCH_SCAN, ScanBarcodeManager.ENTRANCE.SCAN_DEMO -> {
                BarcodeLogger.record(barcode, pageType)
            }

            else -> {}
        }

        // Quick actions are wired last, after the data has been bound.
        setupQuickActions()
    }
}
