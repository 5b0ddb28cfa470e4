/*
 * Renders title and description pairs through a ListAdapter. The host submits whole lists, and
 * DiffUtil works out which rows to insert, remove or rebind.
 */
package com.easy.scan.wallet.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.easy.scan.wallet.bean.ProductMoreInfo
import quina.ProductMoreInfoBinding

class ProductMoreInfoAdapter: ListAdapter<ProductMoreInfo, ProductMoreInfoAdapter.ProductMoreInfoViewHolder>(DiffCallback()) {

    class ProductMoreInfoViewHolder(val binding: ProductMoreInfoBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductMoreInfoViewHolder {
        val binding = ProductMoreInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductMoreInfoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProductMoreInfoViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            tvTitle.text = item.title
            tvSubTitle.text = item.desc
        }
    }

    /**
     * Rows are matched by title, so two entries with the same title count as one item. A matched
     * row is rebound only when the entries differ by equals, for example when the title is the
     * same but the description is new.
     */
    class DiffCallback : DiffUtil.ItemCallback<ProductMoreInfo>() {
        override fun areItemsTheSame(oldItem: ProductMoreInfo, newItem: ProductMoreInfo): Boolean {
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(oldItem: ProductMoreInfo, newItem: ProductMoreInfo): Boolean {
            return oldItem == newItem
        }
    }
}
