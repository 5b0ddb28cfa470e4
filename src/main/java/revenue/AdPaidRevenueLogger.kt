package revenue

import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import pelsator.FirebaseEventLogger

/**
 * Logs the revenue of one paid ad impression as the Firebase "ad_impression" event (value in the
 * currency's units, from the network's micros), with the unit, its name, the scene and the network.
 */
object AdPaidRevenueLogger {
    fun logPaidEvent(
        context: Context,
        adUnitId: String?,
        adScene: String?,
        adName: String?,
        network: String,
        adValue: AdValue,
        responseInfo: ResponseInfo?
    ) {
        val params = Bundle().apply {
            putString("ad_platform", network)
            putString("ad_source", responseInfo?.mediationAdapterClassName ?: network)
            putString("ad_unit_name", adName.orEmpty())
            putString("ad_unit_id", adUnitId.orEmpty())
            putString("ad_scene", adScene.orEmpty())
            putString("currency", adValue.currencyCode)
            putDouble("value", adValue.valueMicros / 1_000_000.0)
            putInt("precision_type", adValue.precisionType)
        }
        FirebaseEventLogger.logEvent(context, "ad_impression", params)
    }
}
