/*
 * Shares a single file with other apps through the system chooser. shareFile first replaces the
 * StrictMode VM policy. It then builds an ACTION_SEND intent whose stream is a FileProvider
 * content Uri under the authority "<package>.fileProvider", and grants the receiver read and write
 * access.
 */
package com.easy.scan.wallet.util

import android.content.Context
import android.content.Intent
import android.os.StrictMode
import androidx.core.content.FileProvider
import com.easy.scan.qr.code.barcode.R
import java.io.File

/**
 * 适用于绝大部分类型文件的分享
 */
object ShareUtils {

    /**
     * 用空的 VmPolicy 替换当前策略，关闭文件 Uri 暴露检测
     */
    private fun disableFileUriExposureCheck() {
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
    }

    /**
     * 分享文件到其他APP
     */
    fun shareFile(mContext: Context, picFile: File) {
        disableFileUriExposureCheck()
        val share = Intent(Intent.ACTION_SEND)
        // FLAG_ACTIVITY_NEW_TASK lets mContext be a non-activity context, such as the application.
        share.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        share.addFlags(
            Intent.FLAG_GRANT_READ_URI_PERMISSION
                    or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
        // If the file lies outside the provider's configured paths, getUriForFile throws, and the
        // share is dropped without any feedback.
        try {
            share.putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(
                    mContext,
                    mContext.applicationContext.packageName + ".fileProvider",
                    picFile
                )
            )
            share.setType("*/*") //此处可发送多种文件
            mContext.startActivity(Intent.createChooser(share, mContext.getString(R.string.share)))
        } catch (ignored: Exception) {
        }
    }
}
