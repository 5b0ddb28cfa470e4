/*
 * Lists barcode formats, each with an illustration and a status icon. The first twelve entries use
 * the done icon and the remaining nine use the error icon. initView clears the status bar color
 * and offsets the title bar by the top inset. setupList then wires the back button, attaches the
 * spacing decoration and the lazily built adapter, and submits the twenty-one items. The screen
 * keeps no state beyond the adapter, and the back button simply finishes the activity.
 */
package com.easy.scan.wallet.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.BarUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.bean.SupportCodeItem
import com.easy.scan.wallet.ui.adapter.SupportCodeAdapter
import com.easy.scan.wallet.util.setTopInsetMargin
import quina.SupportCodesBinding

class SupportCodesActivity : BaseActivity<SupportCodesBinding>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SupportCodesActivity::class.java))
        }
    }

    /**
     * Created on first access in setupList, so the list is submitted to the same instance that the
     * RecyclerView holds.
     */
    private val adapter by lazy { SupportCodeAdapter() }


    /**
     * Each item gets 8dp on its left and right, so two horizontally adjacent items sit 16dp apart
     * while edge items keep 8dp to the parent. Every item also gets 16dp below it.
     */
    class SupportCodesSpacingDecoration : RecyclerView.ItemDecoration() {
        private val spacing = SizeUtils.dp2px(16f) // 你可以根据需要调整间距大小

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Only items for which getChildAdapterPosition returns below 2 get top spacing. Every item gets
            // bottom spacing, so gaps between later items come from the item above and are not
            // doubled.
            if (parent.getChildAdapterPosition(view) < 2) {
                // A view without a known adapter position reports -1, which is below 2, so it also
                // gets top spacing.
                outRect.top = spacing
            }
            outRect.left = spacing / 2
            outRect.right = spacing / 2
            outRect.bottom = spacing
        }
    }

    private fun setupList() {
        // The function reference fits View.OnClickListener because onBackClick takes exactly one
        // View.
        binding.backButton.setOnClickListener(::onBackClick)

        // Offsets stack if another decoration is added, so setupList must run once; initView is
        // its only caller.
        binding.recyclerView.addItemDecoration(SupportCodesSpacingDecoration())
        binding.recyclerView.adapter = adapter

        val dataList = mutableListOf<SupportCodeItem>()

        // These labels are fixed literals rather than string resources, so they read the same in
        // every locale. The order of adds is the display order.
        dataList.add(SupportCodeItem("QR Code", R.mipmap.qr_img_faq_3, R.mipmap.easy_ic_done))
        dataList.add(SupportCodeItem("UPC-A", R.mipmap.qr_img_faq_16, R.mipmap.easy_ic_done))
        dataList.add(SupportCodeItem("Aztec", R.mipmap.qr_img_faq_1, R.mipmap.easy_ic_done))
        dataList.add(SupportCodeItem("UPC-E", R.mipmap.qr_img_faq_17, R.mipmap.easy_ic_done))
        dataList.add(SupportCodeItem("Data Matrix", R.mipmap.qr_img_faq_2, R.mipmap.easy_ic_done))
        dataList.add(SupportCodeItem("EAN-8", R.mipmap.qr_img_faq_9, R.mipmap.easy_ic_done))
        dataList.add(SupportCodeItem("Code 39", R.mipmap.qr_img_faq_5, R.mipmap.easy_ic_done))
        dataList.add(SupportCodeItem("EAN-13", R.mipmap.qr_img_faq_10, R.mipmap.easy_ic_done))
        dataList.add(SupportCodeItem("Code 128", R.mipmap.qr_img_faq_7, R.mipmap.easy_ic_done))
        dataList.add(SupportCodeItem("ISBN", R.mipmap.qr_img_faq_11, R.mipmap.easy_ic_done))
        dataList.add(SupportCodeItem("Code 93", R.mipmap.qr_img_faq_6, R.mipmap.easy_ic_done))
        dataList.add(SupportCodeItem("ITF-14", R.mipmap.qr_img_faq_12, R.mipmap.easy_ic_done))
        // From here on, each of the nine remaining entries carries the error icon.
        dataList.add(SupportCodeItem("EAN-5", R.mipmap.qr_img_faq_8, R.mipmap.easy_ic_error))
        dataList.add(SupportCodeItem("PDF417", R.mipmap.qr_img_faq_14, R.mipmap.easy_ic_error))


        dataList.add(SupportCodeItem("Codabar", R.mipmap.qr_img_faq_4, R.mipmap.easy_ic_error))
        dataList.add(SupportCodeItem("Code 16K", R.mipmap.qr_img_faq_21, R.mipmap.easy_ic_error))
        dataList.add(SupportCodeItem("Code 11", R.mipmap.qr_img_faq_20, R.mipmap.easy_ic_error))
        dataList.add(SupportCodeItem("MaxiCode", R.mipmap.qr_img_faq_30, R.mipmap.easy_ic_error))
        dataList.add(SupportCodeItem("PLANET", R.mipmap.qr_img_faq_34, R.mipmap.easy_ic_error))
        dataList.add(SupportCodeItem("Micro QR Code", R.mipmap.qr_img_faq_32, R.mipmap.easy_ic_error))
        dataList.add(SupportCodeItem("Micro PDF417", R.mipmap.qr_img_faq_31, R.mipmap.easy_ic_error))

        adapter.submitList(dataList)
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarColor(this, 0)
        binding.titleBar.setTopInsetMargin(true)
        setupList()
        setupAfterInit()
    }


    /**
     * The view argument is unused; it exists only so the method matches the click-listener
     * signature.
     */
    private fun onBackClick(view: View) {
        finish()
    }

    private fun setupAfterInit() {

    }
    override fun inflateBinding() = SupportCodesBinding.inflate(layoutInflater)
}
