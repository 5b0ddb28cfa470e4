/*
 * Holds permission name arrays for runtime requests. The storage set is chosen once, on first
 * access, by API level: API 33 and above ask only for image reading, while older versions ask for
 * external storage write and read.
 */
package com.easy.scan.wallet.util

import android.Manifest
import android.os.Build

/**
 * <code>TIRAMISU</code>=33
 */
object AppPermissions {

    private val cameraPermissions: Array<String> =
        arrayOf(Manifest.permission.CAMERA)
    val storagePermissions: Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //只支持读取图片权限 .修改侧重点是在读取的时候，对于写入系统并没有处理。
            arrayOf("android.permission.READ_MEDIA_IMAGES")
        } else {
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    private val audioPermission = "android.permission.READ_MEDIA_AUDIO"
}
