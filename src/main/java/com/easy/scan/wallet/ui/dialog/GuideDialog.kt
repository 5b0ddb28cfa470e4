/*
 * Shows a full-screen, non-cancelable guide built on a ViewPager2 whose swipe input is disabled.
 * The window background is made transparent in onStart, so only the layout draws. A page callback
 * keeps the indicator's progress in step with the current page and hides the indicator from the
 * third page on. When the view is created, a show event is logged.
 */
package com.easy.scan.wallet.ui.dialog

import pelsator.GuidePageAnalytics
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import com.easy.scan.qr.code.barcode.R
import quina.DialogGuideBinding

class GuideDialog : DialogFragment() {


    private lateinit var binding: DialogGuideBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置对话框的主题风格
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 加载并返回对话框的布局
        binding = DialogGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // 设置对话框的窗口属性
        dialog?.window?.let { window ->
            val params = window.attributes
            params.gravity = Gravity.CENTER
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = params
            // A ColorDrawable of 0 is fully transparent, which clears the default window
            // background.
            window.setBackgroundDrawable(ColorDrawable(0))
            window.setGravity(Gravity.CENTER)
        }

        // 设置点击对话框外部不取消
        dialog?.setCanceledOnTouchOutside(false)
        // 设置对话框不可取消
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Progress is one-based; for example, the third page (position 2) passes 3.
                binding.indicatorView.updateProgress(binding.viewPager.currentItem + 1)
                // Nothing here makes the indicator visible again, so it stays hidden even if an
                // earlier page is selected later.
                if (position >= 2) {
                    binding.indicatorView.visibility = View.GONE
                }
            }
        });
        // Users cannot swipe, so pages change only when code sets the current item.
        binding.viewPager.setUserInputEnabled(false);

        GuidePageAnalytics.logAction("10_launch_page_show")

    }
}
