/*
 * Holds the current scan result as LiveData in one process-wide instance handed out by obtain, so
 * every screen that calls obtain sees the same result; it is built directly, not through a
 * ViewModelProvider.
 */
package com.easy.scan.wallet.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.easy.scan.wallet.ScanApplication
import com.easy.scan.wallet.bean.createcode.ScanResultInfoBean
import com.easy.scan.wallet.data.dao.entity.QRHistoryEntity

class ScanResultViewModel2 : AndroidViewModel(ScanApplication.application) {

    private var scanItems = ArrayList<QRHistoryEntity>()
    private var scanItemsLiveData = MutableLiveData<ArrayList<QRHistoryEntity>>()

    private var resultLiveData = MutableLiveData<ScanResultInfoBean>()

    private var bitmap = MutableLiveData<Bitmap>()
    private var thumbnail = MutableLiveData<Bitmap>()

    fun updateResult(bean: ScanResultInfoBean) {
        // Assigning value must happen on the main thread; observers of getResult are then notified
        // of the new bean.
        resultLiveData.value = bean
    }

    fun getResult(): LiveData<ScanResultInfoBean> {
        return resultLiveData
    }

    companion object {
        private lateinit var instance: ScanResultViewModel2

        // Shared instance, created on first use
        fun obtain(): ScanResultViewModel2 {
            instance = if (::instance.isInitialized) instance else ScanResultViewModel2()
            return instance
        }
    }
}
