/*
 * Shows a custom toast near the top with a success or error icon and cancels it after a fixed
 * delay. If building or showing it fails, a plain system toast appears instead.
 */
package com.easy.scan.wallet.widget

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.SizeUtils
import com.easy.scan.qr.code.barcode.R
import com.bribeza.base.app.BaseApplication

object CustomToast {

    /**
     * Runs on the caller's thread. Only the delayed cancel and the fallback are posted to the main
     * looper.
     */
    fun show(content: String, longDuration: Boolean = false, success: Boolean = true) {
        try {
            val app = BaseApplication.Companion
            val toastRoot = LayoutInflater.from(app.application).inflate(R.layout.toast_custom, null)
            toastRoot.findViewById<TextView>(R.id.toast_tip_text)!!.text = content
            val icon = toastRoot.findViewById<ImageView>(R.id.toast_icon)!!

            if (success) {
                icon.setImageResource(R.mipmap.success_toast_icon)
            } else {
                icon.setImageResource(R.mipmap.error_toast_icon)
            }

            val toast = Toast(app.application)
            // The toast spans the screen width and sits 90dp below the top.
            toast.setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, SizeUtils.dp2px(90f))
            toast.duration = if (longDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            toast.view = toastRoot

            // 显示Toast
            toast.show()

            // 延迟1.5秒后取消Toast
            Handler(Looper.getMainLooper()).postDelayed({ cancelToast(toast) }, 1500)
        } catch (e: Throwable) {
            // 在UI线程中显示备用Toast
            Handler(Looper.getMainLooper()).post {
                showFallbackToast(content)
            }
        }
    }

    private fun showFallbackToast(content: String) {
        Toast.makeText(BaseApplication.application, content, Toast.LENGTH_SHORT).show()
    }

    private fun cancelToast(toast: Toast) {
        toast.cancel()
    }
}
