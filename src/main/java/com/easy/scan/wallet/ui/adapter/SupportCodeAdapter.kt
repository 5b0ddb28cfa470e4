/*
 * Displays SupportCodeItem rows in a RecyclerView through a ListAdapter. Each row shows the item's
 * name, an image taken from its code resource and a check icon resource. The DiffUtil callback
 * matches items by name and compares whole objects to find content changes.
 */
package com.easy.scan.wallet.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.easy.scan.wallet.bean.SupportCodeItem
import quina.ItemSupportCodeItemBinding

class SupportCodeAdapter : ListAdapter<SupportCodeItem, SupportCodeAdapter.SupportCodeViewHolder>(
    SupportCodeDiffCallback()
) {
    class SupportCodeViewHolder(val binding: ItemSupportCodeItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SupportCodeViewHolder {
        val binding = ItemSupportCodeItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SupportCodeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SupportCodeViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        binding.nameText.text = item.name
        // code and checkIcon are both used as drawable resource ids.
        binding.image.setImageResource(item.code)
        binding.checkIcon.setImageResource(item.checkIcon)
    }

    class SupportCodeDiffCallback : DiffUtil.ItemCallback<SupportCodeItem>() {

        /**
         * Identity is the name alone, so changing only the checkIcon of an item with the same name
         * counts as a content change and rebinds that row in place.
         */
        override fun areItemsTheSame(
            oldItem: SupportCodeItem,
            newItem: SupportCodeItem
        ): Boolean {
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(
            oldItem: SupportCodeItem,
            newItem: SupportCodeItem
        ): Boolean {
            return oldItem == newItem
        }
    }

}
