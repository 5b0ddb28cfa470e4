/*
 * Passes purchase query results on to a listener that is held only through a WeakReference. This
 * way the wrapper does not keep that listener from being garbage collected.
 */
package com.easy.scan.wallet.subscription.listener

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

import java.lang.ref.WeakReference

// Forwards query results to a weakly referenced listener
class WeakPurchaseListener(listener: PurchasesResponseListener?) : PurchasesResponseListener {
    /**
     * A null listener leaves the reference null, so every response is ignored.
     */
    private val listenerRef: WeakReference<PurchasesResponseListener>? = listener?.let { WeakReference(it) }

    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchases: List<Purchase>
    ) {
        // If the listener was collected or never given, the result is dropped without any error.
        listenerRef?.get()?.onQueryPurchasesResponse(billingResult, purchases)
    }

}
