/*
 * Lists food components as rows, each with an icon picked from the component id, a localized name
 * and description, an amount, and a positive or negative state marker. setData replaces the whole
 * list and rebinds every row. A null list is ignored and the current rows stay.
 */
package com.easy.scan.wallet.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.bean.FoodComponentItem
import com.easy.scan.wallet.util.TitleLocalizer
import binding.ItemFoodPositivesLayoutViewBinding

class FoodComponentAdapter : RecyclerView.Adapter<FoodComponentAdapter.FoodComponentViewHolder>() {

    class FoodComponentViewHolder(val binding: ItemFoodPositivesLayoutViewBinding) : RecyclerView.ViewHolder(binding.root)

    private val items = mutableListOf<FoodComponentItem>()

    fun setData(list: List<FoodComponentItem>?) {
        if (list == null) return
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoodComponentViewHolder {
        val binding = ItemFoodPositivesLayoutViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FoodComponentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FoodComponentViewHolder, position: Int) {
        val item = items[position]

        // The id is lowercased so the keyword checks below match it whatever its case.
        val id = item.id.lowercase()
        holder.binding.apply {
            // The branches are tested from top to bottom and the first fragment found wins, so an
            // id such as "total_sugar" gets the total icon rather than the sugar one. Ids that
            // match none of them get the additive icon.
            when (true) {
                id.contains("salt") ->
                    icon.setImageResource(R.mipmap.scan_ic_food_salt)

                id.contains("protein") ->
                    icon.setImageResource(R.mipmap.scan_ic_food_protein)

                id.contains("carbohydrate") ->
                    icon.setImageResource(R.mipmap.scan_ic_food_carbohydrate)

                id.contains("fiber") ->
                    icon.setImageResource(R.mipmap.scan_ic_food_fiber)

                id.contains("total") ->
                    icon.setImageResource(R.mipmap.scan_ic_food_total)

                id.contains("saturated") ->
                    icon.setImageResource(R.mipmap.scan_ic_food_saturated)

                id.contains("sugar") ->
                    icon.setImageResource(R.mipmap.scan_ic_food_sugar)

                id.contains("fruits") ->
                    icon.setImageResource(R.mipmap.scan_ic_food_fruits)

                else -> icon.setImageResource(R.mipmap.scan_ic_food_additive)
            }
            // Underscores become spaces before the lookup, so "saturated_fat" is passed as
            // "saturated fat".
            idText.text = TitleLocalizer.localizedTitle(idText.context, item.id.replace("_", " "))
            // Value and unit are joined with no space, and the text "number" is removed from the
            // unit. Value "12" with unit "g" shows "12g", and with unit "number" it shows "12".
            grams.text = item.value + item.unit.replace("number", "")
            desc.text = TitleLocalizer.localizedTitle(desc.context, item.desc)
            // An empty description hides its view, so the row takes no space for it.
            desc.isVisible = item.desc.isNotEmpty()
            if (item.isPositive) {
                ovalView.setStateColor("a")
            } else {
                ovalView.setStateColor("e")
            }
            // The last row hides its divider but keeps its space
            viewLine.isInvisible = position == items.size - 1
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
