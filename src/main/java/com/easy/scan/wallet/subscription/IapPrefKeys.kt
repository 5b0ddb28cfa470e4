/*
 * Holds shared-preference key strings, of which only the update-time key is readable outside.
 */
package com.easy.scan.wallet.subscription

object IapPrefKeys {
    var updateConfigTimeKey = "sp_iap_update_config_time"
        private set
    private var purchasedItemInfoKey = "sp_iap_purchased_item_info"
}
