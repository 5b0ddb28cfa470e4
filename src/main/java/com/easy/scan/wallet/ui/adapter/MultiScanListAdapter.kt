/*
 * Shows the results of a multi-code scan, one row per QRHistoryEntity, with its snapshot image,
 * cover name and a subtitle built from the code format and raw value. Lists arrive through
 * ListAdapter's submitList and are diffed by MultiScanDiffCallback, keyed on id. A callback set
 * through setOnItemClickListener receives the tapped entity and its current adapter position.
 */
package com.easy.scan.wallet.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.easy.scan.wallet.data.dao.entity.QRHistoryEntity
import com.easy.scan.wallet.util.BarcodeTypes
import quina.ItemMultiScanListBinding
import java.io.File
import com.easy.scan.wallet.util.isFastClick

class MultiScanListAdapter: ListAdapter<QRHistoryEntity, MultiScanListAdapter.MultiScanViewHolder>(
    MultiScanDiffCallback()
) {
    private var onItemClickListener: (QRHistoryEntity, Int) -> Unit = { _, _ ->  }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiScanViewHolder {
        val binding = ItemMultiScanListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MultiScanViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MultiScanViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        // The snapshot is loaded from a local file path through Glide, with the request tied to
        // the cover view.
        Glide.with(binding.cover)
            .load(File(item.snapshotPath))
            .into(binding.cover)
        binding.title.text = item.coverName
        if (item.format == 256) { // format 256: show the raw value with line breaks removed
            binding.subtitle.text = item.rawValue.replace("\n", "")
        } else {
            // For other formats, the subtitle is the display name from BarcodeTypes, a comma and a
            // space, then the raw value.
            binding.subtitle.text = "${BarcodeTypes.toDisplayName(item.format)}, ${item.rawValue}"
        }
        holder.itemView.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            // absoluteAdapterPosition is read at click time, so it reflects inserts or removals
            // made after this row was bound. It is NO_POSITION if the row is being removed.
            onItemClickListener.invoke(item, holder.absoluteAdapterPosition)
        }
    }

    fun setOnItemClickListener(listener: (QRHistoryEntity, Int) -> Unit) {
        this.onItemClickListener = listener
    }

    class MultiScanViewHolder(val binding: ItemMultiScanListBinding): RecyclerView.ViewHolder(binding.root)

    class MultiScanDiffCallback: DiffUtil.ItemCallback<QRHistoryEntity>() {
        override fun areItemsTheSame(
            oldItem: QRHistoryEntity,
            newItem: QRHistoryEntity
        ): Boolean {
            // Rows match by id, so an entity whose other fields change is updated in place instead
            // of being removed and re-added.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: QRHistoryEntity,
            newItem: QRHistoryEntity
        ): Boolean {
            // Relies on QRHistoryEntity equality; any changed field triggers a rebind.
            return oldItem == newItem
        }
    }
}
