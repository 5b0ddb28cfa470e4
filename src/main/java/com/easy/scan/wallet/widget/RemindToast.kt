/*
 * Builds a toast near the top whose background and icon show success or error, and the icon can be
 * hidden. show2 is the public entry and hops to the main looper before showToast inflates and
 * shows it.
 */
package com.easy.scan.wallet.widget

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.SizeUtils
import com.easy.scan.qr.code.barcode.R
import com.bribeza.base.app.BaseApplication

object RemindToast {
    /**
     * Unlike CustomToast, nothing cancels this toast early, so it lasts the full chosen duration.
     */
    private fun showToast(content: String,success:Boolean, longDuration: Boolean, showIcon: Boolean) {
        try {
            val app = BaseApplication.Companion
            val toastRoot = LayoutInflater.from(app.application).inflate(R.layout.toast_remind, null)
            toastRoot.findViewById<TextView>(R.id.tv_toast_content)!!.text = content
            // These !! lookups throw if the layout lacks these ids, which sends control to the
            // catch block.
            val root = toastRoot.findViewById<View>(R.id.root)!!
            val icon = toastRoot.findViewById<ImageView>(R.id.iv_toast)!!
            if (success){
                root.setBackgroundResource(R.drawable.bg_toast_right)
                icon.setImageResource(R.mipmap.scan_toast_ic_done)
            }else{
                root.setBackgroundResource(R.drawable.bg_toast_error)
                icon.setImageResource(R.mipmap.chat_toast_ic_warn)
            }
            // GONE rather than INVISIBLE, so the hidden icon takes no space.
            icon.visibility = if (showIcon) View.VISIBLE else View.GONE
            val toast = Toast(app.application)

            toast.setGravity(
                Gravity.TOP or Gravity.FILL_HORIZONTAL, 0,
                SizeUtils.dp2px(90f)
            )
            toast.duration = if (longDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            toast.view = toastRoot
            toast.show()
        } catch (e: Throwable) {
            e.printStackTrace()
            Toast.makeText(
                BaseApplication.application, content,
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    /**
     * Safe to call from any thread because it always posts to the main looper. The toast therefore
     * appears after the current main-thread work. Argument order differs from showToast.
     * showIcon false hides the icon, for plain notices that are neither success nor error.
     */
    fun show2(content: String, longDuration: Boolean = false,success:Boolean = true, showIcon: Boolean = true) {
        Handler(Looper.getMainLooper()).post {
            showToast(content, success,longDuration, showIcon)
        }
    }
}
