/*
 * Logs one iap_purchase_success event for a purchase, with its type, product and order ids and,
 * when one can be found, the store's formatted price.
 */
package tracking

import android.content.Context
import android.os.Bundle
import com.android.billingclient.api.ProductDetails
import pelsator.FirebaseEventLogger

/**
 * A verified purchase, logged once with the price the store showed.
 */
object PurchaseTracker {

    fun trackPurchase(context: Context, type: String, productDetails: ProductDetails, productId: String, orderId: String) {
        // The one-time price comes first; for a subscription it is the first phase of the first
        // offer. If neither is found, price is left out.
        val price = productDetails.oneTimePurchaseOfferDetails?.formattedPrice
            ?: productDetails.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
        val bundle = Bundle()
        bundle.putString("type", type)
        bundle.putString("product_id", productId)
        bundle.putString("order_id", orderId)
        price?.let { bundle.putString("price", it) }
        FirebaseEventLogger.logEvent(context, "iap_purchase_success", bundle)
    }
}
