/*
 * Shows a bottom sheet of product types loaded from the product_type string array, taking up 80%
 * of the screen height. initView fills ProductTypeListAdapter and registers the item-click
 * listener, which passes the chosen string to the callback and then dismisses the dialog. Neither
 * back nor outside touches can close it, so the only ways out are picking an item or pressing the
 * close button.
 */
package com.easy.scan.wallet.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.ScreenUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.ui.adapter.ProductTypeListAdapter
import quina.DialogProductTypeBinding

class ProductTypeSelectDialog : DialogFragment() {
    private lateinit var binding: DialogProductTypeBinding


    /**
     * Created on first use inside initView, so it exists before it is attached to the
     * RecyclerView.
     */
    private val adapter by lazy { ProductTypeListAdapter() }

    private var callback: (String) -> Unit = {}

    private fun initView() {
        binding.closeButton.setOnClickListener(::onCloseClick)
        // The resource array is copied into a new ArrayList in its declared order before it is
        // handed to the adapter.
        val list = ArrayList<String>()
        list.addAll(resources.getStringArray(R.array.product_type))
        // Registered before the adapter is attached; the callback gets the clicked string before
        // the dismiss is requested.
        adapter.setOnItemClickListener {
            callback(it)
            dismissAllowingStateLoss()
        }
        binding.recyclerView.adapter = adapter
        adapter.updateTypes(list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置透明弹窗主题
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        DialogProductTypeBinding.inflate(inflater, container, false).also {
            binding = it
        }.root

    override fun onStart() {
        super.onStart()
        // 设置弹窗样式
        dialog?.window?.let { window ->
            val lp = window.attributes
            lp.gravity = Gravity.CENTER
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            // This is 80% of ScreenUtils.getAppScreenHeight(). For example, 2000 gives 1600.
            lp.height = (ScreenUtils.getAppScreenHeight() * 0.8f).toInt()
            window.attributes = lp
            window.setWindowAnimations(R.style.bottom_animate_translate_dialog)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Called after the attributes are applied, so the window ends up at the bottom even
            // though lp.gravity was CENTER, and that matches the bottom translate animation.
            window.setGravity(Gravity.BOTTOM)
        }

        // Blocks both the back key and outside touches, so no cancel path exists besides the close
        // button.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    // 设置回调函数
    fun setCallback(callback: (String) -> Unit) {
        // Replaces the default no-op; set it before the user picks an item, or the choice is
        // dropped.
        this.callback = callback
    }

}
