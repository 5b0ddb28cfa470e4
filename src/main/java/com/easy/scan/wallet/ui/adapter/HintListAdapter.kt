/*
 * Shows a list of nullable strings as trimmed labels in a RecyclerView, one row per string.
 * updateItems replaces the whole list and redraws it, and binding gives every row but the first a
 * 6 dp start margin.
 */
package com.easy.scan.wallet.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.easy.scan.wallet.util.dpToPx
import binding.ItemFoodTagLayoutViewBinding

class HintListAdapter : RecyclerView.Adapter<HintListAdapter.HintViewHolder>() {

    private val texts = ArrayList<String?>()

    /**
     * A null or empty argument leaves the adapter empty. Otherwise the entries are copied into
     * texts, so later changes to the caller's list are not seen until updateItems runs again.
     */
    fun updateItems(newItems: List<String?>?) {
        texts.clear()
        if (!newItems.isNullOrEmpty()) {
            texts.addAll(newItems)
        }
        notifyDataSetChanged()
    }

    class HintViewHolder(val binding: ItemFoodTagLayoutViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HintViewHolder {
        val binding = ItemFoodTagLayoutViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HintViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return texts.size
    }

    override fun onBindViewHolder(holder: HintViewHolder, position: Int) {
        val text = texts[position]?.trim()
        val itemBinding = holder.binding
        itemBinding.text.text = text
        val params = (itemBinding.text.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The margin is set in both cases because views are recycled. A view first bound at
            // position 2 and then reused at position 0 must have its margin reset to 0.
            marginStart = if (position != 0) dpToPx(holder.itemView.context, 6f) else 0
        }
        itemBinding.text.layoutParams = params
    }
}
