/*
 * Requests the storage or image permissions listed in AppPermissions through PermissionUtils and
 * runs the caller's block once they are granted. When the denial includes permanently denied
 * permissions, it shows either a toast with the album tips string or AlbumPermissionDialog on the
 * current top activity. An ordinary denial does nothing, and the block is not run.
 */
package com.easy.scan.wallet.util

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.PermissionUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.ui.dialog.AlbumPermissionDialog
import com.easy.scan.wallet.widget.RemindToast
import com.bribeza.base.app.BaseApplication
import com.easy.scan.wallet.util.showSafely

object AlbumPermissionHelper {


    /**
     * 显示权限不足的dialog
     */
    private fun showAlbumDialog() {
        val dialog = AlbumPermissionDialog.newInstance()
        val topActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
        // The dialog needs a support fragment manager, so it is only shown when the top activity
        // is a FragmentActivity; otherwise nothing appears.
        if (topActivity is FragmentActivity) {
            val fm = topActivity.supportFragmentManager
            dialog.showSafely(fm)
        }
    }

    /**
     * 相册读写权限
     *
     * @param showDialog 拒绝时，是否弹出dialog
     */
    fun requestPermissions(showDialog: Boolean = false, block: () -> Unit) {
        val storagePermission = AppPermissions.storagePermissions
        PermissionUtils.permission(*storagePermission).callback(object : PermissionUtils.FullCallback {
            override fun onGranted(granted: MutableList<String>) {
                block.invoke()
            }

            override fun onDenied(
                deniedForever: MutableList<String>,
                denied: MutableList<String>
            ) {
                // Only permanent denials produce feedback; a plain refusal ends the request
                // silently.
                if (deniedForever.isNotEmpty()) {
                    if (!showDialog) {
                        RemindToast.show2(
                            BaseApplication.application.getString(R.string.album_permission_tips)
                        )
                    } else {
                        showAlbumDialog()
                    }
                }
            }
        }).request()

    }
}
