/*
 * Lists ProductOverviewInfo entries as title/value rows in a RecyclerView, with rows alternating
 * between a light grey and a white background. When a new list is submitted, the ListAdapter's
 * DiffUtil callback works out what changed. Each bound row shows its key through TitleLocalizer
 * and its value as plain text.
 */
package com.easy.scan.wallet.ui.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.easy.scan.wallet.bean.ProductOverviewInfo
import com.easy.scan.wallet.util.TitleLocalizer
import binding.ItemProductOverviewBinding

class ProductOverviewAdapter : ListAdapter<ProductOverviewInfo, ProductOverviewAdapter.ProductOverviewViewHolder>(
    ProductOverviewDiffCallback()
) {

    class ProductOverviewViewHolder(val binding: ItemProductOverviewBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * An item keeps its identity while its key is unchanged. A new value under the same key is
     * therefore treated as a content change that rebinds the existing row rather than replacing
     * it.
     */
    class ProductOverviewDiffCallback : DiffUtil.ItemCallback<ProductOverviewInfo>() {
        override fun areItemsTheSame(oldItem: ProductOverviewInfo, newItem: ProductOverviewInfo): Boolean {
            return oldItem.key == newItem.key
        }

        override fun areContentsTheSame(oldItem: ProductOverviewInfo, newItem: ProductOverviewInfo): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductOverviewViewHolder {
        val binding =
            ItemProductOverviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductOverviewViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProductOverviewViewHolder, position: Int) {
        val product = getItem(position)
        bind(holder, product, position)
    }

    private fun bind(viewHolder: ProductOverviewViewHolder, item: ProductOverviewInfo, position: Int) {
        val itemBinding = viewHolder.binding
        // Rows are striped by position: rows 0, 2 and 4 get the grey tint, and rows 1, 3 and 5 get
        // white.
        itemBinding.root.backgroundTintList = ColorStateList.valueOf(
            if (position % 2 == 0) Color.parseColor("#F2F4F7") else Color.WHITE
        )
        // A null key is passed to TitleLocalizer as an empty string, and a null value is shown as
        // empty text.
        itemBinding.title.text =
            TitleLocalizer.localizedTitle(itemBinding.title.context, item.key ?: "")
        itemBinding.value.text = item.value ?: ""
    }
}
