/*
 * Keeps one process-wide VIP flag, stored in CacheManager and mirrored in a LiveData for
 * observers. initialize subscribes to IapVipStatusHelper updates, reports pending orders, then
 * asks the server. A VIP answer from the server is applied directly, but a non-VIP answer is
 * applied only after IapManager.checkSubs finds no subscription. Each applied status sets the ads
 * test flag to the opposite of the saved VIP state.
 */
package com.easy.scan.wallet.subscription

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ThreadUtils
import aspirant.AdsInitializer
import com.easy.scan.wallet.data.repository.VipRepository
import com.easy.scan.wallet.subscription.listener.ResultListener as VipStatusListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import laser.CacheManager

class VipInfoManager {

    companion object {
        private const val VIP_STATUS = "sp_key_iap_vip_status"

        fun instance() = SingletonHolder.INSTANCE
    }

    private object SingletonHolder {
        val INSTANCE = VipInfoManager()
    }

    private var updateJob: Job? = null
    /**
     * Created on first use from the cached flag, so observers see the last known state before any
     * server reply arrives.
     */
    private val vipStateLiveData by lazy {
        MutableLiveData(CacheManager.getBoolean(VIP_STATUS, false))
    }

    private val vipStatusObserver = VipStatusListener<Boolean> { onVipStatusChanged(it) }

    private val scope = CoroutineScope(Dispatchers.IO)

    fun initialize(context: Context) {
        IapVipStatusHelper.addFinishListener(vipStatusObserver)
        IapVipStatusHelper.reportPendingOrder(context)
        updateVipStatusFromServer {}
    }

    @Synchronized
    fun saveVipStatus(vipStatus: Boolean) {
        val spVipStatus = CacheManager.getBoolean(VIP_STATUS, false)
        // Skips both writes when the value is unchanged, so observers are not notified of repeats.
        if (spVipStatus != vipStatus) {
            CacheManager.put(VIP_STATUS, vipStatus)
            // The server answer arrives on an IO thread, where only postValue may update it.
            if (ThreadUtils.isMainThread()) vipStateLiveData.value = vipStatus else vipStateLiveData.postValue(vipStatus)
        }
    }

    fun updateVipStatusFromServer(retry: Int = 0, block: () -> Unit) {
        // retry starts at 0 and goes up by one per failure, so the server gets two attempts: calls
        // with 0 and 1 make a request, and a call with 2 only runs block.
        if (retry > 1) { //最多重试一次
            block()
            return
        }
        // While a request is in flight, new calls return without ever running their block.
        if (updateJob?.isActive == true) {
            return
        }
        updateJob = scope.launch(Dispatchers.IO) {
            VipRepository.getInstance().vipStatus().catch {
                updateJob = null //异常情况 设置是为null可再次请求
                updateVipStatusFromServer(retry + 1, block)
            }.collect {
                if (it.isVip) {
                    applyVipStatus(true)
                } else {
                    watchPurchases()
                }
                // Runs after a VIP status has been applied, or after the subscription check has
                // been started for a non-VIP answer.
                block()
            }
        }
    }

    private fun applyVipStatus(isVip: Boolean) {
        if (isVip) {
            saveVipStatus(true)
            AdsInitializer.setTestFlag(false)//非调试
        } else {
            if (IapVipStatusHelper.loadServerOrder() == null) {
                saveVipStatus(false)
                AdsInitializer.setTestFlag(true)//调试模式
            } else {// 存在待补单时按VIP处理
                saveVipStatus(true)
                AdsInitializer.setTestFlag(false)//非调试
            }
        }
    }

    private fun onVipStatusChanged(flags: Array<out Boolean>) {
        // Expects at least one flag: the first is the new VIP status and any others are ignored.
        val onStatus = flags[0]
        applyVipStatus(onStatus)
    }

    private fun watchPurchases() {
        // A non-VIP server answer is saved only when checkSubs reports false, and a true result
        // leaves the stored status untouched.
        IapManager.checkSubs {
            if (!it) {
                applyVipStatus(false)
            }
        }
    }

    fun observeVipState(): LiveData<Boolean> {
        return vipStateLiveData
    }

    fun refreshTestFlag() {
        AdsInitializer.setTestFlag(!isVipActive())
    }

    fun isVipActive(): Boolean {
        return observeVipState().value ?: CacheManager.getBoolean(VIP_STATUS, false)
    }

}
