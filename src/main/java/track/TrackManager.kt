/*
 * Routes billing-flow diagnostics to Firebase. Each named helper forwards to report with a fixed
 * step string and only the fields that step has. report packs the step and each non-null field
 * into one Bundle for the debug_iap_flow event. Steps that share a prefix pair up as a start and
 * an outcome (success, empty, pending or fail). Token and orderId are passed from the handle steps
 * on, so one purchase can be followed through them.
 */
package track

import android.content.Context
import android.os.Bundle
import pelsator.FirebaseEventLogger

/**
 * Steps of the billing flow (connect, query, launch, acknowledge, consume, verify), each logged as
 * one "debug_iap_flow" event whose "step" names it. Empty values are left out.
 */
object TrackManager {

    /**
     * After step, the parameters run in the order type, productId, token, orderId, code, msg,
     * purchaseType. Helpers that pass them without names rely on that order.
     */
    fun report(
        context: Context, step: String, type: String? = null, productId: String? = null,
        token: String? = null, orderId: String? = null, code: Int? = null, msg: String? = null,
        purchaseType: String? = null
    ) {
        // Each call gets a fresh Bundle, so no field carries over between events.
        val bundle = Bundle()
        bundle.putString("step", step)
        // Only null leaves a key out; an empty string is still put, and so is a code of 0.
        type?.let { bundle.putString("type", it) }
        productId?.let { bundle.putString("product_id", it) }
        token?.let { bundle.putString("token", it) }
        orderId?.let { bundle.putString("order_id", it) }
        // code is stored as an Int, unlike the string fields, so result codes stay numeric in the
        // event.
        code?.let { bundle.putInt("code", it) }
        msg?.let { bundle.putString("msg", it) }
        purchaseType?.let { bundle.putString("purchase_type", it) }
        FirebaseEventLogger.logEvent(context, "debug_iap_flow", bundle)
    }

    /**
     * Billing client connection outcome: only code and msg are set, so type and productId stay
     * absent.
     */
    fun reportBillingClientReady(context: Context, code: Int, msg: String?) =
        report(context, "client_ready", code = code, msg = msg)

    fun reportBillingClientNotReady(context: Context, code: Int, msg: String?) =
        report(context, "client_not_ready", code = code, msg = msg)

    fun reportQueryPurchaseStart(context: Context, type: String) =
        report(context, "query_purchase_start", type)

    /**
     * Query finished with no purchases; it carries the same fields as the start event and differs
     * only in its step.
     */
    fun reportQueryPurchaseSuccessEmpty(context: Context, type: String) =
        report(context, "query_purchase_empty", type)

    fun reportQueryPurchaseFail(context: Context, code: Int, msg: String?, type: String) =
        report(context, "query_purchase_fail", type, code = code, msg = msg)

    fun reportQueryProductDetailsStart(context: Context, type: String, productId: String) =
        report(context, "query_details_start", type, productId)

    fun reportQueryProductDetailsSuccess(context: Context, type: String, productId: String) =
        report(context, "query_details_success", type, productId)

    fun reportQueryProductDetailsFail(context: Context, type: String, productId: String, code: Int, msg: String?) =
        report(context, "query_details_fail", type, productId, code = code, msg = msg)

    fun reportStartPay(context: Context, type: String, productId: String) =
        report(context, "start_pay", type, productId)

    fun reportLaunchPaySuccess(context: Context, type: String, productId: String) =
        report(context, "launch_pay_success", type, productId)

    fun reportLaunchPayFail(context: Context, type: String, productId: String, code: Int, msg: String?) =
        report(context, "launch_pay_fail", type, productId, code = code, msg = msg)

    /**
     * Every field but purchaseType goes positionally, so purchaseType stays null for this step.
     */
    fun reportPurchaseFail(
        context: Context, type: String, productId: String, token: String?, orderId: String?,
        code: Int, msg: String?
    ) = report(context, "purchase_fail", type, productId, token, orderId, code, msg)

    /**
     * purchaseType is passed by name because code and msg are skipped between it and orderId.
     */
    fun reportHandlePurchaseStart(
        context: Context, type: String, productId: String, token: String?, orderId: String?, purchaseType: String
    ) = report(context, "handle_start", type, productId, token, orderId, purchaseType = purchaseType)

    fun reportHandlePurchase(
        context: Context, type: String, productId: String, token: String?, orderId: String?, purchaseType: String
    ) = report(context, "handle_success", type, productId, token, orderId, purchaseType = purchaseType)

    fun reportHandlePurchasePending(
        context: Context, type: String, productId: String, token: String?, orderId: String?, purchaseType: String
    ) = report(context, "handle_pending", type, productId, token, orderId, purchaseType = purchaseType)

    /**
     * Fail variants fill every field positionally, including code, msg and purchaseType.
     */
    fun reportHandlePurchaseFail(
        context: Context, type: String, productId: String, token: String?, orderId: String?,
        code: Int, msg: String?, purchaseType: String
    ) = report(context, "handle_fail", type, productId, token, orderId, code, msg, purchaseType)

    fun reportAcknowledgePurchaseStart(
        context: Context, type: String, productId: String, token: String?, orderId: String?, purchaseType: String
    ) = report(context, "acknowledge_start", type, productId, token, orderId, purchaseType = purchaseType)

    /**
     * Consume steps carry the same fields as the handle steps, so the two can be matched by token
     * and orderId.
     */
    fun reportConsumePurchaseStart(
        context: Context, type: String, productId: String, token: String?, orderId: String?, purchaseType: String
    ) = report(context, "consume_start", type, productId, token, orderId, purchaseType = purchaseType)

    fun reportConsumePurchaseSuccess(
        context: Context, type: String, productId: String, token: String?, orderId: String?, purchaseType: String
    ) = report(context, "consume_success", type, productId, token, orderId, purchaseType = purchaseType)

    fun reportConsumePurchaseFail(
        context: Context, type: String, productId: String, token: String?, orderId: String?,
        code: Int, msg: String?, purchaseType: String
    ) = report(context, "consume_fail", type, productId, token, orderId, code, msg, purchaseType)
}
