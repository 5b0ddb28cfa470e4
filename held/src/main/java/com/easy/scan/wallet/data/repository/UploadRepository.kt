package com.easy.scan.wallet.data.repository

import com.easy.scan.wallet.data.response.GetUploadPhotoUrlResp
import com.bribeza.networklibrary.common.model.ApiResult
import remote.UploadRemoteDataSource
import request.UploadPhotoUrlParams

class UploadRepository(
    private val remoteDataSource: UploadRemoteDataSource
) {
    companion object {
        @Volatile
        private var instance: UploadRepository? = null

        fun getInstance(
            remoteDataSource: UploadRemoteDataSource = UploadRemoteDataSource.getInstance()
        ): UploadRepository {
            // The second null check inside the lock stops two racing threads from each creating
            // one; later arguments are ignored.
            return instance ?: synchronized(this) {
                instance ?: UploadRepository(remoteDataSource).also { instance = it }
            }
        }
    }

    /**
     * Suspends and hands back the remote ApiResult unchanged.
     */
    suspend fun uploadPhotoUrl(params: UploadPhotoUrlParams): ApiResult<GetUploadPhotoUrlResp> {
        return remoteDataSource.getUploadPhotoUrl(params)
    }
}
