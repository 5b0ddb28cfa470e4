package pelsator

import android.content.Context
import android.os.Bundle

//订阅页埋点: 10 页面展示, 30 点击购买, 31 新购成功, 32 支付失败, 34 连接失败, 40 恢复购买, 41 旧单成功, 51 隐私, 52 条款
object PurchaseAnalytics {

    /**
     * Set when the purchase page opens; sent with every event and with the order verification.
     */
    var entrance: String = ""

    /**
     * Extra values copied into the order verification request.
     */
    val extraParams = LinkedHashMap<String, String>()

    fun track(context: Context, code: Int, type: String? = null, productId: String? = null) {
        FirebaseEventLogger.logEvent(context, "ud_purchase_page", params(code, type, productId))
    }

    fun trackPayFailure(context: Context, code: Int, type: String, productId: String, errorCode: Int, errorMsg: String?) {
        val bundle = params(code, type, productId)
        bundle.putInt("error_code", errorCode)
        // A null message is left out.
        errorMsg?.let { bundle.putString("error_msg", it) }
        FirebaseEventLogger.logEvent(context, "ud_purchase_page", bundle)
    }

    private fun params(code: Int, type: String?, productId: String?): Bundle {
        val bundle = Bundle()
        bundle.putString("action", code.toString())
        bundle.putString("entrance", entrance)
        type?.let { bundle.putString("type", it) }
        productId?.let { bundle.putString("product_id", it) }
        return bundle
    }
}
