/*
 * Backs the scan result screens for one scanned barcode: setBarcode stores the barcode and its
 * history record, then requestBookInfo and requestRecommendProductInfo publish lookups through
 * replaying shared flows. A product lookup first tries JSON cached in the database under the
 * history record id, and goes to the network only when no usable copy exists. A fresh reply is
 * cached, and its name, image and description are written onto the history row and, during batch
 * scans, onto the batch cover. buildOpenFoodEntity turns a reply's food data into display
 * sections. handlerRecommendProduct redraws a recommended product's code as an image and decodes
 * it so it opens as a new scan; setBarcode must run before the requests, because caching reads the
 * history id.
 */
package com.easy.scan.wallet.viewmodel

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.ScanApplication
import com.easy.scan.wallet.bean.FoodComponentItem
import com.easy.scan.wallet.bean.FoodNutriScoreGrade
import com.easy.scan.wallet.camera_analyze.ImageAnalyzer
import com.easy.scan.wallet.data.dao.entity.QRHistoryEntity
import com.easy.scan.wallet.data.repository.DbRepository
import com.easy.scan.wallet.data.repository.ProductRepository
import com.easy.scan.wallet.data.response.Item
import com.easy.scan.wallet.data.response.NewProductInfoResponseV2
import com.easy.scan.wallet.data.response.OpenFoodEntity
import com.easy.scan.wallet.data.response.OpenFoodResponse
import com.easy.scan.wallet.data.response.ProductInfo
import com.easy.scan.wallet.data.response.RecommendProduct
import com.easy.scan.wallet.data.response.RecommendProductListResponse
import com.easy.scan.wallet.data.response.getPrice
import com.easy.scan.wallet.helper.BarcodeValidator
import com.easy.scan.wallet.manager.ScanBarcodeManager
import com.easy.scan.wallet.ui.activity.ScanQRCodeActivity
import com.easy.scan.wallet.util.QrBitmapGenerator
import com.easy.scan.wallet.widget.RemindToast
import com.google.zxing.BarcodeFormat
import com.bribeza.base.app.BaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import mivoza.Barcode
import racing.ProductParams
import racing.RecommendProductParams
import subside.ScanProductDetail
import java.util.Locale

class ScanResultViewModel : ViewModel() {

    /**
     * Set only through setBarcode, together with history, so the two always describe the same
     * scan.
     */
    var barcode: Barcode? = null
        private set

    /**
     * Its id keys both the cached product JSON and the history row updated after a lookup; when
     * this is null or its id is 0, saveProductDataV2 skips caching.
     */
    var history: QRHistoryEntity? = null
        private set

    private var source: ScanBarcodeManager.ENTRANCE = ScanBarcodeManager.ENTRANCE.SCAN

    /**
     * The last value is replayed, so a screen that starts collecting after the reply came (the
     * result fragments are added after the requests start) still gets it.
     */
    val productInfoFlow = MutableSharedFlow<NewProductInfoResponseV2?>(replay = 1)

    /**
     * Replays the last recommendation reply in the same way as productInfoFlow; null is emitted
     * when the request fails.
     */
    val recommendFlow = MutableSharedFlow<RecommendProductListResponse?>(replay = 1)

    private val openFoodFlow = MutableSharedFlow<OpenFoodEntity?>()

    /**
     * Written only by postBarcode; observers see it through barcodeLiveData.
     */
    private val barcodeMutable = MutableLiveData<Barcode>()

    /**
     * Read-only view, so screens can observe the barcode but cannot replace it.
     */
    val barcodeLiveData: LiveData<Barcode> get() = barcodeMutable

    /**
     * Upserts the reply JSON into the product detail table, keyed by the history record id: insert
     * when no row exists, otherwise update, so repeated lookups of one record keep a single row.
     */
    private fun saveProductDataV2(json: String) {
        val recordId = history?.id ?: 0L
        // Without a saved history record there is no row to attach the data to, so nothing is
        // cached.
        if (recordId <= 0) return
        viewModelScope.launch(Dispatchers.IO) {
            val existing = DbRepository.getProductDetail(recordId)
            if (existing == null) {
                DbRepository.insertProductDetail(
                    ScanProductDetail(recordId = recordId, productDataV2 = json)
                )
            } else {
                DbRepository.updateProductJson(recordId, json)
            }
        }
    }

    /**
     * Parses numeric strings leniently: "12" gives 12, "12.7" fails toInt and falls back through
     * toFloat to 12, and "abc" or null give 0.
     */
    private fun toIntSafe(s: String?): Int {
        if (s == null) return 0
        return runCatching { s.toInt() }.getOrElse {
            runCatching { s.toFloat().toInt() }.getOrDefault(0)
        }
    }

    // 安全转换首字母大写
    private fun capitalizeFirst(s: String?): String {
        if (s.isNullOrEmpty()) return ""
        // Example: "SATURATED-FAT" becomes "Saturated-fat", because the rest of the string is
        // lowercased rather than kept as it was.
        return s.substring(0, 1).uppercase(Locale.ROOT) + s.substring(1).lowercase(Locale.ROOT)
    }

    /**
     * Fills entity in place. With a null reply the text fields become empty or null, the score and
     * calories become 0, and no sections are added. Sections are appended in a fixed order:
     * allergens (type 0), food tags (type 1), positives (type 2), negatives (type 3), each only
     * when its source list is non-empty.
     */
    private fun fillOpenFoodEntity(
        context: Context,
        entity: OpenFoodEntity,
        openFood: OpenFoodResponse?
    ) {
        // Keeps the part after the last colon of each comma-separated entry, e.g. "en:milk,en:soy"
        // gives ["milk", "soy"].
        val allergenList = openFood?.allergens?.split(",")?.map { it.split(":").last() }
        // Takes the second colon-separated field, so "en:vegan" gives "vegan"; a null tag, or one
        // without a colon, becomes an empty string.
        val foodTagsList = openFood?.ingredientsAnalysisTags?.map { it?.split(":")?.getOrNull(1) ?: "" }

        entity.apply {
            this.imageUrl = openFood?.imageUrl ?: ""
            this.productName = openFood?.productName ?: ""
            this.brands = openFood?.brands
            this.code = openFood?.code
            this.nutriscoreGrade = openFood?.nutriscoreGrade
            this.novaGroups = openFood?.novaGroups
            this.foodSCOREValue = toIntSafe(openFood?.ecoscoreData?.score)
            // kJ to kcal
            this.calories = ((toIntSafe(openFood?.nutriscoreData?.energy) * 0.238846f).toInt()).toString()
            if (openFood?.allergens.isNullOrEmpty().not()) {
                this.items.add(Item(context.getString(R.string.allergen), 0, allergenList))
            }
            if (openFood?.ingredientsAnalysisTags.isNullOrEmpty().not()) {
                this.items.add(Item(context.getString(R.string.food_tag), 1, foodTagItem = foodTagsList))
            }
        }
        // Energy entries are dropped. Each remaining component keeps its id capitalized and its
        // points and maximum as ints, and an empty value becomes "0".
        val positive = openFood?.nutriscore?.x2023?.data?.components?.positive
        if (positive.isNullOrEmpty().not()) {
            val positives: MutableList<FoodComponentItem> = ArrayList()
            positive?.forEach { positive ->
                positive?.takeIf {
                    it.id != "energy"
                }?.let { positive2 ->
                    val item = FoodComponentItem(
                        capitalizeFirst(positive2.id),
                        toIntSafe(positive2.points),
                        toIntSafe(positive2.pointsMax),
                        positive2.unit ?: "",
                        positive2.value?.takeIf { it.isNotEmpty() } ?: "0",
                        isPositive = true
                    ).apply {
                        // The nutrient level text is chosen by a substring of the lowercased id;
                        // ids that match no branch keep the item's default desc.
                        val id = this.id.lowercase()
                        when {
                            id.contains("fat") -> this.desc = openFood?.nutrientLevels?.fat ?: ""
                            id.contains("salt") -> this.desc =
                                openFood?.nutrientLevels?.salt ?: ""

                            id.contains("saturated") -> this.desc =
                                openFood?.nutrientLevels?.saturatedFat ?: ""

                            id.contains("sugars") -> this.desc = openFood?.nutrientLevels?.sugars ?: ""
                        }
                    }
                    positives.add(item)
                }
            }
            entity.items.add(
                Item(
                    title = context.getString(R.string.positives),
                    type = 2,
                    positives = positives,
                )
            )
        }
        val negative = openFood?.nutriscore?.x2023?.data?.components?.negative
        if (negative.isNullOrEmpty().not()) {
            var negatives: MutableList<FoodComponentItem> = ArrayList()
            negative?.forEach { negative ->
                negative?.takeIf {
                    it.id != "energy"
                }?.let { negative ->
                    val item = FoodComponentItem(
                        capitalizeFirst(negative.id),
                        toIntSafe(negative.points),
                        toIntSafe(negative.pointsMax),
                        negative.unit ?: "",
                        negative.value?.takeIf { it.isNotEmpty() } ?: "0",
                        isPositive = false
                    ).apply {
                        val id = this.id.lowercase()
                        // Here saturated is tested before fat, so an id containing both words
                        // takes the saturated-fat level.
                        when {
                            id.contains("saturated") -> this.desc =
                                openFood?.nutrientLevels?.saturatedFat ?: ""

                            id.contains("fat") -> this.desc = openFood?.nutrientLevels?.fat ?: ""
                            id.contains("salt") -> this.desc =
                                openFood?.nutrientLevels?.salt ?: ""

                            id.contains("sugars") -> this.desc = openFood?.nutrientLevels?.sugars ?: ""
                        }
                    }
                    negatives.add(item)
                }
            }
            entity.items.add(
                Item(
                    title = context.getString(R.string.negatives),
                    type = 3,
                    negatives = negatives,
                )
            )
        }
    }

    /**
     * Writes name, image, description and extra JSON onto the current record's history row in the
     * background; callers do not wait for the write.
     */
    private fun updateScanProductInfo(
        coverName: String,
        coverImage: String,
        desc: String,
        extraJson: String
    ) {
        val recordId = history?.id ?: 0L
        viewModelScope.launch(Dispatchers.IO) {
            DbRepository.updateHistory(recordId, coverName, coverImage, desc, extraJson)
        }
    }

    /**
     * Sets the cover image of the batch with the given id, off the main thread.
     */
    private fun updateBatchScanProductInfo(id: Long, coverImage: String) {
        viewModelScope.launch(Dispatchers.IO) {
            DbRepository.updateCoverImage(id, coverImage)
        }
    }

    /**
     * Draws the product's code as an image and decodes it again, so the result can be opened
     * through ScanBarcodeManager like any other scan. callBack receives true only on success and
     * is never called when decoding fails.
     */
    fun handlerRecommendProduct(product: RecommendProduct, callBack: (Boolean) -> Unit) {
        val barcode = product.barcode.toString()
        val filterCodeFormats = arrayListOf(
            BarcodeFormat.UPC_E,
            BarcodeFormat.UPC_A,
            BarcodeFormat.EAN_8,
            BarcodeFormat.EAN_13,
        )
        // Only the four retail formats are tried. A match is drawn as a 150×40 barcode with a
        // caption; a code valid for none of them is drawn as a plain 150×150 QR code.
        val barcodeFormat = BarcodeValidator.findValidFormat(filterCodeFormats, barcode)
        viewModelScope.launch(Dispatchers.IO) {
            val img = if (barcodeFormat != null && barcodeFormat != BarcodeFormat.QR_CODE) {
                QrBitmapGenerator.generateQrWithCaption(
                    BaseApplication.application, barcode, barcodeFormat,
                    150, 40, false
                )
            } else
                QrBitmapGenerator.generateQrBitmapPlain(barcode, 150, 150)

            // The decoded result, not the raw string, is what gets passed on, so the opened scan
            // carries whatever the decoder reports for the drawn image.
            ImageAnalyzer.detectImageQR(img) {
                if (it == null) {
                    RemindToast.show2(
                        ContextCompat.getString(ScanApplication.application, R.string.fail)
                    )
                    return@detectImageQR
                }
                // viewModelScope runs on the main dispatcher, so fromSimilarProduct and callBack run
                // there, not on IO.
                viewModelScope.launch {
                    ScanBarcodeManager.fromSimilarProduct(it)
                    callBack.invoke(true)
                }
            }
        }
    }

    /**
     * Builds a new entity on each call from productInfo.openFood; a reply without food data yields
     * an entity with empty fields and no sections.
     */
    fun buildOpenFoodEntity(
        context: Context,
        productInfo: NewProductInfoResponseV2
    ): OpenFoodEntity {
        val openFoodEntity = OpenFoodEntity()
        val priceComparison = ArrayList<ProductInfo>()

        productInfo.priceCheck?.apply {
            this.forEach {
                priceComparison.add(
                    ProductInfo(
                        it.platform ?: "",
                        it.title ?: "",
                        url = it.url ?: "",
                        price = it.getPrice()
                    )
                )
            }
        }

        fillOpenFoodEntity(
            context,
            openFoodEntity,
            productInfo.openFood
        )
        return openFoodEntity
    }

    /**
     * Must run before requestBookInfo so that the cache lookup and the history updates use this
     * record's id.
     */
    fun setBarcode(barcode: Barcode, history: QRHistoryEntity?) {
        this.barcode = barcode
        this.history = history
    }

    /**
     * Accepts a digit or a lowercase letter grade, e.g. "b" or "2" both give the good label; "B",
     * null or anything else falls through to unknown.
     */
    fun getLevelText(context: Context, level: String?): String {
        return when (level) {
            "1", "a" -> context.getString(R.string.level_very_good)
            "2", "b" -> context.getString(R.string.level_good)
            "3", "c" -> context.getString(R.string.level_average)
            "4", "d" -> context.getString(R.string.level_bad)
            "5", "e" -> context.getString(R.string.level_very_bad)
            else -> context.getString(R.string.unknown)
        }
    }

    fun postBarcode(barcode: Barcode?) {
        // A null barcode is ignored, so observers never receive null; assigning value requires the
        // main thread.
        barcode ?: return
        barcodeMutable.value = barcode
    }

    /**
     * Runs on the main dispatcher. The cache check returns early when the stored JSON parses;
     * otherwise the repository flow is collected, and an error sends null to productInfoFlow. A
     * fresh reply is published first, then cached and summarized into the history row.
     */
    fun requestBookInfo(code: String, barcodeType: String, valueType: Int) {
        viewModelScope.launch {
            val recordId = history?.id ?: 0L
            // Without a history record this looks up id 0.
            val detail = DbRepository.getProductDetail(recordId)
            if (detail != null && detail.productDataV2.isNotEmpty()) {
                // A cached string that fails to parse is ignored, and the network request runs
                // instead.
                runCatching {
                    GsonUtils.fromJson(
                        detail.productDataV2,
                        NewProductInfoResponseV2::class.java
                    )
                }.getOrNull()?.let { productInfo ->
                    productInfoFlow.emit(productInfo)
                    return@launch
                }
            }

            ProductRepository.getInstance()
                .getBookFlow(ProductParams().also {
                    it.barcode = code
                    it.barcodeType = barcodeType
                })
                .catch {
                    productInfoFlow.emit(null)
                }.collect {
                    productInfoFlow.emit(it)
                    saveProductDataV2(GsonUtils.toJson(it))

                    val openFood = it.openFood

                    val googleBook = it.googleBook

                    val otherProduct = it.otherProduct

                    var coverImage = ""

                    // Food data wins whenever the reply is typed food. Book data is used only for
                    // valueType 3 with a book reply, falling back to the other product's image
                    // when the book has none. Otherwise the generic product, if present, is used.
                    // The food branch stores the nutri-score grade and nova group as JSON in the
                    // extra field.
                    if (openFood != null && it.barcodeType == "food") {
                        coverImage = openFood.imageUrl ?: ""
                        val grade =
                            FoodNutriScoreGrade(
                                openFood.nutriscoreGrade ?: "",
                                openFood.novaGroups ?: ""
                            )
                        updateScanProductInfo(
                            openFood.productName ?: "",
                            openFood.imageUrl ?: "",
                            openFood.brands ?: "",
                            GsonUtils.toJson(grade),
                        )
                    } else if (valueType == 3 && googleBook != null && it.barcodeType == "book") {
                        coverImage = googleBook.imageUrl ?: ""
                        if (coverImage.isEmpty()) coverImage = otherProduct?.imageUrl ?: ""
                        updateScanProductInfo(
                            googleBook.title ?: "",
                            coverImage,
                            ScanApplication.application.getString(R.string.book_extend_author)
                                .plus(googleBook.author ?: "")
                                .plus("\n")
                                .plus(ScanApplication.application.getString(R.string.book_extend_language))
                                .plus(googleBook.language ?: ""),
                            ""
                        )
                    } else if (otherProduct != null) {
                        coverImage = otherProduct.imageUrl ?: ""
                        updateScanProductInfo(
                            otherProduct.title ?: "",
                            coverImage,
                            otherProduct.brand ?: "",
                            ""
                        )
                    }
                    // During a batch scan (batchId above 0) the batch cover follows this product's
                    // image, but only when an image was found.
                    if (ScanQRCodeActivity.batchId > 0L && coverImage.isNotEmpty()) {
                        updateBatchScanProductInfo(
                            ScanQRCodeActivity.batchId,
                            coverImage
                        )
                    }
                }
        }
    }

    /**
     * Errors from the recommendation request become a null emission, so collectors can stop
     * waiting.
     */
    fun requestRecommendProductInfo(code: String) {
        viewModelScope.launch {
            ProductRepository.getInstance()
                .getRecommendFlow(RecommendProductParams(code)).catch {
                    recommendFlow.emit(null)
                }.collect {
                    recommendFlow.emit(it)
                }
        }
    }

    /**
     * Records which entry point opened this result screen.
     */
    fun setSource(fromSource: ScanBarcodeManager.ENTRANCE) {
        this.source = fromSource
    }
}
