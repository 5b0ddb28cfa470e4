/*
 * Exposes VIP status as a Flow taken directly from a VipService, behind a lazily created
 * singleton.
 */
package com.easy.scan.wallet.data.repository

import com.easy.scan.wallet.subscription.server.response.VipStatusResponse
import kotlinx.coroutines.flow.Flow
import zenvelor.VipService

class VipRepository(
    private val remoteDataSource: VipService
) {
    companion object {
        @Volatile
        private var instance: VipRepository? = null

        fun getInstance(
            remoteDataSource: VipService = VipService.getOrCreate()
        ): VipRepository {
            // Once instance is set, a different VipService passed to getInstance has no effect.
            return instance ?: synchronized(this) {
                instance ?: VipRepository(remoteDataSource).also { instance = it }
            }
        }

    }

    fun vipStatus(): Flow<VipStatusResponse> {
        return remoteDataSource.getVipStatus()
    }
}
