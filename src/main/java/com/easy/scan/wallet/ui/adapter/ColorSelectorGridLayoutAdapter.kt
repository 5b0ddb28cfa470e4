/*
 * Renders colour swatches from ColorInfo for a grid. Index 0 is a fixed swatch with its own
 * background and the easy_ic_bdecorate_not icon. Every other index shows a solid or gradient fill
 * plus a highlight when it equals the private selectedPosition. The selection changes in two ways:
 * updateSelectedPosition from the owner, or onColorClick for a non-VIP swatch. Each path refreshes
 * the whole list itself. Every click that passes isFastClick, VIP or not, goes on to the colour
 * listener with the item and the position captured when the row was bound.
 */
package com.easy.scan.wallet.ui.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.bean.ColorInfo
import com.easy.scan.wallet.util.setPressScaleEffect
import quina.ItemColorBinding
import com.easy.scan.wallet.util.isFastClick

class ColorSelectorGridLayoutAdapter : RecyclerView.Adapter<ColorSelectorGridLayoutAdapter.ColorGridViewHolder>() {
    private val items = mutableListOf<ColorInfo>()
    private var colorClickListener: ((ColorInfo, Int) -> Unit)? = null
    /**
     * Starts at 0, the fixed first swatch, which never draws as selected, so at first no swatch
     * shows the highlight.
     */
    private var selectedPosition = 0
    private var moreClickListener: (ColorInfo) -> Unit = {}

    class ColorGridViewHolder(val binding: ItemColorBinding) : RecyclerView.ViewHolder(binding.root)

    fun setData(data: List<ColorInfo>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * An index of 0, or one at or past the end of the list, matches no highlighted row, so nothing
     * is drawn as selected.
     */
    fun updateSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun setOnColorClickListener(block: (ColorInfo, Int) -> Unit) {
        this.colorClickListener = block
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorGridViewHolder {
        val binding = ItemColorBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ColorGridViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ColorGridViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            // Index 0 always shows the not-icon with no shadow and ignores both the selection and
            // its own colours. Only its VIP badge reflects the item.
            if (position == 0) {
                clCardView.setBackgroundColor(Color.parseColor("#FFA4A9B3"))
                holder.binding.decorate.visibility = View.VISIBLE
                decorate.setImageResource(R.mipmap.easy_ic_bdecorate_not)
                holder.binding.shadowView.visibility = View.GONE
            } else {
                // Both decorate and shadowView are set in each branch because recycled holders
                // would otherwise keep the previous row's state.
                if (position == selectedPosition) {
                    holder.binding.decorate.visibility = View.VISIBLE
                    holder.binding.shadowView.visibility = View.VISIBLE
                    holder.binding.decorate.setImageResource(R.mipmap.easy_ic_decoratr_sel)
                } else {
                    holder.binding.decorate.visibility = View.GONE
                    holder.binding.shadowView.visibility = View.GONE
                }

                // The two-stop gradient uses startColor and endColor from top-left to
                // bottom-right. A non-gradient item uses startColor alone.
                if (item.isGradient) {
                    // 创建渐变背景
                    val gradientDrawable = GradientDrawable(
                        GradientDrawable.Orientation.TL_BR,
                        intArrayOf(item.startColor, item.endColor)
                    )
                    clCardView.background = gradientDrawable
                } else {
                    clCardView.setBackgroundColor(item.startColor)
                }
            }
            if (item.isVip) {
                colorCardVip.visibility = View.VISIBLE
            } else {
                colorCardVip.visibility = View.GONE
            }

            holder.itemView.setPressScaleEffect()
            holder.itemView.setOnClickListener {
                onColorClick(item, holder, position, it)
            }
        }
    }

    private fun onColorClick(item: ColorInfo, holder: ColorGridViewHolder, position: Int, view: View) {
        if (view.isFastClick()) return
        // VIP swatches never take the selection. For others, absoluteAdapterPosition gives the
        // holder's current index, and the full refresh moves the highlight.
        if (!item.isVip) {
            selectedPosition = holder.absoluteAdapterPosition
            notifyDataSetChanged()
        }
        // The listener is nullable, so with none set a click only changes the selection.
        colorClickListener?.invoke(item, position)
    }

    override fun getItemCount() = items.size
}
