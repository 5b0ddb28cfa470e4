/*
 * Bottom popup that lets the user pick a barcode color from a five-column grid of
 * ProductCatalog.colorPalette. Taps pass through a gate: a VIP color without an active VIP
 * subscription must first be unlocked through ChangeBarcodeColorDialog, and the unlock is recorded
 * in the caller's set. Taps that pass are reported through colorClickListener. Listeners are set
 * after construction, and the save button only forwards to saveClickListener without dismissing
 * the window.
 */
package com.easy.scan.wallet.ui.window

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.easy.scan.wallet.bean.ColorInfo
import com.easy.scan.wallet.subscription.VipInfoManager
import com.easy.scan.wallet.ui.adapter.ColorSelectorGridLayoutAdapter
import com.easy.scan.wallet.ui.dialog.ChangeBarcodeColorDialog
import adjective.ProductCatalog
import databinding.PopupWindowColorSelectorBinding
import com.easy.scan.wallet.util.showSafely

/**
 * unlockColorList is the caller's own mutable set and is added to on each confirmed unlock, so the
 * caller sees it; selectedPosition is the grid position highlighted at first.
 */
class ColorSelectorPopupWindow(
    context: Context,
    fragmentManager: FragmentManager,
    height: Int,
    unlockColorList: MutableSet<ColorInfo>,
    selectedPosition: Int,
) : PopupWindow() {

    private val binding = PopupWindowColorSelectorBinding.inflate(LayoutInflater.from(context))
    private val colorSelectorGridLayoutAdapter = ColorSelectorGridLayoutAdapter()
    private var saveClickListener: (() -> Unit)? = null
    private var colorClickListener: ((colorInfo: ColorInfo, position: Int) -> Unit)? = null

    init {
        // 设置弹出窗口的尺寸
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT) // 设置宽度为屏幕宽度
        setHeight(height) // 设置高度为自定义高度

        setContentView(binding.root)
        // 设置其它属性
        isFocusable = true
        // Focusable lets the popup take key events such as back. Outside touches do not dismiss
        // it; closeIcon dismisses it explicitly.
        isOutsideTouchable = false

        binding.colorList.layoutManager = GridLayoutManager(context, 5, LinearLayoutManager.VERTICAL, false)
        colorSelectorGridLayoutAdapter.setData(ProductCatalog.colorPalette)
        binding.colorList.adapter = colorSelectorGridLayoutAdapter
        // A VIP color with no active VIP that is not in the set opens the dialog and stops here.
        // One already in the set is highlighted and reported. A free color, or any color while VIP
        // is active, is only reported, with no updateSelectedPosition call here.
        colorSelectorGridLayoutAdapter.setOnColorClickListener { colorInfo, position ->
            if (colorInfo.isVip && !VipInfoManager.instance().isVipActive()) {
                // 未解锁的会员颜色需先在弹窗中确认解锁
                if (!unlockColorList.any { colorInfo.id == it.id }) {
                    // Declining leaves the set, the selection and the listener untouched.
                    ChangeBarcodeColorDialog.newInstance { confirm ->
                        if (confirm) {
                            unlockColorList.add(colorInfo)
                            colorSelectorGridLayoutAdapter.updateSelectedPosition(position)
                            colorClickListener?.invoke(colorInfo, position)
                        }
                    }.showSafely(fragmentManager)
                    return@setOnColorClickListener
                }
                colorSelectorGridLayoutAdapter.updateSelectedPosition(position)
            }
            colorClickListener?.invoke(colorInfo, position)
        }
        colorSelectorGridLayoutAdapter.updateSelectedPosition(selectedPosition)
        binding.closeIcon.setOnClickListener {
            dismiss()
        }
        binding.saveButton.setOnClickListener {
            saveClickListener?.invoke()
        }
    }

    fun setColorClickListener(block: (colorInfo: ColorInfo, position: Int) -> Unit) {
        colorClickListener = block
    }

    fun setSaveClickListener(block: () -> Unit) {
        saveClickListener = block
    }

    // 定义一个函数，用于显示窗口
    fun showAtLocation(anchorView : View) {
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0)
    }
}
