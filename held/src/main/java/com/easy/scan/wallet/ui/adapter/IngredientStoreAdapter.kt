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
import databinding.IngredientStoreItemBinding

/**
 * Shows products in pages; addItems appends rows and never clears earlier ones.
 */
class IngredientStoreAdapter() : RecyclerView.Adapter<IngredientStoreAdapter.StoreViewHolder>() {

    private val items = mutableListOf<OpenFoodResponse>()
    private var enabled = true
    /**
     * The default is a no-op, so taps before setOnItemClickListener do nothing.
     */
    private var itemClickListener: (item: OpenFoodResponse) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder =
        StoreViewHolder(
            IngredientStoreItemBinding.inflate(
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

        // Falls back to the English name only when productName is null, not when it is empty.
        val productName = item.productName ?: item.productNameEn
        binding.productName.text = productName

        binding.nutriScoreView.setImageWithScore(item.nutriscoreGrade)

        // A null or empty group hides the NOVA label, so a recycled row keeps no old value.
        if (item.novaGroups.isNullOrEmpty()) {
            binding.novaView.visibility = View.GONE
        } else {
            binding.novaView.visibility = View.VISIBLE
            binding.novaView.text = "NOVA " + item.novaGroups

            binding.novaView.setNOVATextColorWithScore(item.novaGroups)
            binding.novaView.setNOVABackgroundTintColorWithScore(item.novaGroups)
        }

        // A null ecoscoreData or score gives "", which hides the value.
        val ecoScore = item.ecoscoreData?.score?.toString() ?: ""
        if (ecoScore != "") {
            binding.ecoScoreValue.visibility = View.VISIBLE
            binding.ecoScoreValue.text = "$ecoScore/100"
            // Tint bands: above 80, 61–80, 41–60, 21–40, and 20 or less. For example, 80 falls in
            // the second band and 81 in the first.
            if (ecoScore.toInt() > 80) {
                binding.ecoScoreValue.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            holder.binding.root.context,
                            R.color.color_FF009980
                        )
                    )
            } else if (ecoScore.toInt() > 60) {
                binding.ecoScoreValue.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            holder.binding.root.context,
                            R.color.color_65B624
                        )
                    )
            } else if (ecoScore.toInt() > 40) {
                binding.ecoScoreValue.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            holder.binding.root.context,
                            R.color.color_C88F03
                        )
                    )
            } else if (ecoScore.toInt() > 20) {
                binding.ecoScoreValue.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            holder.binding.root.context,
                            R.color.color_EE8100
                        )
                    )
            } else {
                binding.ecoScoreValue.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            holder.binding.root.context,
                            R.color.color_FFEA4D3E
                        )
                    )
            }
        } else {
            binding.ecoScoreValue.visibility = View.GONE
        }
        // matches needs the whole string to be one letter. "b" shows "Eco-Score B"; null becomes
        // "null" and shows "?".
        val regex = Regex("[a-z]")
        val nutriScore = item.nutriscoreGrade
        if (regex.matches(nutriScore.toString().lowercase())) {
            binding.ecoScoreGrade.text = "Eco-Score ${nutriScore?.uppercase()}"
        } else {
            binding.ecoScoreGrade.text = "Eco-Score ?"
        }

        binding.ecoScoreGrade.setTextColorWithScore(item.nutriscoreGrade)
        binding.ecoScoreGrade.setBackgroundTintColorWithScore(item.nutriscoreGrade)

        // Uses the item captured at bind time, so a rebound row reports its new item.
        binding.root.setOnClickListener {
            itemClickListener.invoke(item)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Notifies only the new range. With 10 rows and 5 added, positions 10–14 are inserted; an
     * empty list inserts nothing.
     */
    fun addItems(newData: MutableList<OpenFoodResponse>) {
        val start = items.size
        items.addAll(newData)
        notifyItemRangeInserted(start, newData.size)
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setOnItemClickListener(block: (item: OpenFoodResponse) -> Unit) {
        this.itemClickListener = block
    }

    class StoreViewHolder(val binding: IngredientStoreItemBinding) :
        RecyclerView.ViewHolder(binding.root)

}
