/*
 * Shows a list of image strings, each loaded by Glide as a bitmap into a card, and reports taps
 * back to the owner. The owner fills the list through setData and registers two callbacks. A tap
 * on the card goes to the item listener, and a tap on moreButton goes to the more listener; both
 * taps first pass through isFastClick.
 */
package com.easy.scan.wallet.ui.adapter

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.easy.scan.wallet.util.setPressScaleEffect
import quina.ItemAlbumBinding
import com.easy.scan.wallet.util.isFastClick

class AlbumAdapter : RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder>() {
    /**
     * setData replaces the whole content of this list, so later changes to the caller's list do
     * not show up here.
     */
    private val items = mutableListOf<String>()
    /**
     * Defaults to a no-op, so taps before setItemClickListener is called do nothing instead of
     * needing a null check.
     */
    private var itemClickListener: (String) -> Unit = {}
    private var moreClickListener: (String) -> Unit = {}

    class AlbumViewHolder(val binding: ItemAlbumBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun setData(data: List<String>) {
        items.clear()
        items.addAll(data)
        /**
         * A full refresh with no diffing, so every visible row is bound again.
         */
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: android.view.ViewGroup,
        viewType: Int
    ): AlbumViewHolder {
        val binding = ItemAlbumBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return AlbumViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        // The click lambdas below capture this string, so they report the item that was bound
        // rather than reading the list again at click time.
        val item = items[position]
        with(holder.binding) {
            Glide.with(imageView.context)
                .asBitmap()
                .load(items[position])
                .into(imageView)

            // Holders are recycled, so each bind sets the listeners again and replaces those left
            // by the row's previous item.
            holder.itemView.setPressScaleEffect()
            holder.itemView.setOnClickListener {
                onItemClick(item, it)
            }
            moreButton.setOnClickListener {
                onMoreClick(item, it)
            }
        }
    }

    private fun onItemClick(item: String, view: View) {
        // When isFastClick returns true, the callback is skipped for that click.
        if (view.isFastClick()) return
        itemClickListener(item)
    }

    private fun onMoreClick(item: String, view: View) {
        if (view.isFastClick()) return
        moreClickListener(item)
    }

    override fun getItemCount() = items.size

    fun setItemClickListener(block: (String) -> Unit) {
        this.itemClickListener = block
    }

    fun setMoreClickListener(listener: (String) -> Unit) {
        this.moreClickListener = listener
    }
}
