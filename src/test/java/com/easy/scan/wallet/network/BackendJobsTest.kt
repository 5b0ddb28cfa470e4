/*
 * Runs the app's repositories and its ServerApi against a StubBackendServer on a local port under
 * Robolectric, so each call goes over real HTTP but lands on the stub. Setup initializes
 * NetworkHelper, starts the stub, then points HostProvider.baseUrl at it, and the stub is stopped
 * after each test. Flow-returning repository calls are read with runBlocking and first(). The
 * callback-based ServerApi.post is driven by polling the main looper in verify. Tests also read
 * the stub's recorded exchanges per path to see what was sent, or that nothing was.
 */
package com.easy.scan.wallet.network

import android.os.Looper
import backend.stub.StubBackendServer
import com.bribeza.base.app.BaseApplication
import com.easy.scan.wallet.data.repository.FeedbackRepository
import com.easy.scan.wallet.data.repository.IngredientRepository
import com.easy.scan.wallet.data.repository.ProductRepository
import com.easy.scan.wallet.data.repository.UploadRepository
import com.easy.scan.wallet.data.repository.VipRepository
import com.easy.scan.wallet.subscription.server.request.VerifySubRequest
import com.easy.scan.wallet.subscription.server.response.VipStatusResponse
import com.bribeza.networklibrary.common.model.ApiResult
import api.ServerApi
import endpoint.ServerUrl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import racing.AddFeedbackMessage
import racing.AddFeedbackParams
import racing.AddScannerProductReq
import racing.CategoryProductParams
import racing.ContactListParams
import racing.GuideDemoReq
import racing.ProductParams
import racing.RecommendProductParams
import racing.UploadPhotoParams
import secretaries.HostProvider

/** The app's repositories and services against the stand-in backend on this machine (README). */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class BackendJobsTest {
    /**
     * A new stub per test instance, so its exchanges hold only this test's requests.
     */
    private val server = StubBackendServer()

    @Before
    fun start() {
        // As ScanApplication.onCreate does at start.
        com.easy.scan.wallet.help.NetworkHelper.init(BaseApplication.application)
        // Port 0 lets the system pick a free port, so url() is read only after start.
        server.start(0)
        HostProvider.baseUrl = server.url()
    }

    @After
    fun stop() = server.stop()

    /**
     * Looks up one barcode as EAN_13 and returns the first value the flow emits; runBlocking makes
     * it usable from both plain and coroutine tests.
     */
    private fun product(barcode: String) =
        runBlocking { ProductRepository.getInstance().getBookFlow(ProductParams(barcode = barcode, barcodeType = "EAN_13")).first() }

    @Test
    fun productLookupByBarcode() {
        // Each barcode gets a different kind of answer from the stub: an openFood result, then a
        // googleBook result for the 978-prefixed ISBN-style code, then a barcodeType of other, and
        // last no otherProduct.
        assertNotNull(product("5901234123457").openFood)
        assertNotNull(product("9788535928358").googleBook)
        assertEquals("other", product("4006381333931").barcodeType)
        assertNull(product("1111111111116").otherProduct)
        // Every product request the stub recorded must be flagged as encrypted.
        assertTrue(server.exchanges(StubBackendServer.PRODUCT_PATH).all { it.encrypted })
    }

    @Test
    fun recommendationsPricesAndHistory() = runBlocking {
        val info = product("2000000003016")
        // The !! calls fail the test if price check or history come back null, not only when
        // empty.
        assertTrue(info.priceCheck!!.isNotEmpty())
        assertTrue(info.priceHistory!!.isNotEmpty())
        val recommended = ProductRepository.getInstance().getRecommendFlow(RecommendProductParams("2000000003016")).first()
        assertTrue(recommended.recommendProduct.isNotEmpty())
    }

    @Test
    fun ingredientCategoriesAndPagedProducts() = runBlocking {
        val repo = IngredientRepository.getInstance()
        assertTrue(repo.getIngredientCategoryList().first().isNotEmpty())
        // With pageSize 1 each page holds a single product, so pages 1 and 2 must carry different
        // product codes.
        val page1 = repo.getIngredientCategoryProductList(CategoryProductParams("en:yogurts", page = 1, pageSize = 1)).first()
        val page2 = repo.getIngredientCategoryProductList(CategoryProductParams("en:yogurts", page = 2, pageSize = 1)).first()
        assertEquals(1, page1.size)
        assertTrue(page1[0].code != page2[0].code)
    }

    @Test
    fun photoUploadIsServedBackByItsViewUrl() = runBlocking {
        // data!! fails unless the call succeeded; the result carries separate upload and access
        // URLs.
        val urls = UploadRepository.getInstance().getUploadPhotoUrl(UploadPhotoParams("product_form", ".jpg")).data!!
        val bytes = byteArrayOf(1, 2, 3, 4, 5)
        val put = Request.Builder().url(urls.uploadUrl).put(bytes.toRequestBody("application/octet-stream".toMediaType()))
            .header("X-Goog-Content-Length-Range", "1,2097152").build()
        // use closes each response; a plain OkHttpClient is enough since both URLs point straight
        // at the stub.
        OkHttpClient().newCall(put).execute().use { assertTrue(it.isSuccessful) }
        OkHttpClient().newCall(Request.Builder().url(urls.accessUrl).build()).execute().use {
            assertArrayEquals(bytes, it.body.bytes())
        }
    }

    @Test
    fun submittedProductAndFeedbackAreStoredAndListed() = runBlocking {
        ProductRepository.getInstance().submitProduct(
            AddScannerProductReq("2999999999991", "Desk lamp", "Household", "LED", "")
        ).first()
        // The submitted product becomes the otherProduct answer for the same barcode.
        assertEquals("Desk lamp", product("2999999999991").otherProduct!!.title)
        val chat = FeedbackRepository.getInstance()
        chat.addFeedback(AddFeedbackParams("user-1", mutableListOf(AddFeedbackMessage(text = "No price shown")))).first()
        val messages = chat.getFeedbackList(ContactListParams("user-1")).first().messages
        assertTrue(messages.any { it.text == "No price shown" })
        // Besides the user's message, the list must also hold a message of type assistant.
        assertTrue(messages.any { it.messageType == "assistant" })
    }

    @Test
    fun demoGuideVipStatusAndOrderVerification() = runBlocking {
        assertTrue(ProductRepository.getInstance().scanGuide(GuideDemoReq("US")).first().code.isNotEmpty())
        // Checked before any verification, since a successful one below turns VIP status on.
        assertEquals(false, VipRepository.getInstance().vipStatus().first().isVip)
        // The first token succeeds with code 0, the same token again gets 82, and an empty token
        // gets 81, codes as the stub answers them.
        assertEquals(0, verify("token-1").code)
        assertEquals(82, verify("token-1").code)
        assertEquals(81, verify("").code)
        assertEquals(true, VipRepository.getInstance().vipStatus().first().isVip)
    }

    @Test
    fun withoutNetworkVerificationTakesTheOfflinePath() {
        val app = BaseApplication.application
        val connectivity = app.getSystemService(android.net.ConnectivityManager::class.java)
        // A null active network makes the device report no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        var answered = 0
        // ProductDetails is made from JSON with Gson, holding only a product id and type.
        val details = com.google.gson.Gson().fromJson("""{"productId":"scan_vip_weekly","productType":"subs"}""",
            com.android.billingclient.api.ProductDetails::class.java)
        com.easy.scan.wallet.subscription.IapVipStatusHelper.verifyOrder(app,
            VerifySubRequest("scan_vip_weekly", "token-2", "4.99", "GPA.2", 0), details, "subs",
            object : com.easy.scan.wallet.subscription.listener.IapPayListener() {
                override fun onVerifyFailure(code: Int, msg: String, request: VerifySubRequest?,
                    productDetails: com.android.billingclient.api.ProductDetails?, purchaseType: String) {
                    answered = code
                }
            })
        // The assertion follows the call at once with no looper idling, so the failure has to be
        // reported during verifyOrder; the stub must also have recorded no verify request.
        assertEquals(com.easy.scan.wallet.subscription.PurchaseVerifyError.NO_NETWORK.value, answered)
        assertTrue(server.exchanges(StubBackendServer.VERIFY_PATH).isEmpty())
    }

    /**
     * Posts a VerifySubRequest through ServerApi and waits up to 10 seconds for its callback. Each
     * round idles the paused main looper so posted callbacks run, then sleeps 20 ms so the network
     * thread can progress. answer!! throws if no reply came in time.
     */
    private fun verify(token: String): ApiResult<VipStatusResponse> {
        var answer: ApiResult<VipStatusResponse>? = null
        ServerApi.instance().post(ServerUrl.buildUrl(ServerUrl.verifyPath()),
            VerifySubRequest("scan_vip_weekly", token, "4.99", "GPA.1", 0), VipStatusResponse::class.java) { answer = it }
        val end = System.currentTimeMillis() + 10_000
        while (answer == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return answer!!
    }
}
