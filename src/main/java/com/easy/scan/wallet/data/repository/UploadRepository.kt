/*
 * Requests a photo upload URL by forwarding UploadPhotoParams to an UploadPhotoService, with one
 * lazily created instance shared by all callers.
 */
package com.easy.scan.wallet.data.repository

import com.easy.scan.wallet.data.response.GetUploadPhotoUrlResp
import com.bribeza.networklibrary.common.model.ApiResult
import zenvelor.UploadPhotoService
import racing.UploadPhotoParams

class UploadRepository(
    private val remoteDataSource: UploadPhotoService
) {
    companion object {
        @Volatile
        private var instance: UploadRepository? = null

        fun getInstance(
            remoteDataSource: UploadPhotoService = UploadPhotoService.getOrCreate()
        ): UploadRepository {
            // Double-checked locking: a service passed after the first call is ignored.
            return instance ?: synchronized(this) {
                instance ?: UploadRepository(remoteDataSource).also { instance = it }
            }
        }
    }

    /**
     * Suspends until the service call returns, then hands its ApiResult back as is; no result
     * handling happens here.
     */
    suspend fun getUploadPhotoUrl(params: UploadPhotoParams): ApiResult<GetUploadPhotoUrlResp> {
        return remoteDataSource.uploadPhoto(params)
    }
}
