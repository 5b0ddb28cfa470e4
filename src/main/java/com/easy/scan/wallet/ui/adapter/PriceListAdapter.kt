/*
 * Shows PriceInfo rows with a source icon, a type label, an optional HTML description and an
 * optional price, and passes each tapped row to one callback. updatePrices replaces the whole list
 * and redraws every row. Because each click handler reads the listener field at tap time,
 * setOnItemClickListener takes effect even for rows that are already bound.
 */
package com.easy.scan.wallet.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.bean.PriceInfo
import quina.ItemPriceBinding
import com.easy.scan.wallet.util.isFastClick

@SuppressLint("NotifyDataSetChanged")
class PriceListAdapter : RecyclerView.Adapter<PriceListAdapter.PriceViewHolder>() {
    class PriceViewHolder(val binding: ItemPriceBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * This list is the adapter's own, so structural changes to the caller's list do not show until
     * updatePrices is called again.
     */
    private val prices = mutableListOf<PriceInfo>()
    /**
     * Defaults to a no-op, so a tap before setOnItemClickListener does nothing.
     */
    private var itemClickListener: (PriceInfo) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceViewHolder {
        return PriceViewHolder(
            ItemPriceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: PriceViewHolder, position: Int) {
        val priceInfo = prices[position]
        holder.binding.apply {
            // A non-empty icon is loaded remotely with the default platform image as placeholder.
            // Only an empty icon falls back to a bundled image matched exactly and
            // case-sensitively on type, so "Ebay" matches but "eBay" gets the default.
            if (priceInfo.icon.isNotEmpty()){
                Glide.with(typeImage)
                    .load(priceInfo.icon)
                    .placeholder(R.mipmap.scan_platform_default)
                    .into(typeImage)
            } else {
                when (priceInfo.type) {
                    "Walmart" -> typeImage.setImageResource(R.mipmap.icon_result_walmart)
                    "Google" -> typeImage.setImageResource(R.mipmap.scan_qrcode_food_google_icon)
                    "Amazon" -> typeImage.setImageResource(R.mipmap.scan_qrcode_food_amazon_icon)
                    "Open food" -> typeImage.setImageResource(R.mipmap.scan_qrcode_food_open_food_icon)
                    "Google book" -> typeImage.setImageResource(R.mipmap.scan_qrcode_food_open_book_icon)
                    "Ebay" -> typeImage.setImageResource(R.mipmap.scan_qrcode_food_ebay_icon)
                    else -> typeImage.setImageResource(R.mipmap.scan_platform_default)
                }
            }
            tvType.text = priceInfo.type
            // The description is parsed as HTML in compact mode. An empty description hides the
            // view instead of leaving a blank gap.
            tvDesc.text = HtmlCompat.fromHtml(priceInfo.description, HtmlCompat.FROM_HTML_MODE_COMPACT)
            tvDesc.isVisible = priceInfo.description.isNotEmpty()
            tvPrice.text = priceInfo.price
            tvPrice.isVisible = priceInfo.price.isNotEmpty()
            // The divider is hidden only on the first row, so lines appear between rows and not
            // above the list.
            line.isVisible = position > 0
        }
        holder.itemView.setOnClickListener {
            // Taps flagged by isFastClick are dropped before they reach the listener.
            if (it.isFastClick()) return@setOnClickListener
            itemClickListener(priceInfo)
        }
    }

    fun updatePrices(data: MutableList<PriceInfo>) {
        prices.clear()
        prices.addAll(data)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(block: (PriceInfo) -> Unit) {
        itemClickListener = block
    }

    override fun getItemCount() = prices.size
}
