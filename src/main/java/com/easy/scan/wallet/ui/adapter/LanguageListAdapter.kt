/*
 * Lists selectable app languages and marks the row whose code matches the app's current language
 * code. ListAdapter diffs each submitted list with LanguageDiffCallback, matching rows by language
 * code and redrawing only those whose data changed. Taps go to the registered callback with the
 * tapped LanguageBean.
 */
package com.easy.scan.wallet.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.easy.scan.wallet.bean.LanguageBean
import com.easy.scan.wallet.util.LanguageUtils
import databinding.ItemLanguageBinding
import com.easy.scan.wallet.util.isFastClick

class LanguageListAdapter: ListAdapter<LanguageBean, LanguageListAdapter.LanguageViewHolder>(
    LanguageDiffCallback()
) {
    //记录当前App的语言
    private var currentLanguage: String = ""
    private var onItemClickListener: (LanguageBean) -> Unit = {  }

    init {
        // Read once when the adapter is built, so the marked row stays the same if the language
        // changes while this adapter lives.
        currentLanguage = LanguageUtils.languageCode()
    }

    fun setOnItemClickListener(listener: (LanguageBean) -> Unit) {
        this.onItemClickListener = listener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LanguageViewHolder {
        val view = ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguageViewHolder(view)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = getItem(position)
        bind(holder, item)
    }

    private fun bind(holder: LanguageViewHolder, bean: LanguageBean) {
        val binding = holder.binding
        binding.titleText.text = "${bean.title1} (${bean.title2})"
        // The mark is driven by isSelected and is true only for an exact code match.
        binding.checkbox.isSelected = bean.language == currentLanguage
        holder.itemView.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            onItemClickListener.invoke(bean)
        }
    }

    class LanguageViewHolder(val binding: ItemLanguageBinding) : RecyclerView.ViewHolder(binding.root) {}

    class LanguageDiffCallback: DiffUtil.ItemCallback<LanguageBean>() {
        override fun areItemsTheSame(
            oldItem: LanguageBean,
            newItem: LanguageBean
        ): Boolean {
            // Rows count as the same item when their language codes match, so a reordered list
            // moves rows instead of rebuilding them.
            return oldItem.language == newItem.language
        }

        override fun areContentsTheSame(
            oldItem: LanguageBean,
            newItem: LanguageBean
        ): Boolean {
            // Relies on LanguageBean's equals; any difference rebinds the row.
            return oldItem == newItem
        }

    }
}
