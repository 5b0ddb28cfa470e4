/*
 * Shows FAQ entries as an accordion. Each row has an icon, a question and an answer, and the
 * answer is visible only while that entry's isExpand flag is set. The expansion state lives in the
 * FaqInfo objects themselves, so toggling writes into the objects passed to setData. A tap toggles
 * its row and collapses all others, so after any tap at most one entry is open. The whole list is
 * then redrawn.
 */
package com.easy.scan.wallet.ui.adapter

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.easy.scan.wallet.bean.FaqInfo
import quina.ItemFaqBinding

class FaqAdapter : RecyclerView.Adapter<FaqAdapter.FaqViewHolder>() {
    private val items = mutableListOf<FaqInfo>()
    private var itemClickListener: (FaqInfo) -> Unit = {}

    class FaqViewHolder(val binding: ItemFaqBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun setData(data: List<FaqInfo>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: android.view.ViewGroup,
        viewType: Int
    ): FaqViewHolder {
        val binding = ItemFaqBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return FaqViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: FaqViewHolder,
        position: Int
    ) {
        with(holder.binding) {
            faqIcon.setImageResource(items[position].imageView)
            faqText.setText(items[position].question)
            answerText.setText(items[position].answer)
            if (items[position].isExpand) {
                //向上  展开
                expandIcon.rotation = 0f
                answerText.visibility = View.VISIBLE
            } else {
                //向下  收回
                expandIcon.rotation = 180f
                answerText.visibility = View.GONE
            }
            // The bound position is captured here, and toggleExpand indexes items with it
            // directly.
            holder.itemView.setOnClickListener {
                onItemClick(position, it)
            }
        }
    }

    private fun onItemClick(position: Int, view: View) {
        toggleExpand(position)
    }

    /**
     * Example: with three entries and entry 1 open, tapping 2 opens 2 and clears 1. Tapping 2
     * again flips it closed, and the loop leaves the others closed, so none is open.
     */
    private fun toggleExpand(position: Int) {
        //切换当前项的展开状态
        items[position].isExpand = !items[position].isExpand
        //收回其他所有项
        for (i in items.indices) {
            if (i != position) {
                items[i].isExpand = false
            }
        }
        // 刷新所有项目
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size
}
