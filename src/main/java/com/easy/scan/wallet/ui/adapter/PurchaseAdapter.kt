/*
 * Shows purchase plans as selectable rows and keeps one selected index, which a tap moves by
 * itself. Each tap vibrates and rebinds the old and new rows so that only one container is marked
 * selected. It then passes the plan to the listener. selectedItem lets the host read the current
 * choice.
 */
package com.easy.scan.wallet.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.easy.scan.wallet.subscription.server.response.purchase.PurchaseItem
import com.easy.scan.wallet.ui.activity.PurchaseActivity
import com.blankj.utilcode.util.VibrateUtils
import quina.ItemPurchaseBinding

class PurchaseAdapter : RecyclerView.Adapter<PurchaseAdapter.PurchaseViewHolder>() {

    class PurchaseViewHolder(val binding: ItemPurchaseBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Starts at 0, so the first plan is preselected; setData does not reset it.
     */
    private var selectedPosition = 0
    private val items = mutableListOf<PurchaseItem>()
    private var onItemClickListener: ((PurchaseItem) -> Unit)? = null

    fun setData(data: List<PurchaseItem>) {
        this.items.clear()
        this.items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseViewHolder {
        val binding = ItemPurchaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PurchaseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PurchaseViewHolder, position: Int) {
        val item = items[position]
        bindItem(holder, position, item)
    }

    private fun bindItem(holder: PurchaseViewHolder, position: Int, item: PurchaseItem) {
        holder.binding.apply {
            timeText.text = PurchaseActivity.localizeButtonTitle(timeText.context, item.clientProductTitle)
            ruleText.text = PurchaseActivity.localizeButtonTitle(ruleText.context, item.promoteDescription)
            // A formatted store price is preferred. Without one, the raw price is shown after a
            // dollar sign, so price 4.99 becomes "$ 4.99".
            priceText.text = if (item.localFormattedPrice.isNotEmpty()) formatLocalPrice(item.localFormattedPrice) else "$ ${item.price}"
            container.isSelected = selectedPosition == position
            holder.itemView.setOnClickListener {
                handleItemClick(position, item, it)
            }
        }
    }

    /**
     * Adds a space after every dollar sign, so "$9.99" becomes "$ 9.99", matching the spacing of
     * the fallback text.
     */
    private fun formatLocalPrice(s: String): String {
        return s.replace("$", "$ ")
    }

    private fun handleItemClick(position: Int, item: PurchaseItem, view: View) {
        VibrateUtils.vibrate(20)
        val lastPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(lastPosition)
        notifyItemChanged(selectedPosition)
        onItemClickListener?.invoke(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setOnItemClickListener(listener: (PurchaseItem) -> Unit) {
        this.onItemClickListener = listener
    }

    /**
     * Returns null when the list is empty or the index is past its end.
     */
    fun selectedItem() =  items.getOrNull(selectedPosition)
}
