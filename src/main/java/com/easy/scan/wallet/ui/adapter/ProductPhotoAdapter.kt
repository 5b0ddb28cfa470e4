/*
 * Manages a row of product photos that ends with an empty "add" slot while the list holds fewer
 * than three entries. addPhoto and the delete button both rebuild the list and redraw all of it.
 * Tapping the add slot calls the listener set through setOnAddClickListener, and updateUrl
 * attaches a url to a photo found by its path.
 */
package com.easy.scan.wallet.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.easy.scan.wallet.bean.ProductPhotoInfo
import java.io.File
import quina.ItemProductPhotoBinding

class ProductPhotoAdapter: RecyclerView.Adapter<ProductPhotoAdapter.ProductPhotoViewHolder>() {

    class ProductPhotoViewHolder(val binding: ItemProductPhotoBinding):
        RecyclerView.ViewHolder(binding.root)

    private var onDeleteListener: (() -> Unit)? = null

    private var onAddClickListener: (() -> Unit)? = null

    private val photoList = mutableListOf<ProductPhotoInfo>()

    /**
     * Returns the internal list itself, not a copy, so it reflects later additions and deletions,
     * including the empty placeholder slot.
     */
    val photos: List<ProductPhotoInfo>
        get() {
            return photoList
        }

    fun setOnAddClickListener(listener: () -> Unit) {
        onAddClickListener = listener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProductPhotoViewHolder {
        val binding =
            ItemProductPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductPhotoViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return photoList.size
    }

    override fun onBindViewHolder(holder: ProductPhotoViewHolder, position: Int) {
        val item = photoList[position]
        val itemBinding = holder.binding
        // An empty filePath marks the placeholder, which shows the add layout and hides the photo
        // frame.
        itemBinding.addPhotoLayout.visibility = if (item.filePath.isEmpty()) View.VISIBLE else View.GONE
        itemBinding.photoFrame.visibility = if (item.filePath.isEmpty()) View.GONE else View.VISIBLE
        Glide.with(itemBinding.coverImage)
            .load(File(item.filePath))
            .into(itemBinding.coverImage)
        itemBinding.delButton.visibility = if (item.canDelete) View.VISIBLE else View.GONE
        itemBinding.addPhotoLayout.setOnClickListener {
            onAddClick(it)
        }
        itemBinding.delButton.setOnClickListener {
            onDeleteClick(position, it)
        }
    }

    fun updateUrl(path: String, url: String) {
        // Only the first entry whose path matches is updated. Nothing happens when no entry
        // matches, and no redraw is requested.
        val item = photoList.find { it.filePath == path }
        item?.url = url
    }

    fun addPhoto(path: String, url: String, canDelete: Boolean) {
        // Example: from [A, empty], addPhoto(B) removes the placeholder and appends B, giving [A,
        // B]. Since 2 < 3, it then appends a new placeholder, giving [A, B, empty]. Adding C after
        // that gives [A, B, C], with no placeholder.
        if (photoList.lastOrNull()?.filePath?.isEmpty() == true) {
            photoList.removeAt(photoList.lastIndex)
        }
        // An empty path adds no photo, so a call with an empty path only ensures the placeholder
        // exists while there are fewer than three entries.
        if (path.isNotEmpty()) {
            photoList.add(ProductPhotoInfo(path, url, canDelete))
        }
        if (photoList.size < 3) {
            photoList.add(ProductPhotoInfo("", "", true))
        }
        notifyDataSetChanged()
    }

    private fun onAddClick(it: View) {
        onAddClickListener?.invoke()
    }

    private fun onDeleteClick(position: Int, it: View) {
        photoList.removeAt(position)
        // Re-add the empty "add" slot when the last entry is a real photo
        if (photoList.lastOrNull()?.filePath?.isNotEmpty() == true) {
            photoList.add(ProductPhotoInfo("", "", true))
        }
        notifyDataSetChanged()
        onDeleteListener?.invoke()
    }
}
