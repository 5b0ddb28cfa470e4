/*
 * Lists recommended products with an image, a title and a price, and forwards taps to a single
 * listener. setData replaces all items and rebinds every row. Images load with Glide, and a
 * default picture is used when a product has no URL.
 */
package com.easy.scan.wallet.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.data.response.RecommendProduct
import com.easy.scan.wallet.data.response.getPrice
import quina.ItemRecommendProductBinding
import com.easy.scan.wallet.util.isFastClick

class RecommendProductListAdapter : RecyclerView.Adapter<RecommendProductListAdapter.RecommendProductViewHolder>() {

    private val items = mutableListOf<RecommendProduct>()
    /**
     * Defaults to a no-op, so a tap before setOnItemClickListener is called does nothing and needs
     * no null check.
     */
    private var itemClickListener: ((RecommendProduct) -> Unit) = {}

    class RecommendProductViewHolder(val binding: ItemRecommendProductBinding) : RecyclerView.ViewHolder(binding.root)

    fun setData(data: List<RecommendProduct>) {
        this.items.clear()
        this.items.addAll(data)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(block: (RecommendProduct) -> Unit) {
        this.itemClickListener = block
    }

    private fun handleItemClick(item: RecommendProduct, view: View) {
        // Taps for which isFastClick reports true on this view are dropped before they reach the
        // listener.
        if (view.isFastClick()) {
            return
        }
        itemClickListener(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendProductViewHolder {
        val binding = ItemRecommendProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecommendProductViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecommendProductViewHolder, position: Int) {
        val item = items[position]
        holder.binding.apply {
            if (!item.imageUrl.isNullOrEmpty()) {
                Glide.with(productImage).load(item.imageUrl).placeholder(R.mipmap.scan_platform_default).into(productImage)
            } else {
                // Clearing cancels any Glide request still attached to this recycled view. Without
                // it, an image for an earlier product could finish later and replace the default
                // picture set next.
                Glide.with(productImage).clear(productImage)
                productImage.setImageResource(R.mipmap.scan_platform_default)
            }
            productName.text = item.title
            productPrice.text = item.getPrice()

            // The listener is rebuilt on each bind, so the recycled row reports the product it now
            // shows.
            holder.itemView.setOnClickListener {
                handleItemClick(item, it)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
