/*
 * Shows a row of count-mode tabs, each with an icon and a title, and tracks one selected index.
 * The host fills it with setData and receives taps through setOnItemClickListener. A tap does not
 * move the highlight, so the host must call select itself. selectedMode reads the mode of the
 * selected entry.
 */
package com.easy.scan.wallet.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.easy.scan.wallet.bean.CountModeBean
import quina.CountTabBinding
import com.easy.scan.wallet.util.isFastClick

class CountModeAdapter : RecyclerView.Adapter<CountModeAdapter.CountModeViewHolder>() {

    class CountModeViewHolder(val binding: CountTabBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Index into items of the highlighted tab; it starts at 0 and setData does not reset it.
     */
    private var selectedPosition = 0
    private var items = mutableListOf<CountModeBean>()
    private var onItemClickListener: ((Int, CountModeBean) -> Unit)? = null

    fun setData(data: List<CountModeBean>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountModeViewHolder {
        val binding = CountTabBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CountModeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CountModeViewHolder, position: Int) {
        val item = items[position]
        holder.binding.apply {
            cover.setImageResource(item.resId)
            tvTitle.text = item.title
            tvTitle.isSelected = selectedPosition == position
            // The click handler is rebuilt on every bind, so a recycled row reports the position
            // and item it now shows.
            holder.itemView.setOnClickListener {
                handleItemClick(position, item, it)
            }
        }
    }

    private fun handleItemClick(position: Int, item: CountModeBean, view: View) {
        if (view.isFastClick()) {
            return
        }
        onItemClickListener?.invoke(position, item)
    }

    /**
     * Rebinds the old and the new row so that only one title is marked selected; passing the
     * current index rebinds that row twice.
     */
    fun select(position: Int) {
        val lastPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(lastPosition)
        notifyItemChanged(selectedPosition)
    }

    /**
     * Falls back to "coin" when the list is empty or the stored index is past its end, for example
     * index 0 before setData has been called.
     */
    fun selectedMode(): String {
        return items.getOrNull(selectedPosition)?.mode ?: "coin"
    }

    fun setOnItemClickListener(listener: (Int, CountModeBean) -> Unit) {
        this.onItemClickListener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
