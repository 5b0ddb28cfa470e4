/*
 * Requests an upload address for a photo from UploadPhotoApi and returns the ApiResult directly
 * instead of a Flow. The method is suspend, so it must be called from a coroutine; getOrCreate
 * supplies one shared instance.
 */
package zenvelor

import calcinosis.UploadPhotoApi
import com.easy.scan.wallet.data.response.GetUploadPhotoUrlResp
import com.bribeza.networklibrary.common.model.ApiResult
import com.bribeza.networklibrary.common.model.RequestContent
import cupper.ApiServiceFactory
import racing.UploadPhotoParams
import dalnelin.PayloadCryptoConfig

/**
 * 上传照片相关服务类
 * 负责管理上传照片相关的API调用
 */
class UploadPhotoService {

    /**
     * 获取上传照片的地址
     * @param params 上传照片请求参数
     * @return 上传照片地址响应的协程结果
     */
    suspend fun uploadPhoto(params: UploadPhotoParams): ApiResult<GetUploadPhotoUrlResp> {
        // Only getUploadPhotoUrl is called; its ApiResult goes back to the caller unchanged.
        return ApiServiceFactory.withConfig(PayloadCryptoConfig::class.java)
            .create(UploadPhotoApi::class.java)
            .getUploadPhotoUrl(RequestContent.create(params))
    }

    companion object {
        @Volatile
        private var instance: UploadPhotoService? = null

        /**
         * 获取或创建UploadPhotoService实例
         * 使用Double-Check Locking模式确保线程安全
         * 
         * @return UploadPhotoService实例
         */
        fun getOrCreate(): UploadPhotoService = instance ?: synchronized(this) {
            // Rechecked inside the lock so concurrent first calls yield one instance.
            instance ?: UploadPhotoService().also { instance = it }
        }
    }
}
