package com.easy.scan.wallet.subscription

/**
 * Codes passed to IapPayListener.onVerifyFailure. SUCCESS also covers server code 82.
 */
enum class PurchaseVerifyError(val value: Int) {
    SUCCESS(0),
    PRODUCT_NULL(-1001),//商品不存在
    NO_NETWORK(-1002),//无网络
    IAP_TOKEN_ERROR(-1003),//token 错误
    ERROR(-1004),//其他异常
}
