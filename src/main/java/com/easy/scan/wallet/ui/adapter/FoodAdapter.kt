/*
 * Shows a scanned food's details as a list of sections, one row per Item, where each row's type (0
 * to 4) picks its layout and binding: allergens, food tags, positives, negatives or prices.
 * setData replaces every row and stores the scanned code, and getItemViewType and
 * onCreateViewHolder turn each type into its holder. onBindViewHolder passes the row's content to
 * one child adapter per section kind. The price section also opens a link when a product is
 * tapped, falling back to a search URL built from the stored code.
 */
package com.easy.scan.wallet.ui.adapter

import pelsator.ScanResultAnalytics
import adjective.ProductCatalog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.easy.scan.wallet.data.response.Item
import com.easy.scan.wallet.helper.LinkOpener
import quina.ItemFoodAllergenBinding
import quina.FoodTagItemBinding
import binding.ItemFoodNegativesBinding
import quina.ItemFoodPositivesBinding
import quina.ItemFoodPriceBinding

class FoodAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<Item>()
    /**
     * Scanned code that setData stores; price clicks read it when the click happens, so a later
     * setData changes which code is searched.
     */
    private var rawValue = ""

    fun setData(data: MutableList<Item>, rawValue: String) {
        items.clear()
        items.addAll(data)
        this.rawValue = rawValue
        notifyDataSetChanged()
    }

    /**
     * One lazily created child adapter per section kind, reused for every row of that kind;
     * binding a second row of the same type would refill the same adapter.
     */
    private val allergenAdapter by lazy { StringListAdapter() }
    private val foodTagAdapter by lazy { HintListAdapter() }
    private val positivesAdapter by lazy { FoodComponentAdapter() }
    private val negativesAdapter by lazy { FoodComponentAdapter() }
    private val priceAdapter by lazy { ItemFoodPriceAdapter() }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // A branch runs only when the holder class and the item type agree; a holder of the wrong
        // class for the item binds nothing.
        when {
            holder is AllergenViewHolder && item.type == 0 -> {
                holder.binding.titleText.text = item.title
                allergenAdapter.updateItems(item.allergenItem)
                holder.binding.recyclerView.adapter = allergenAdapter
            }

            holder is FoodTagViewHolder && item.type == 1 -> {
                holder.binding.titleText.text = item.title
                foodTagAdapter.updateItems(item.foodTagItem)
                holder.binding.recyclerView.adapter = foodTagAdapter
            }

            holder is PositivesViewHolder && item.type == 2 -> {
                holder.binding.title.text = item.title
                positivesAdapter.setData(item.positives)
                holder.binding.recyclerView.adapter = positivesAdapter
            }

            holder is NegativesViewHolder && item.type == 3 -> {
                holder.binding.title.text = item.title
                negativesAdapter.setData(item.negatives)
                holder.binding.recyclerView.adapter = negativesAdapter
            }

            holder is PriceViewHolder && item.type == 4 -> {
                // A null productInfo fails this check and takes the else branch, so only a
                // non-null empty list hides the title; in that case no adapter is attached to the
                // recycler view.
                if (item.productInfo?.isEmpty() == true) {
                    holder.binding.titleText.visibility = View.GONE
                } else {
                    holder.binding.titleText.visibility = View.VISIBLE
                    holder.binding.titleText.text = item.title
                    priceAdapter.setProducts(item.productInfo)
                    holder.binding.recyclerView.adapter = priceAdapter
                }

                // The listener is set whether or not the list was shown. The analytics event is
                // logged before the loading check, so taps on loading products are counted too.
                priceAdapter.setOnItemClickListener { product ->
                    ScanResultAnalytics.logScanResult("20_cli_check_price", "food")
                    if (product.loading) {
                        return@setOnItemClickListener
                    }

                    var url = product.url
                    // Stays empty for products with their own url, and also when product.type
                    // matches none of the names below, in which case the empty url is passed on
                    // unchanged.
                    var type = ""
                    // No direct link: build the store's search URL from the scanned code
                    if (url.isEmpty()) {
                        // Copies the field once at click time so every branch below uses the same
                        // value.
                        val rawValue = rawValue
                        when (product.type) {
                            "Open food" -> {
                                url = "https://world.openfoodfacts.org/product/$rawValue"
                                type = "Open Food"
                            }

                            "Google" -> {
                                url = "https://www.google.com/search?q=$rawValue"
                                type = "Google"
                            }

                            "Amazon" -> {
                                url = "http://www.amazon.com/gp/mas/dl/android?s=$rawValue"
                                type = "Amazon"
                            }

                            "Ebay" -> {
                                url = "https://www.ebay.com/sch/i.html?_nkw=$rawValue"
                                type = "Ebay"
                            }

                            "Walmart" -> {
                                url = ProductCatalog.walmartSearchUrl(rawValue)
                                type = "Walmart"
                            }
                        }
                    }

                    // The holder's own view supplies the context, so the browser opens from
                    // whatever screen currently hosts this row.
                    val actualContext = holder.itemView.context
                    actualContext?.let { context ->
                        LinkOpener.openInAppBrowser(context, url, type)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Must stay in step with the types returned by getItemViewType; any item type outside 0 to
        // 4 throws here when its row is created.
        return when (viewType) {
            0 -> AllergenViewHolder(
                ItemFoodAllergenBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            1 -> FoodTagViewHolder(
                FoodTagItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            2 -> PositivesViewHolder(
                ItemFoodPositivesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            3 -> NegativesViewHolder(
                ItemFoodNegativesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            4 -> PriceViewHolder(
                ItemFoodPriceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    class AllergenViewHolder(val binding: ItemFoodAllergenBinding) :
        RecyclerView.ViewHolder(binding.root)

    class FoodTagViewHolder(val binding: FoodTagItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    class PositivesViewHolder(val binding: ItemFoodPositivesBinding) :
        RecyclerView.ViewHolder(binding.root)

    class NegativesViewHolder(val binding: ItemFoodNegativesBinding) :
        RecyclerView.ViewHolder(binding.root)

    class PriceViewHolder(val binding: ItemFoodPriceBinding) : RecyclerView.ViewHolder(binding.root)
}
