/*
 * Shows price rows for a product from several sources in a RecyclerView, each with a source icon,
 * source name, HTML-formatted title, price and a loading indicator. Callers replace the whole list
 * through setProducts, which copies the entries and redraws every row, and register a click
 * callback that receives the tapped ProductInfo. Because rows are recycled, onBindViewHolder
 * rewrites every view property on each bind. This includes layout constraints: a row with an empty
 * title pins them to the parent, and a row with a title restores them from copies kept in the
 * ViewHolder.
 */
package com.easy.scan.wallet.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.data.response.ProductInfo
import quina.ItemFoodPriceLayoutViewBinding
import com.easy.scan.wallet.util.isFastClick

class ItemFoodPriceAdapter: RecyclerView.Adapter<ItemFoodPriceAdapter.ViewHolder>() {
    /**
     * Backing list owned by the adapter; setProducts replaces its contents and onBindViewHolder
     * reads from it by position.
     */
    private val products = mutableListOf<ProductInfo>()
    /**
     * Defaults to a no-op, so a click before a listener is set does nothing.
     */
    private var onItemClickListener: (ProductInfo) -> Unit = {  }

    fun setOnItemClickListener(block: (ProductInfo) -> Unit) {
        this.onItemClickListener = block
    }

    /**
     * A null argument leaves the list empty. Entries are copied into the adapter's own list, so
     * later changes to the caller's list show only after another setProducts call;
     * notifyDataSetChanged rebinds every visible row.
     */
    fun setProducts(products: List<ProductInfo>?) {
        this.products.clear()
        if (products != null) this.products.addAll(products)
        notifyDataSetChanged()
    }

    override fun getItemCount() = products.size

    /**
     * Captures the constraints once, when the holder is created and before any bind can pin them.
     * Copies are taken so that in-place edits to the views' current params never alter these saved
     * values.
     */
    class ViewHolder(val binding: ItemFoodPriceLayoutViewBinding): RecyclerView.ViewHolder(binding.root) {
        // The layout's own constraints, kept so a row can return to them after being pinned.
        val typeParams = ConstraintLayout.LayoutParams(binding.tvType.layoutParams as ConstraintLayout.LayoutParams)
        val iconParams = ConstraintLayout.LayoutParams(binding.typeImage.layoutParams as ConstraintLayout.LayoutParams)
        val priceParams = ConstraintLayout.LayoutParams(binding.tvPrice.layoutParams as ConstraintLayout.LayoutParams)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemFoodPriceLayoutViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = products[position]
        val binding = holder.binding
        // With no icon URL, a bundled drawable is picked by the type string, with both "Ebay" and
        // "eBay" mapped to the same image and any other name using the default. Otherwise Glide
        // loads the URL and shows the default image if loading fails.
        item?.icon.let { icon ->
            if (icon.isNullOrEmpty()) {
                when (item?.type) {
                    "Walmart" -> binding.typeImage.setImageResource(R.mipmap.icon_result_walmart)
                    "Open food" -> binding.typeImage.setImageResource(R.mipmap.scan_qrcode_food_open_food_icon)
                    "Ebay", "eBay" -> binding.typeImage.setImageResource(R.mipmap.scan_qrcode_food_ebay_icon)
                    "Google book" -> binding.typeImage.setImageResource(R.mipmap.scan_qrcode_food_open_book_icon)
                    "Amazon" -> binding.typeImage.setImageResource(R.mipmap.scan_qrcode_food_amazon_icon)
                    "Google" -> binding.typeImage.setImageResource(R.mipmap.scan_qrcode_food_google_icon)
                    else -> binding.typeImage.setImageResource(R.mipmap.scan_platform_default)
                }
            } else {
                Glide.with(binding.typeImage)
                    .load(icon)
                    .error(R.mipmap.scan_platform_default)
                    .into(binding.typeImage)
            }
        }
        binding.tvType.text = item?.type
        binding.tvDesc.text = item?.title?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT) }
        // Only an empty title takes this branch; a null title falls to the else branch. The
        // current params are edited in place to center the type, icon and price vertically in the
        // row, then reassigned so the layout applies the change.
        if (item?.title?.length == 0 ?: false) {
            binding.tvDesc.visibility = View.GONE
            val lpTypeName = binding.tvType.layoutParams as ConstraintLayout.LayoutParams
            lpTypeName.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            lpTypeName.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            val lpIcon = binding.typeImage.layoutParams as ConstraintLayout.LayoutParams
            lpIcon.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            lpIcon.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            val lpPrice = binding.tvPrice.layoutParams as ConstraintLayout.LayoutParams
            lpPrice.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            lpPrice.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            binding.tvType.layoutParams = lpTypeName
            binding.typeImage.layoutParams = lpIcon
            binding.tvPrice.layoutParams = lpPrice
        } else {
            binding.tvDesc.visibility = View.VISIBLE
            // Fresh copies of the saved constraints undo any pinning left by an earlier bind of
            // this recycled holder, and copying keeps a later pinning from editing the saved
            // objects.
            binding.tvType.layoutParams = ConstraintLayout.LayoutParams(holder.typeParams)
            binding.typeImage.layoutParams = ConstraintLayout.LayoutParams(holder.iconParams)
            binding.tvPrice.layoutParams = ConstraintLayout.LayoutParams(holder.priceParams)
        }
        binding.tvPrice.text = item?.price ?: ""
        // The price is shown only when it is non-null and non-empty; both "" and null hide it.
        binding.tvPrice.visibility = if(item?.price?.let { it.length > 0 } ?: false) View.VISIBLE else View.GONE
        binding.loading.visibility = if(item?.loading == true) View.VISIBLE else View.GONE
        // The divider of the last row is hidden with INVISIBLE, so its space is still kept.
        if (position == products.size - 1) binding.viewLine.visibility = View.INVISIBLE
        else binding.viewLine.visibility = View.VISIBLE
        holder.itemView.setOnClickListener {
            // Repeated taps caught by isFastClick are ignored; the item captured at bind time is
            // passed to the listener.
            if (it.isFastClick()) return@setOnClickListener
            item?.let(onItemClickListener)
        }
    }
}
