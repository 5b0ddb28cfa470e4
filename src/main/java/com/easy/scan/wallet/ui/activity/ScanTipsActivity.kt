/*
 * Shows a scrollable list of scanning tips. Each tip pairs a localized tip string and an
 * illustration with a status icon: the first three use the done icon and the last four use the
 * error icon. initView clears the status bar color and offsets the title bar by the top inset.
 * setupList then wires the back button, attaches the spacing decoration and the adapter, and
 * submits the seven items. The decoration only sets offsets, so the adapter alone decides how each
 * item is drawn.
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
import quina.ActivityScanTipsBinding

class ScanTipsActivity : BaseActivity<ActivityScanTipsBinding>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ScanTipsActivity::class.java))
        }
    }

    /**
     * Built on first access, which happens in setupList, so the same adapter instance receives the
     * submitted list.
     */
    private val adapter by lazy { SupportCodeAdapter() }


    /**
     * Gives each item half the spacing on its left and right. Two horizontally adjacent items
     * therefore end up 16dp apart (8dp from each), while an item at the edge keeps only 8dp to the
     * parent.
     */
    class ScanTipsSpacingDecoration : RecyclerView.ItemDecoration() {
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
                // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view with no
                // known adapter position, such as one being removed. Since -1 is below 2, such
                // views also get the top spacing.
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

        // Each call adds another decoration and the offsets stack, so setupList must run only
        // once; initView is its only caller here.
        binding.recyclerView.addItemDecoration(ScanTipsSpacingDecoration())
        binding.recyclerView.adapter = adapter

        val dataList = mutableListOf<SupportCodeItem>()

        // The order of these adds is the display order, and the third argument picks the status
        // icon shown for the tip.
        dataList.add(SupportCodeItem(getString(R.string.tip1), R.mipmap.qr_img_tips_1, R.mipmap.easy_ic_done))
        dataList.add(SupportCodeItem(getString(R.string.tip2), R.mipmap.qr_img_tips_2,R.mipmap.easy_ic_done))
        dataList.add(SupportCodeItem(getString(R.string.tip3), R.mipmap.qr_img_tips_3, R.mipmap.easy_ic_done))


        dataList.add(SupportCodeItem(getString(R.string.tip4), R.mipmap.qr_img_tips_4, R.mipmap.easy_ic_error))
        dataList.add(SupportCodeItem(getString(R.string.tip5), R.mipmap.qr_img_tips_5, R.mipmap.easy_ic_error))
        dataList.add(SupportCodeItem(getString(R.string.tip6), R.mipmap.qr_img_tips_6, R.mipmap.easy_ic_error))
        dataList.add(SupportCodeItem(getString(R.string.tip7), R.mipmap.qr_img_tips_7, R.mipmap.easy_ic_error))

        adapter.submitList(dataList)
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarColor(this, 0)
        binding.titleBar.setTopInsetMargin(true)
        setupList()
        setupAfterInit()
    }


    private fun onBackClick(view: View) {
        finish()
    }

    private fun setupAfterInit() {

    }
    override fun inflateBinding() = ActivityScanTipsBinding.inflate(layoutInflater)
}
