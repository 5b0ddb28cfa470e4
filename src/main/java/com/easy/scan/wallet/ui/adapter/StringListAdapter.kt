/*
 * Shows nullable strings as trimmed labels in a RecyclerView using the allergen item layout.
 * updateItems swaps in a new list and redraws it, and each bound row but the first gets a 6 dp
 * start margin.
 */
package com.easy.scan.wallet.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.easy.scan.wallet.util.dpToPx
import quina.ItemFoodAllergenLayoutViewBinding

class StringListAdapter : RecyclerView.Adapter<StringListAdapter.TextViewHolder>() {

    private val texts = ArrayList<String?>()

    /**
     * Null or empty input clears the list. Otherwise the entries are copied into texts, so the
     * caller can change its own list later without affecting what the adapter shows.
     */
    fun updateItems(newItems: List<String?>?) {
        texts.clear()
        if (!newItems.isNullOrEmpty()) {
            texts.addAll(newItems)
        }
        notifyDataSetChanged()
    }

    class TextViewHolder(val binding: ItemFoodAllergenLayoutViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
        val binding = ItemFoodAllergenLayoutViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TextViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return texts.size
    }

    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        val text = texts[position]?.trim()
        val itemBinding = holder.binding
        itemBinding.text.text = text
        // Both branches write the margin because recycled views keep their earlier layout params.
        // A view bound at position 3 and then reused at position 0 must get its margin set back to
        // 0.
        if (position != 0) {
            val params = (itemBinding.text.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = dpToPx(holder.itemView.context, 6f)
            }
            itemBinding.text.layoutParams = params
        } else {
            val params = (itemBinding.text.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = 0
            }
            itemBinding.text.layoutParams = params
        }
    }
}
