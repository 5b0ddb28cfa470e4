/*
 * Logs the server-verification steps of an order, sent straight through TrackManager.report under
 * the same debug_iap_flow event. The start, accepted and result steps each carry the token and
 * orderId, so they join the other steps of one purchase.
 */
package tracking

import android.content.Context
import track.TrackManager

/**
 * The server verification of an order, logged in the billing flow's steps.
 */
object OrderReporter {

    fun reportVerifyStart(
        context: Context, type: String, productId: String, token: String, orderId: String, purchaseType: String
    ) = TrackManager.report(context, "verify_start", type, productId, token, orderId, purchaseType = purchaseType)

    /**
     * The server accepted the order (code 0).
     */
    fun reportPending(
        context: Context, type: String, productId: String, token: String, orderId: String, purchaseType: String
    ) = TrackManager.report(context, "verify_success", type, productId, token, orderId, 0, purchaseType = purchaseType)

    /**
     * The positional code and message land in the event's code and msg keys.
     */
    fun reportResult(
        context: Context, type: String, productId: String, token: String, orderId: String,
        code: Int, message: String?, purchaseType: String
    ) = TrackManager.report(context, "verify_result", type, productId, token, orderId, code, message, purchaseType)
}
