/*
 * Fetches the VIP status as a Flow from VipApi, obtained through ApiServiceFactory with
 * PayloadCryptoConfig, and keeps one lazily created instance in the companion object.
 */
package zenvelor

import calcinosis.VipApi
import com.easy.scan.wallet.subscription.server.response.VipStatusResponse
import com.bribeza.networklibrary.common.model.RequestContent
import com.bribeza.networklibrary.common.util.toFlow
import cupper.ApiServiceFactory
import kotlinx.coroutines.flow.Flow
import dalnelin.PayloadCryptoConfig

/**
 * VIP相关服务类
 * 负责管理VIP状态相关的API调用
 */
class VipService {

    /**
     * 获取VIP状态
     * @return VIP状态响应的Flow
     */
    fun getVipStatus(): Flow<VipStatusResponse> {
        // No parameters are sent, so the request body is RequestContent.empty().
        return toFlow(
            ApiServiceFactory.withConfig(PayloadCryptoConfig::class.java)
                .create(VipApi::class.java)
                .getVipStatus(RequestContent.empty())
        )
    }

    companion object {
        @Volatile
        private var instance: VipService? = null

        /**
         * 获取或创建VipService实例
         * 使用Double-Check Locking模式确保线程安全
         * 
         * @return VipService实例
         */
        fun getOrCreate(): VipService = instance ?: synchronized(this) {
            // The null check repeated under the lock keeps racing first callers from creating two
            // services.
            instance ?: VipService().also { instance = it }
        }
    }
}
