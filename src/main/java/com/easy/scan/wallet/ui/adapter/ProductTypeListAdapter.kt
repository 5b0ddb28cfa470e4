/*
 * Lists plain strings as titled rows and passes the tapped string to a replaceable callback.
 * updateTypes swaps the whole list and rebinds every row.
 */
package com.easy.scan.wallet.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import quina.ProductTypeBinding

@SuppressLint("NotifyDataSetChanged")
class ProductTypeListAdapter : RecyclerView.Adapter<ProductTypeListAdapter.ProductTypeViewHolder>() {
    class ProductTypeViewHolder(val binding: ProductTypeBinding) : RecyclerView.ViewHolder(binding.root)

    private val types = mutableListOf<String>()
    /**
     * A no-op default means taps before setOnItemClickListener are ignored.
     */
    private var itemClickListener: (String) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductTypeViewHolder {
        return ProductTypeViewHolder(
            ProductTypeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ProductTypeViewHolder, position: Int) {
        val type = types[position]
        holder.binding.tvTitle.text = type
        // There is no fast-click check here, so every repeated tap reaches the listener.
        holder.itemView.setOnClickListener {
            itemClickListener(type)
        }
    }

    fun updateTypes(data: MutableList<String>) {
        types.clear()
        types.addAll(data)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (String) -> Unit) {
        itemClickListener = listener
    }

    override fun getItemCount() = types.size
}
