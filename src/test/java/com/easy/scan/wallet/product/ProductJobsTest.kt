/*
 * Drives the app's scan-result screens end to end under Robolectric, against a local
 * StubBackendServer. Each test renders a barcode picture, decodes it through ImageAnalyzer,
 * records it with ScanBarcodeManager, captures the result intent the scanner starts, and then
 * builds that screen. The helpers share the main looper: idleUntil steps it while sleeping in real
 * time so that background requests can finish. launch and host add every controller to opened so
 * that stop can tear the screens down in reverse order. start must run before any screen is built
 * because it points HostProvider at the server's port, and stop clears VIP status so no test
 * inherits another's VIP state.
 */
package com.easy.scan.wallet.product

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.graphics.Bitmap
import android.os.Environment
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.stub.StubBackendServer
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.Host
import com.easy.scan.wallet.ScanApplication
import com.easy.scan.wallet.camera_analyze.ImageAnalyzer
import com.easy.scan.wallet.manager.ScanBarcodeManager
import com.easy.scan.wallet.scanner.CameraFrames
import com.easy.scan.wallet.subscription.VipInfoManager
import com.easy.scan.wallet.ui.activity.ExportActivity
import com.easy.scan.wallet.ui.activity.ScanBookActivity
import com.easy.scan.wallet.ui.activity.ScanProductActivity
import com.easy.scan.wallet.ui.activity.ScanQRCodeActivity
import com.easy.scan.wallet.ui.browser.BrowserActivity
import com.easy.scan.wallet.ui.fragment.qrcode.NewScanFoodFragment
import com.easy.scan.wallet.ui.fragment.qrcode.NewScanProductFragment
import com.google.zxing.BarcodeFormat
import kotlinx.coroutines.runBlocking
import mivoza.Barcode
import org.junit.After
import quina.ActivityHotBinding
import quina.ItemProductPhotoBinding
import quina.ActivityProductFeedbackBinding
import com.easy.scan.wallet.ui.activity.IngredientStoreActivity
import com.easy.scan.wallet.ui.activity.ProductFeedbackActivity
import com.easy.scan.wallet.ui.adapter.ProductPhotoAdapter
import com.easy.scan.wallet.ui.dialog.ProductTypeSelectDialog
import com.easy.scan.wallet.ui.dialog.SubmitProductSuccessDialog
import java.io.File
import com.google.gson.JsonParser
import java.io.FileOutputStream
import quina.ActivityScanBookBinding
import quina.ActivityScanFoodBinding
import quina.FragmentNewScanProductBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.easy.scan.wallet.ui.fragment.hotproduct.IngredientStoreSecondFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import secretaries.HostProvider
import java.time.Duration

/** Product, food and book results, price history, missing-product form, ingredient store. */
@RunWith(RobolectricTestRunner::class)
class ProductJobsTest {
    /**
     * JUnit builds a new instance of the class for each test, so each test gets its own server and
     * its own recorded exchanges.
     */
    private val server = StubBackendServer()
    private val app get() = ScanApplication.application

    @Before
    fun start() {
        Host.start()
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // Port 0 lets the system pick a free port; url() then reports the port actually bound.
        server.start(0)
        // Set before any screen is built, so every request made by the code under test goes to
        // this server.
        HostProvider.baseUrl = server.url()
    }

    /** Every screen a test opened; closed after it, so the app's activity count starts at 0 for the next test class. */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        // Screens are closed newest first, since later screens were started from earlier ones.
        // runCatching keeps a controller that fails on pause, stop or destroy (for example, one
        // already recreated) from skipping the rest of the teardown and server.stop.
        opened.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        // Runs the callbacks that the destroyed screens posted, so none of them fires during the
        // next test.
        shadowOf(Looper.getMainLooper()).idle()
        // priceHistoryIsLockedForNonVipAndOpenForVip turns VIP on, so it is cleared after every
        // test.
        VipInfoManager.instance().saveVipStatus(false)
        server.stop()
    }

    /**
     * Each round advances the paused main looper by 20 ms of simulated time, checks done, and then
     * sleeps 50 ms of real time so that network and worker threads can progress. With the default
     * 5000 ms this gives at most about 100 rounds. On timeout it does one full idle and returns
     * the last check, so callers wrap it in assertTrue to fail with a clear assertion.
     */
    private fun idleUntil(timeoutMs: Long = 5000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }

    /** A camera scan of the code (the app's decoder and its scan record), then the result screen it opens. */
    private fun scan(code: String, format: BarcodeFormat = BarcodeFormat.EAN_13): Intent {
        var barcode: Barcode? = null
        // The decoder reports through a callback that may run after detectImageQR returns, so the
        // barcode is polled for below instead of being read right away.
        runBlocking { ImageAnalyzer.detectImageQR(CameraFrames.picture(code to format)) { barcode = it } }
        assertTrue(idleUntil { barcode != null })
        runBlocking { ScanBarcodeManager.scanSuccess(barcode!!, "") }
        // The intent is only captured here, not launched; callers pass it to launch.
        val scanner = host()
        ScanQRCodeActivity.start(scanner)
        return shadowOf(scanner).nextStartedActivity
    }

    /** The screen a result is opened from (the scanner's activity in the app). */
    private fun host(): Activity = Robolectric.buildActivity(Activity::class.java).setup().also { opened += it }.get()

    /** The next screen [from] starts of the given class (others it starts meanwhile, such as ad screens, are passed over). */
    private fun started(from: Activity, cls: Class<*>): Intent {
        // Every queued start is drained until the first intent whose component names cls, so ad or
        // other screens started first are discarded. The sequence ends when nextStartedActivity
        // returns null, and idleUntil retries until a match appears. The class name is the failure
        // message.
        var next: Intent? = null
        assertTrue(cls.name, idleUntil {
            next = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
            next != null
        })
        return next!!
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> launch(intent: Intent): T {
        // The intent must name an explicit component; the class is loaded from that name, which is
        // why the cast is unchecked.
        val cls = Class.forName(intent.component!!.className) as Class<T>
        val activity = Robolectric.buildActivity(cls, intent).setup().also { opened += it }.get()
        // 2.1 s of looper time runs any delayed posts the screen schedules shortly after setup,
        // before assertions read its views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        return activity
    }

    /**
     * Only the activity's top-level fragments are searched, not nested child fragments; the result
     * is null when none of type F is attached.
     */
    private inline fun <reified F> FragmentActivity.fragment(): F? =
        supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull()

    /** The text of the latest toast (RemindToast shows its own view). */
    private fun toast(): String? {
        // Flushes the main looper so that a toast posted from a click has actually been shown
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The toast's text lives in a custom view, so it is read through tv_toast_content. The
        // result is null when no toast exists or its view lacks that id.
        return ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_content)?.text?.toString()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun RecyclerView.row(position: Int): View {
        // A detached RecyclerView creates no view holders until it is measured and laid out. Here
        // it gets a width of exactly 720 px and a height of at most 2000 px, so only rows within
        // that height have holders, and the !! throws for rows below it.
        measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 720, measuredHeight)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * target lets a caller click a child of the row instead of the row itself, as the photo form
     * does with its add-photo layout.
     */
    private fun RecyclerView.clickItem(position: Int, target: (View) -> View = { it }) {
        target(row(position)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun productScreen(code: String): Pair<ScanProductActivity, View> {
        val activity = launch<ScanProductActivity>(scan(code))
        // Depending on the product, the result screen hosts either the product fragment or the
        // food fragment, so the helper waits for whichever view appears first.
        assertTrue(idleUntil { activity.fragment<NewScanProductFragment>()?.view != null || activity.fragment<NewScanFoodFragment>()?.view != null })
        // The product fragment is tried before the food fragment; only one is expected to be
        // attached.
        val view = (activity.fragment<NewScanProductFragment>() ?: activity.fragment<NewScanFoodFragment>())!!.requireView()
        return activity to view
    }

    @Test
    fun foodOtherAndUnknownBarcodesShowTheirScreens() {
        // This code gets the food layout: title, nutrition score, calories in kCal, prices and a
        // filled list.
        val (food, foodView) = productScreen("2000000001012")
        val f = ActivityScanFoodBinding.bind(foodView)
        assertNotNull(food.fragment<NewScanFoodFragment>())
        assertEquals("Orange Juice, not from concentrate", f.foodTvTitle.text.toString())
        assertEquals(View.VISIBLE, f.nutirScoreItem.visibility)
        assertTrue(f.foodTvFoodCaloriesValue.text.endsWith("kCal"))
        assertEquals(View.VISIBLE, f.llPrice.visibility)
        assertTrue(f.foodRvRecyclerView.adapter!!.itemCount > 0)

        val other = FragmentNewScanProductBinding.bind(productScreen("4006381333931").second)
        assertEquals("Text Marker, yellow, pack of 4", other.productTitle.text.toString())
        assertEquals(View.VISIBLE, other.priceCheckLayout.visibility)
        // The recommendations arrive by a separate request, so their section becomes visible only
        // after polling.
        assertTrue(idleUntil { other.recommendListLayout.visibility == View.VISIBLE })

        // A code the server has no data for shows the empty view and the button that opens the
        // missing-product form.
        val unknown = FragmentNewScanProductBinding.bind(productScreen("1111111111116").second)
        assertEquals(View.VISIBLE, unknown.emptyViewLayout.visibility)
        assertEquals(View.VISIBLE, unknown.submitFormButton.visibility)
    }

    @Test
    fun foodNegativesShowEachNutrientsOwnLevel() {
        // the crisps' fat level is high, their saturated fat's moderate
        val (food, _) = productScreen("2000000004013")
        val root = root(food)
        // An exact height of 20000 px lays out the whole food screen, so every nutrient row exists
        // and can be searched.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 20000)
        // Flattens the view tree depth first, starting with the view itself.
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        // Each nutrient name label is paired with the tv_desc of the same row, reached through its
        // parent, so the map reads as name to level. associate keeps the last row when a name
        // repeats.
        val levels = all(root).filter { it.id == R.id.item_food_positives_tv_id }
            .associate { (it as TextView).text.toString().lowercase() to (it.parent as View).text(R.id.tv_desc).lowercase() }
        assertEquals("moderate", levels["saturated fat"])
    }

    @Test
    fun isbnShowsTheBookScreen() {
        val intent = scan("9788535928358")
        assertEquals(ScanBookActivity::class.java.name, intent.component!!.className)
        val book = launch<ScanBookActivity>(intent)
        // The content view's first child is the layout the activity set as its content, which the
        // binding is attached to.
        val b = ActivityScanBookBinding.bind((book.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))
        assertTrue(idleUntil { b.bookTvTitle.text.isNotEmpty() })
        assertEquals("Stories of the River Town", b.bookTvTitle.text.toString())
        assertEquals("M. Albuquerque", b.bookTvAuthor.text.toString())
        assertTrue(b.moreInfoRecycler.row(0).text(R.id.tv_sub_title).startsWith("A collection of short stories"))
        // A price row opens the in-app browser. The expected URL carries the scanned ISBN in its s
        // parameter.
        b.priceRecyclerView.clickItem(0)
        val browser = shadowOf(book).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, browser.component!!.className)
        assertEquals("http://www.amazon.com/gp/mas/dl/android?s=9788535928358", browser.getStringExtra("browser_url"))
    }

    @Test
    fun priceHistoryIsLockedForNonVipAndOpenForVip() {
        val (_, locked) = productScreen("4006381333931")
        val history = locked.findViewById<View>(R.id.history_price_layout)
        val unlock = history.findViewById<View>(R.id.unlock_button)
        assertEquals(View.VISIBLE, unlock.visibility)
        // Without VIP, the unlock button tries a reward ad. After 4 s with no ad available, the
        // screen shows that message and stays locked.
        unlock.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(app.getString(R.string.reward_ad_no_available), toast())
        assertEquals(View.VISIBLE, unlock.visibility)

        // VIP is switched on before a second screen is built; only the new screen is checked.
        VipInfoManager.instance().saveVipStatus(true)
        val (_, open) = productScreen("4006381333931")
        val vipHistory = open.findViewById<View>(R.id.history_price_layout)
        assertEquals(View.GONE, vipHistory.findViewById<View>(R.id.unlock_button).visibility)
        // The unlocked history shows a range such as $1.99~$3.49: two dollar amounts joined by ~.
        assertTrue(vipHistory.text(R.id.tv_price_rante).matches(Regex("""\$[0-9.]+~\$[0-9.]+""")))
    }

    @Test
    fun priceRowSimilarProductAndQuickActionsGoWhereTheySay() {
        val (activity, view) = productScreen("4006381333931")
        view.findViewById<RecyclerView>(R.id.price_recycler_view).clickItem(0)
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, browser.component!!.className)
        assertEquals("http://www.amazon.com/gp/mas/dl/android?s=4006381333931", browser.getStringExtra("browser_url"))

        // The similar-product list loads by its own request, so clicking waits until it has rows.
        assertTrue(idleUntil { (FragmentNewScanProductBinding.bind(view).recommendRecycler.adapter?.itemCount ?: 0) > 0 })
        FragmentNewScanProductBinding.bind(view).recommendRecycler.clickItem(0)
        started(activity, ScanProductActivity::class.java)
        // A result opened from the similar-product list is recorded with the SIMILAR_PRODUCT
        // entrance.
        assertEquals(ScanBarcodeManager.ENTRANCE.SIMILAR_PRODUCT, ScanBarcodeManager.entrance)

        // The targets are simple class names, matched against the end of the started component
        // after a dot, so their packages need not be known.
        val targets = mapOf(
            R.id.scan_item_button to "MainActivity", R.id.count_button to "MainActivity",
            R.id.create_button to "GenerateCodeActivity", R.id.ingredient_button to "IngredientStoreActivity"
        )
        for ((button, target) in targets) {
            // Each button gets a fresh result screen because every click finishes the screen it
            // was on.
            val (screen, v) = productScreen("4006381333931")
            v.findViewById<View>(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(target, shadowOf(screen).nextStartedActivity.component!!.className.endsWith(".$target"))
            assertTrue(screen.isFinishing)
        }
    }

    /** Each result screen's export button opens ExportActivity once its captured container has its size (no forced layout). */
    @Test
    fun exportScreenshotOpensExportAndTheJpgLandsInTheGallery() {
        val (food, foodView) = productScreen("2000000001012")
        foodView.findViewById<View>(R.id.export_button).performClick()
        // The food screen's export is only checked for its source extra; the product screen's
        // export is carried through to the saved file.
        assertEquals("food", started(food, ExportActivity::class.java).getStringExtra("from_source"))

        val (activity, view) = productScreen("4006381333931")
        view.findViewById<View>(R.id.export_button).performClick()
        val export = launch<ExportActivity>(started(activity, ExportActivity::class.java))
        assertEquals("product", export.intent.getStringExtra("from_source"))
        // As ExportResultTest: shared storage mounted and storage granted, the JPG goes to DCIM.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Storage must be mounted and the storage permissions granted before the click, otherwise
        // no file would reach DCIM.
        shadowOf(app).grantPermissions(*com.easy.scan.wallet.util.AppPermissions.storagePermissions)
        export.findViewById<View>(R.id.export_jpg_button).performClick()
        val dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        // The directory is listed again on each call, and only a non-empty file with the
        // BarcodeCatcher_ prefix counts, so a file still being created does not match.
        val jpg = { dcim.listFiles()?.firstOrNull { it.name.startsWith("BarcodeCatcher_") && it.length() > 0 } }
        assertTrue(idleUntil { jpg() != null })
        // The condition is never true, so this spends 300 ms stepping the looper and its result is
        // ignored; it lets the toast posted after the write appear.
        idleUntil(300) { false }
        assertEquals(app.getString(R.string.save_to_gallery), toast())
    }

    /**
     * The first child of android.R.id.content is the root of the layout the activity set.
     */
    private fun root(activity: Activity): View = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    @Test
    fun missingProductFormUploadsPhotosAndSubmits() {
        val (screen, view) = productScreen("1111111111116")
        FragmentNewScanProductBinding.bind(view).submitFormButton.performClick()
        val form = launch<ProductFeedbackActivity>(shadowOf(screen).nextStartedActivity)
        val b = ActivityProductFeedbackBinding.bind(root(form))

        // Submitting with an empty name shows the name field's hint as a toast, and no submit
        // request reaches the server.
        b.submitButton.performClick()
        assertEquals(b.productNameEdit.hint.toString(), toast())
        assertTrue(server.exchanges(StubBackendServer.PRODUCT_SUBMIT_PATH).isEmpty())

        b.productNameEdit.setText("Desk lamp")
        b.productTypeLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = form.fragment<ProductTypeSelectDialog>()!!
        dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view).clickItem(0)
        // The dialog's first row must put the first entry of R.array.product_type into the type
        // field.
        val type = form.resources.getStringArray(R.array.product_type)[0]
        assertEquals(type, b.productTypeText.text.toString())

        b.photoRecyclerView.clickItem(0) { ItemProductPhotoBinding.bind(it).addPhotoLayout }
        // The add-photo tile starts a gallery pick for a result, which the test answers itself
        // below.
        val pick = shadowOf(form).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val photo = File(form.cacheDir, "lamp.png")
        // A rendered picture is written as a PNG into the form's cache directory, so the returned
        // file URI points at a real image.
        FileOutputStream(photo).use { CameraFrames.picture("LAMP" to BarcodeFormat.QR_CODE).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The count reaching 2 shows the picked photo joined the list, and a non-empty url on
        // photos[0] shows its upload returned an address.
        assertTrue(idleUntil { b.photoRecyclerView.adapter!!.itemCount == 2 })
        val url = (b.photoRecyclerView.adapter as ProductPhotoAdapter).photos[0].url
        assertTrue(url.isNotEmpty())
        b.productDescEdit.setText("LED, white")

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        b.submitButton.performClick()
        assertTrue(idleUntil { form.fragment<SubmitProductSuccessDialog>() != null })
        // single() requires exactly one submit request, so the earlier rejected attempt must not
        // have sent one.
        val sent = server.exchanges(StubBackendServer.PRODUCT_SUBMIT_PATH).single().body
        // The code, name, type, description and uploaded photo URL must all appear in the request
        // body.
        listOf("1111111111116", "Desk lamp", type, "LED, white", url).forEach { assertTrue(it, sent.contains(it)) }
    }

    /** A server whose data is the bundled file with [extra] more products in the first sub-category (Fruit juices, 2 products). */
    private fun serverWithMoreFruitJuices(extra: Int): StubBackendServer {
        // The path is relative to the test's working directory, so it only resolves when tests run
        // from the module root.
        val data = JsonParser.parseString(File("stubs/backend/stub/backend-data.json").readText()).asJsonObject
        val products = data.getAsJsonArray("products")
        // The first product serves as the template for every added one.
        val first = products[0].asJsonObject
        repeat(extra) { i ->
            val code = (2000000100000L + i).toString()
            products.add(first.deepCopy().apply { addProperty("barcode", code); getAsJsonObject("open_food").addProperty("code", code) })
        }
        val file = File.createTempFile("backend-data", ".json").apply { deleteOnExit(); writeText(data.toString()) }
        // The server is built from the edited copy, with keys taken from the app's own string
        // resources, and start(0) binds a free port as in the setup.
        return StubBackendServer(app.getString(R.string.api_cipher_key), app.getString(R.string.api_sign_key), file.toPath()).start(0)
    }

    @Test
    fun ingredientStorePagesACategoryAndOpensAProduct() {
        // With 10 extra products, the first sub-category holds 2 + 10 = 12, which is more than the
        // first page of 10, so a second page must be loaded.
        val paged = serverWithMoreFruitJuices(10)
        HostProvider.baseUrl = paged.url()
        // finally stops the second server even when an assertion fails. The setup's server is
        // still stopped in stop.
        try { ingredientStore(paged) } finally { paged.stop() }
    }

    private fun ingredientStore(server: StubBackendServer) {
        val (screen, view) = productScreen("4006381333931")
        view.findViewById<View>(R.id.ingredient_button).performClick()
        val store = launch<IngredientStoreActivity>(shadowOf(screen).nextStartedActivity)
        val b = ActivityHotBinding.bind(root(store))
        // The category tabs load asynchronously, so the first tab's title is read only after some
        // tabs exist.
        assertTrue(idleUntil { b.hotProductsTabs.tabCount > 0 })
        assertEquals("Beverages", b.hotProductsTabs.getTabAt(0)!!.text.toString())
        val list = { store.fragment<IngredientStoreSecondFragment>()?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        assertTrue(idleUntil { (list()?.adapter?.itemCount ?: 0) > 0 })
        val shown = list()!!.adapter!!.itemCount
        // Triggers the list's load-more, which must request page 2 of the category.
        store.fragment<IngredientStoreSecondFragment>()!!.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
        // The first page holds 10 of the 12 products; after page 2, all 12 are shown.
        assertEquals(10, shown)
        assertTrue(idleUntil { list()!!.adapter!!.itemCount > shown })
        assertTrue(server.exchanges(StubBackendServer.CATEGORY_PRODUCTS_PATH).any { it.body.contains("\"page\":2") })
        assertEquals(12, list()!!.adapter!!.itemCount)

        list()!!.clickItem(0)
        started(store, ScanProductActivity::class.java)
        // The first row is the template product, so opening it scans that product's code.
        assertEquals("2000000001012", ScanBarcodeManager.barcode!!.rawValue)

        // Re-created by the system (a rotation), the store's pages keep their tab and category.
        val again = opened.last().recreate().get() as IngredientStoreActivity
        val listAgain = { again.fragment<IngredientStoreSecondFragment>()?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        assertTrue(idleUntil { (listAgain()?.adapter?.itemCount ?: 0) == 12 })
    }
}
