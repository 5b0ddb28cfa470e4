/*
 * Builds timestamped JPEG file paths in the app's external "qr_result" folder, or in the cache
 * folder when external storage is unavailable.
 */
package com.easy.scan.wallet.helper

import com.bribeza.base.app.BaseApplication
import java.io.File

/**
 * 创建二维码图像保存位置的工厂.
 */
object QrImageFactory {
    private val resultDir: File
        get() = BaseApplication.application.getExternalFilesDir("qr_result")
            ?: BaseApplication.application.cacheDir

    fun createImageFile(): File {
        return File(resultDir, "IMG_${System.currentTimeMillis()}_code.jpg")
    }
}
