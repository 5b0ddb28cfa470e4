/*
 * Shows the subscription paywall: it lists the configured purchase options, starts a purchase or
 * restore through IapManager, and reacts to the billing and verification callbacks. A purchase tap
 * shows a loading dialog, and iapPayListener later dismisses it with a toast, a retryable failure
 * dialog or a success dialog. The listener is attached and detached through a lifecycle observer,
 * so results reach the screen only while it is alive. Leaving the screen either finishes it after
 * an exit ad, or, when MainActivity is not in the back stack, waits up to five one-second checks
 * before opening MainActivity.
 */
package com.easy.scan.wallet.ui.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View

import androidx.activity.addCallback
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ActivityUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.ScanApplication
import com.easy.scan.wallet.ad.AdShowManager
import com.easy.scan.wallet.helper.LayoutDirectionChecker
import com.easy.scan.wallet.subscription.IapManager
import com.easy.scan.wallet.subscription.IapPurchaseConfigHelper
import com.easy.scan.wallet.subscription.IapVipStatusHelper
import com.easy.scan.wallet.subscription.PurchaseVerifyError
import com.easy.scan.wallet.subscription.listener.IapPayListener
import com.easy.scan.wallet.subscription.server.request.VerifySubRequest
import com.easy.scan.wallet.ui.adapter.PurchaseAdapter
import com.easy.scan.wallet.ui.browser.BrowserActivity
import com.easy.scan.wallet.ui.dialog.LoadingDialog
import com.easy.scan.wallet.ui.dialog.PurchaseFailDialog
import com.easy.scan.wallet.ui.dialog.PurchaseSuccessDialog
import com.easy.scan.wallet.widget.RemindToast
import com.bribeza.base.app.BaseApplication

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.BillingResult

import pelsator.PurchaseAnalytics
import outroot.AdLauncher
import quina.ActivityPurchaseBinding

import com.easy.scan.wallet.util.isFastClick
import com.easy.scan.wallet.util.showSafely

/**
 * All purchase outcomes, including a successful restore, end in handleBack, so a paid user leaves
 * this screen the same way as one who backs out.
 */
class PurchaseActivity : BaseActivity<ActivityPurchaseBinding>() {

    companion object {

        /**
         * The entrance string is read back through the "entrance" extra and handed to
         * PurchaseAnalytics before the first tracking event.
         */
        fun start(context: Context, entrance: String) {
            val intent = Intent(context, PurchaseActivity::class.java).apply {
                putExtra("entrance", entrance)
            }
            context.startActivity(intent)
        }

        /**
         * Maps only these exact English titles from the purchase config to string resources, so
         * "Yearly" and "1 Year" both become R.string.sub_yearly. Any other title, including a
         * differently cased one, is returned unchanged.
         */
        fun localizeButtonTitle(context: Context, title: String): String {
            return when (title) {
                "Weekly", "1 Week" -> context.getString(R.string.sub_weekly)
                "Start Plan" -> context.getString(R.string.sub_start_plan)
                "Yearly", "1 Year" -> context.getString(R.string.sub_yearly)
                "Save 70%" -> context.getString(R.string.sub_save)
                "Lifetime" -> context.getString(R.string.sub_lifetime)
                "Automatically renew every year" -> context.getString(R.string.sub_auto_renew_year)
                "Continue" -> context.getString(R.string.sub_continue)
                "Automatically renew every week" -> context.getString(R.string.sub_auto_renew_week)
                "Billed Once" -> context.getString(R.string.sub_bill_once)
                "Purchase Now" -> context.getString(R.string.sub_purchase_now)
                "Cancel anytime" -> context.getString(R.string.cancel_anytime)
                else -> title
            }
        }
    }

    private var loadingDialog: LoadingDialog? = null
    /**
     * An empty string when the extra is absent, so analytics never receives null.
     */
    private val entrance by lazy { intent.getStringExtra("entrance").orEmpty() }
    private val adapter: PurchaseAdapter by lazy { PurchaseAdapter() }
    /**
     * Kept so the lifecycle observer can cancel the endless button shake in onDestroy.
     */
    private var animator: ObjectAnimator? = null
    /**
     * Counts how many delayed checks in retryCheck have run; it is a field, so it keeps its value
     * across calls.
     */
    private var retryCount = 0 // 允许重试
    /**
     * Delayed checks are posted here, so retryCheck always runs its logic on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())


    /**
     * The status bar is made transparent and the back and restore controls are pushed below it by
     * the bar height, so the layout can draw under the status bar without being covered.
     */
    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.backIcon)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.restoreText)
        onBackPressedDispatcher.addCallback {
            handleBack()
        }
        PurchaseAnalytics.entrance = entrance
        PurchaseAnalytics.track(ScanApplication.application, 10)
        initView()
        initData()
        // Registered here so the observer's onCreate adds the payment listener before any purchase
        // can be started from the buttons.
        registerLifecycle()

        val items = mutableListOf(
            getString(R.string.sub_tip1),
            getString(R.string.sub_tip2),
            getString(R.string.sub_tip3),
            getString(R.string.sub_tip4)
        )
        // Measures each tip with the tip TextView's own paint and keeps the widest, because the
        // padding must fit the longest line in the current language.
        val maxTextWidth = items.fold(0f) { acc, text ->
            maxOf(acc, binding.tipText.paint.measureText(text))
        }
        // Centres the widest tip in the width left after 65dp; e.g. a 1080px screen, 195px for
        // 65dp and a 600px tip gives (1080-195-600)/2 = 142px.
        val padding =
            ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(65f) - maxTextWidth) / 2).toInt()
        // In right-to-left languages the same amount goes on the right so the block stays centred
        // from the reading side.
        if (LayoutDirectionChecker.isRtlLanguage()) {
            binding.contentLayout.setPadding(0, 0, padding, 0)
        } else {
            binding.contentLayout.setPadding(padding, 0, 0, 0)
        }
    }

    private fun initView() {
        binding.backIcon.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            handleBack()
        }

        binding.privacyText.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            PurchaseAnalytics.track(BaseApplication.application, 51)
            BrowserActivity.start(
                this,
                "https://policy.example/privacy-policy.html",
                getString(R.string.privacy_policy),
                false
            )
        }

        binding.termsText.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            PurchaseAnalytics.track(BaseApplication.application, 52)
            BrowserActivity.start(
                this,
                "https://policy.example/terms-of-use.html",
                getString(R.string.terms_of_use),
                false
            )
        }

        // 恢复购买
        binding.restoreText.setOnClickListener {
            PurchaseAnalytics.track(ScanApplication.application, 40)
            // The callback receives true when an existing subscription is found; then the success
            // dialog is shown as for a new purchase.
            IapManager.checkSubs {
                if (it) {
                    // 恢复购买成功:
                    vipPaySuccess()
                } else {
                    // 恢复购买失败:
                    ToastUtils.showShort(getString(R.string.no_transaction_found))
                }
            }
        }

        // Checks run in order: tap debounce, network, then a selected item, and each failure stops
        // before the loading dialog appears, so no dialog is left open without a pay call.
        binding.purchaseButton.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(getString(R.string.network_no_connect))
                return@setOnClickListener
            }
            val purchaseItem = adapter.selectedItem()
            if (purchaseItem == null) {
                RemindToast.show2(getString(R.string.fail), success = false)
                return@setOnClickListener
            }
            // Any type other than "subs" is reported to analytics as "inapp", while launchPay
            // still gets the item's raw type.
            val iapProductType =
                if (purchaseItem.purchaseIapType == "subs") "subs" else "inapp"
            PurchaseAnalytics.track(applicationContext, 30, iapProductType, purchaseItem.productId)
            // The loading dialog stays until an iapPayListener callback dismisses it.
            showLoading()
            IapManager.launchPay(
                this, purchaseItem.purchaseIapType,
                purchaseItem.productId
            )
        }

        binding.recyclerView.adapter = adapter

        // {g} 与 {/g} 之间的文字加粗并可点击；格式不符时保持原文
        runCatching {
            // Example: "Manage {g}here{/g}" gives startIndex 7 and endIndex 14; after both tags
            // are removed "here" spans 7 to 11, which is endIndex - 3.
            val spanText = binding.descriptionText.text.toString()
            val startIndex = spanText.indexOf("{g}")
            val endIndex = spanText.indexOf("{/g}")

            val spannableStr =
                SpannableStringBuilder(spanText.replace("{g}", "").replace("{/g}", ""))
            // 去掉 "{g}" 后结束位置前移 3 个字符
            spannableStr.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex - 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Same range as the bold span, so the bold words are also the link to the store's
            // subscription page.
            spannableStr.setSpan(
                manageSubscriptionSpan,
                startIndex,
                endIndex - 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()
            binding.descriptionText.text = spannableStr
        }
        startAnimation()
    }

    /**
     * A property initializer, so it already exists when initView reads it during creation even
     * though it is declared below.
     */
    private val manageSubscriptionSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            runCatching {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // FLAG_ACTIVITY_NEW_TASK keeps the store page in its own task; when no app can
                    // open the intent, the failure branch shows a toast instead of crashing.
                    data = Uri.parse("https://play.google.com/store/account/subscriptions")
                }
                startActivity(intent)
            }.onFailure {
                ToastUtils.showShort("Please install Google Play first")
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Semi-transparent black with an underline, so the link reads as secondary text.
            ds.color = Color.parseColor("#66000000")
            ds.isUnderlineText = true
        }
    }


    /**
     * Only the "default" page config is used; the button text changes only when an item is
     * clicked, not when the list first loads.
     */
    private fun initData() {
        val defaultBean = IapPurchaseConfigHelper.getPurchaseConfig().purchasePageBean.default
        val listPrice = defaultBean.purchaseList.getOrNull(0)
        adapter.setData(defaultBean.purchaseList)
        adapter.setOnItemClickListener {
            binding.purchaseButton.text = localizeButtonTitle(this, it.buttonTitle)
        }
    }

    /**
     * Reached from the back icon, the system back callback and the success dialog's dismissal.
     */
    private fun handleBack() {
        // When MainActivity is not in the stack, finishing alone would leave no app screen, so
        // MainActivity is opened after the readiness checks instead.
        if (!ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
            showLoading()
            retryCheck()
        } else {
            // The exit ad is requested before finish, with this activity as its context.
            AdShowManager.showAd(this@PurchaseActivity, "ad_scenes_exit_paywall")
            finish()
        }
    }

    /**
     * Each call adds a new dialog and overwrites the stored reference, so only the latest one can
     * later be dismissed by dismissLoading.
     */
    private fun showLoading() {
        val dialog = LoadingDialog.newInstance()
        val ft = supportFragmentManager.beginTransaction()
        ft.add(dialog, loadingDialog.toString())
        // commitAllowingStateLoss lets the dialog be added even after onSaveInstanceState, where a
        // plain commit would throw.
        ft.commitAllowingStateLoss()
        loadingDialog = dialog
    }

    /**
     * Null-safe and clears the reference, so callbacks that dismiss more than once do nothing on
     * later calls.
     */
    private fun dismissLoading() {
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    /**
     * One instance is shared for purchases and for retried verifications, and each path that ends
     * a purchase attempt calls dismissLoading.
     */
    private val iapPayListener = object : IapPayListener() {
        override fun onSubscribeFailure(
            code: Int,
            errorMsg: String?,
            productId: String,
            autoRenewal: Boolean,
        ) {
            super.onSubscribeFailure(code, errorMsg, productId, autoRenewal)
            // Toasts are posted to the UI thread because the billing callbacks may arrive on
            // another thread.
            ThreadUtils.runOnUiThread { showFailToast(code) }
            dismissLoading()
        }

        override fun onBillingConnectFailed(productType: String, productId: String) {
            super.onBillingConnectFailed(productType, productId)
            ThreadUtils.runOnUiThread { showConnectFailToast() }
            dismissLoading()
        }

        // Code 1 is treated as a user cancel and gets the shorter cancel message; every other code
        // gets the generic retry text.
        private fun showFailToast(code: Int) {
            // 1: 用户取消
            if (code == 1) {
                ToastUtils.showShort(getString(R.string.cancel))
            } else {
                ToastUtils.showShort("Purchase fail, please try again")
            }
        }

        private fun showConnectFailToast() {
            ToastUtils.showShort("Google Play connect fail, please try again later.")
        }

        override fun onOneTimePurchaseFailure(code: Int, errorMsg: String, productId: String) {
            super.onOneTimePurchaseFailure(code, errorMsg, productId)
            dismissLoading()
        }

        // Does not call super and handles every result here, including a SUCCESS code, which opens
        // the success dialog.
        override fun onVerifyFailure(
            code: Int,
            errorMsg: String,
            request: VerifySubRequest?,
            productDetail: ProductDetails?,
            purchaseType: String,
        ) {
            dismissLoading()
            when (code) {
                PurchaseVerifyError.SUCCESS.value -> {
                    vipPaySuccess()
                }

                PurchaseVerifyError.PRODUCT_NULL.value,
                PurchaseVerifyError.IAP_TOKEN_ERROR.value,
                    -> {
                    ToastUtils.showShort(getString(R.string.fail))
                }

                PurchaseVerifyError.NO_NETWORK.value -> {
                    ToastUtils.showShort(getString(R.string.network_no_connect))
                }

                // The failure dialog's dismiss action retries verification only when both the
                // request and product details exist; otherwise dismissing just closes it.
                PurchaseVerifyError.ERROR.value -> {
                    // 请求服务器失败
                    val fragment = PurchaseFailDialog.newInstance()
                    // Passing this listener again means a second server failure brings back the
                    // same dialog, so the user can retry again and again.
                    fragment.setOnDismissAction {
                        if (request != null && productDetail != null) {
                            fragment.dismissAllowingStateLoss()
                            showLoading()
                            IapVipStatusHelper.verifyOrder(
                                this@PurchaseActivity,
                                request, productDetail, purchaseType,
                                this
                            )
                        }
                    }
                    // showSafely is used so the dialog is shown through its own helper rather than
                    // a direct show call.
                    fragment.showSafely(supportFragmentManager)
                }
            }
        }

        // Only forwards to the base class; this screen takes no action of its own on
        // acknowledgement.
        override fun onSubsSuccessAndAck(
            billingResult: BillingResult?,
            purchase: Purchase,
            productDetail: ProductDetails,
            purchaseType: String,
        ) {
            super.onSubsSuccessAndAck(
                billingResult,
                purchase,
                productDetail,
                purchaseType
            )
        }

        override fun onOneTimePurchaseSuccess(
            productDetails: ProductDetails,
            purchase: Purchase,
            purchaseType: String,
        ) {
            super.onOneTimePurchaseSuccess(
                productDetails,
                purchase,
                purchaseType
            )
        }
    }

    /**
     * Pairing add and remove on create and destroy keeps IapManager from holding this listener
     * after the activity is gone.
     */
    private fun registerLifecycle() {
        lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onCreate(owner: LifecycleOwner) {
                IapManager.addListener(iapPayListener)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // The infinite animator would otherwise keep running against the destroyed button.
                runCatching { animator?.cancel() }
                IapManager.removeListener(iapPayListener)
            }
        })
    }

    override fun inflateBinding(): ActivityPurchaseBinding =
        ActivityPurchaseBinding.inflate(layoutInflater)


    /**
     * Closing the success dialog by any means runs handleBack, which either finishes or goes to
     * MainActivity.
     */
    private fun vipPaySuccess() {
        val dialogFragment = PurchaseSuccessDialog.newInstance()
        dialogFragment.setOnDismissAction {
            handleBack()
        }
        dialogFragment.showSafely(supportFragmentManager)
    }

    /**
     * 每秒检查一次，条件满足或重试满 5 次后进入主页
     */
    private fun retryCheck() {
        // Each run posts at most one follow-up, so only one check is pending at a time.
        mainHandler.postDelayed(object : Runnable {
            override fun run() {
                // Incremented before the test, so the fifth run reaches 5 and goes to main whether
                // or not AdLauncher is ready, about five seconds after the first post.
                retryCount++
                if (AdLauncher.isReady(applicationContext)) {
                    goToMain()
                } else {
                    if (retryCount < 5) {
                        retryCheck()
                    } else {
                        goToMain()
                    }
                }
            }
        }, 1000L)
    }

    /**
     * The loading dialog is dismissed first so it is not left attached when the activity finishes.
     */
    private fun goToMain() {
        dismissLoading()
        ActivityUtils.startActivity(this, Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * The 18 values are spread evenly over the animated fraction: four zeros hold still, five
     * pairs shake with shrinking offsets from 16 to 3 pixels, and four zeros hold still again.
     */
    private fun startAnimation() {
        animator = ObjectAnimator.ofFloat(
            binding.purchaseButton,
            "translationX",
            0f, 0f, 0f, 0f,
            -16.0f, 16.0f,
            -13.0f, 13.0f,
            -10.0f, 10.0f,
            -6.0f, 6.0f,
            -3.0f, 3.0f,
            0f, 0f, 0f, 0f
        )
        animator?.apply {
            duration = 2000
            // Repeats until onDestroy cancels the animator, each cycle lasting 2000 ms.
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }
}
