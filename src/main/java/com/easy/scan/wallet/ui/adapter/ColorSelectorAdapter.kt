/*
 * Draws a row of colour swatches from ColorInfo. Index 0 is a fixed swatch with its own background
 * and the easy_ic_bdecorate_not icon. Every other index shows a solid or gradient fill plus a
 * highlight when it equals selectedPosition. The public selectedPosition setter refreshes the
 * whole list, so changing it from outside or from onColorClick redraws the highlight. A click on a
 * non-VIP swatch moves the selection; a click on any swatch, VIP included, reaches the colour
 * listener with the item and its bound position.
 */
package com.easy.scan.wallet.ui.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.bean.ColorInfo
import com.easy.scan.wallet.util.setPressScaleEffect
import quina.ColorItemBinding
import com.easy.scan.wallet.util.isFastClick

class ColorSelectorAdapter : RecyclerView.Adapter<ColorSelectorAdapter.ColorViewHolder>() {
    private val items = mutableListOf<ColorInfo>()
    private var colorClickListener: ((ColorInfo, Int) -> Unit)? = null
    /**
     * Starts at 0, which is the special first swatch. That slot never draws the selected look, so
     * no swatch appears selected until another index is set.
     */
    var selectedPosition = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    private var moreClickListener: (ColorInfo) -> Unit = {}

    class ColorViewHolder(val binding: ColorItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun setData(data: List<ColorInfo>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun setOnColorClickListener(block: (ColorInfo, Int) -> Unit) {
        this.colorClickListener = block
    }

    override fun onCreateViewHolder(
        parent: android.view.ViewGroup,
        viewType: Int
    ): ColorViewHolder {
        val binding = ColorItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ColorViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ColorViewHolder,
        position: Int
    ) {
        val item = items[position]
        with(holder.binding) {
            // Index 0 ignores both selectedPosition and the item's colours: it always shows the
            // not-icon and hides the shadow. Its VIP badge still follows item.isVip.
            if (position == 0) {
                clCardView.setBackgroundColor(Color.parseColor("#FFA4A9B3"))
                holder.binding.ivDecorate.visibility = View.VISIBLE
                ivDecorate.setImageResource(R.mipmap.easy_ic_bdecorate_not)
                holder.binding.shadowView.visibility = View.GONE
            } else {
                // Both views are set in each branch because holders are reused; leaving one out
                // would carry the previous row's highlight into this one.
                if (position == selectedPosition) {
                    holder.binding.ivDecorate.visibility = View.VISIBLE
                    holder.binding.shadowView.visibility = View.VISIBLE
                    holder.binding.ivDecorate.setImageResource(R.mipmap.easy_ic_decoratr_sel)
                } else {
                    holder.binding.ivDecorate.visibility = View.GONE
                    holder.binding.shadowView.visibility = View.GONE
                }
                // When isGradient is true, a two-stop drawable runs from startColor to endColor.
                // Otherwise only startColor is used and endColor plays no part.
                if (item.isGradient) {
                    // 创建渐变背景
                    val gradientDrawable = GradientDrawable(
                        GradientDrawable.Orientation.TL_BR, // 从左上到右下的渐变
                        intArrayOf(item.startColor, item.endColor)
                    )

                    clCardView.background = gradientDrawable
                } else {
                    clCardView.setBackgroundColor(item.startColor)
                }
            }
            if (item.isVip) {
                ivColorCardVip.visibility = View.VISIBLE
            } else {
                ivColorCardVip.visibility = View.GONE
            }
            holder.itemView.setPressScaleEffect()
            holder.itemView.setOnClickListener {
                onColorClick(item, holder, position, it)
            }
        }
    }

    private fun onColorClick(item: ColorInfo, holder: ColorViewHolder, position: Int, view: View) {
        if (view.isFastClick()) return
        // Only non-VIP swatches become selected. The new index is read from
        // absoluteAdapterPosition at click time, while the listener below gets the position
        // captured at bind. A VIP click leaves the highlight where it was but still reaches the
        // listener.
        if (!item.isVip) {
            // the setter refreshes the list
            selectedPosition = holder.absoluteAdapterPosition
        }
        // The listener is nullable, so a click before setOnColorClickListener only updates the
        // selection.
        colorClickListener?.invoke(item, position)
    }

    override fun getItemCount() = items.size
}
