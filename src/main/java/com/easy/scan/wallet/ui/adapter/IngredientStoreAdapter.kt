/*
 * Lists food products from OpenFoodResponse records as cards with an image, a name, a Nutri-Score
 * image, a NOVA label and an eco score badge. Rows come in through setItems, which replaces the
 * whole list, or addItems, which appends a page. Each bind reads one record, hides any label whose
 * value is missing, and colours the score badges. Taps go to one listener that the host sets with
 * setOnItemClickListener.
 */
package com.easy.scan.wallet.ui.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.data.response.OpenFoodResponse
import quina.ItemHotProductBinding

class IngredientStoreAdapter() : RecyclerView.Adapter<IngredientStoreAdapter.StoreViewHolder>() {

    private val items = mutableListOf<OpenFoodResponse>()
    private var enabled = true
    /**
     * Defaults to a no-op, so taps before setOnItemClickListener is called do nothing.
     */
    private var itemClickListener: (item: OpenFoodResponse) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder =
        StoreViewHolder(
            ItemHotProductBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding

        Glide.with(binding.hotProductImage).load(item.imageUrl)
            .into(binding.hotProductImage)

        // Falls back to the English name only when productName is null; an empty productName is
        // still shown.
        val productName = item.productName ?: item.productNameEn
        binding.tvType.text = productName

        binding.nutritionImage.setImageWithScore(item.nutriscoreGrade)

        // A null or empty novaGroups hides the label; otherwise it shows as, for example, "NOVA
        // 4", coloured by the same value.
        if (item.novaGroups.isNullOrEmpty()) {
            binding.tvNova.visibility = View.GONE
        } else {
            binding.tvNova.visibility = View.VISIBLE
            binding.tvNova.text = "NOVA " + item.novaGroups

            binding.tvNova.setNOVATextColorWithScore(item.novaGroups)
            binding.tvNova.setNOVABackgroundTintColorWithScore(item.novaGroups)
        }

        // A missing score becomes "", which hides the badge; any present score is shown out of
        // 100.
        val ecoScore = item.ecoscoreData?.score?.toString() ?: ""
        if (ecoScore != "") {
            binding.tvFoodScore.visibility = View.VISIBLE
            binding.tvFoodScore.text = "$ecoScore/100"
            // Bands are checked from the top, so each score gets the first band it exceeds: 75
            // fails >80 and passes >60, taking the second colour; 20 fails every check and falls
            // to the last colour.
            if (ecoScore.toInt() > 80) {
                binding.tvFoodScore.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            holder.binding.root.context,
                            R.color.color_FF009980
                        )
                    )
            } else if (ecoScore.toInt() > 60) {
                binding.tvFoodScore.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            holder.binding.root.context,
                            R.color.color_65B624
                        )
                    )
            } else if (ecoScore.toInt() > 40) {
                binding.tvFoodScore.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            holder.binding.root.context,
                            R.color.color_C88F03
                        )
                    )
            } else if (ecoScore.toInt() > 20) {
                binding.tvFoodScore.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            holder.binding.root.context,
                            R.color.color_EE8100
                        )
                    )
            } else {
                binding.tvFoodScore.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            holder.binding.root.context,
                            R.color.color_FFEA4D3E
                        )
                    )
            }
        } else {
            binding.tvFoodScore.visibility = View.GONE
        }
        val regex = Regex("[a-z]")
        val nutriScore = item.nutriscoreGrade
        // Only a single letter passes. A null grade turns into "null", which fails, as do empty or
        // multi-letter grades, so they all show "?"; "b" shows as "Eco-Score B".
        if (regex.matches(nutriScore.toString().lowercase())) {
            binding.tvNutriscoreGrade.text = "Eco-Score ${nutriScore?.uppercase()}"
        } else {
            binding.tvNutriscoreGrade.text = "Eco-Score ?"
        }

        binding.tvNutriscoreGrade.setTextColorWithScore(item.nutriscoreGrade)
        binding.tvNutriscoreGrade.setBackgroundTintColorWithScore(item.nutriscoreGrade)

        // Each bind captures the row's own item, so a recycled view reports the item it was last
        // bound to.
        binding.root.setOnClickListener {
            itemClickListener.invoke(item)
        }
    }

    override fun getItemCount(): Int = items.size

    fun addItems(newData: MutableList<OpenFoodResponse>) {
        // Taken before the append, so the notified range covers only the new rows: with 20 rows
        // and 10 new ones, positions 20 to 29 are inserted.
        val start = items.size
        items.addAll(newData)
        notifyItemRangeInserted(start, newData.size)
    }

    /**
     * Replaces every row with the given list (a category's cached pages shown again on resume).
     */
    fun setItems(data: List<OpenFoodResponse>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(block: (item: OpenFoodResponse) -> Unit) {
        this.itemClickListener = block
    }

    class StoreViewHolder(val binding: ItemHotProductBinding) :
        RecyclerView.ViewHolder(binding.root)

}
