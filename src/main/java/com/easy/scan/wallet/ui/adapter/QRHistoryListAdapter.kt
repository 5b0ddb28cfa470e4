/*
 * Renders scan history entries as rows with a thumbnail, title and subtitle, and supports a
 * selection mode for batch actions. onBindViewHolder picks the image source and the title/subtitle
 * layout from coverName, mode and rawValue. Clicks go to handleItemClick, which either forwards
 * the entity to itemClickListener or toggles its id in the shared selectedIds set. Both tapping
 * and selectAll cap that set at 10. updateItems, removeByIds and setSelectionMode each redraw
 * every row, and the last two also empty the selection.
 */
package com.easy.scan.wallet.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.bean.FoodNutriScoreGrade
import com.easy.scan.wallet.data.dao.entity.QRHistoryEntity
import com.easy.scan.wallet.util.BarcodeTypes
import com.easy.scan.wallet.widget.RemindToast
import binding.ItemQrHistoryListBinding
import com.easy.scan.wallet.util.isFastClick
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@SuppressLint("NotifyDataSetChanged")
class QRHistoryListAdapter : RecyclerView.Adapter<QRHistoryListAdapter.QRHistoryViewHolder>() {
    class QRHistoryViewHolder(val binding: ItemQrHistoryListBinding) : RecyclerView.ViewHolder(binding.root)

    private val entities = mutableListOf<QRHistoryEntity>()
    var itemClickListener: (QRHistoryEntity) -> Unit = {}
    private var selectionMode = false
    /**
     * Callers read this set of selected entity ids. Filling it through handleItemClick or
     * selectAll never takes it past 10 ids.
     */
    val selectedIds = HashSet<Long>()
    /**
     * Compares calendar days only and is used by formatDate to detect today.
     */
    private val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    /**
     * The "th" is a literal suffix, e.g. 14:05 on 4 March formats as "14:05 4th Mar".
     */
    private val fullFormat = SimpleDateFormat("HH:mm d'th' MMM", Locale.ENGLISH)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QRHistoryViewHolder {
        return QRHistoryViewHolder(
            ItemQrHistoryListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: QRHistoryViewHolder, position: Int) {
        val entity = entities[position]
        holder.binding.apply {
            viewLine.isVisible = position > 0
            // Object Count rows use coverImage and fall back to snapshotPath when it is empty.
            // Other rows use coverImage only if it starts with http or data:, otherwise
            // snapshotPath.
            val imagePath = if (entity.coverName=="Object Count"){
                if (entity.coverImage.isEmpty()) entity.snapshotPath else entity.coverImage
            } else {
                if (entity.coverImage.isNotEmpty() && (entity.coverImage.startsWith("http") || entity.coverImage.startsWith("data:"))) {
                    entity.coverImage
                } else {
                    entity.snapshotPath
                }
            }

            // Clearing cancels any load still pending for this recycled view, so an earlier row's
            // image cannot land in this row.
            Glide.with(qrHistoryImage)
                .clear(qrHistoryImage)
            // Data URIs are loaded as strings without the rounded-corner transform.
            if (imagePath.startsWith("data:")) {
                Glide.with(qrHistoryImage)
                    .load(imagePath)
                    .error(R.mipmap.scan_ic_image_placehoder)
                    .placeholder(R.mipmap.scan_ic_image_placehoder)
                    .into(qrHistoryImage)
            } else {
                if (imagePath.startsWith("http")) {
                    // Remote images are shown whole, while local snapshots fill the frame and are
                    // cropped.
                    qrHistoryImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
                } else {
                    qrHistoryImage.scaleType = ImageView.ScaleType.CENTER_CROP
                }
                // Anything not starting with http is treated as a local file path, even an empty
                // one.
                val source: Any = if (imagePath.startsWith("http")) imagePath else File(imagePath)
                Glide.with(qrHistoryImage)
                    .load(source)
                    .error(R.mipmap.scan_ic_image_placehoder)
                    .placeholder(R.mipmap.scan_ic_image_placehoder)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(SizeUtils.dp2px(6F))))
                    .into(qrHistoryImage)
            }
            // Holders are recycled, so every optional view is reset first and each branch below
            // turns on only what it needs.
            scoreView.isGone = true
            subtitle.isVisible = true
            batchScanCount.isGone = true
            batchCodeImage.isGone = true
            // Branch order matters: an empty rawValue wins over Object Count, so an Object Count
            // entry with an empty rawValue shows as a scan item with a date subtitle.
            if (entity.rawValue.isEmpty() || entity.coverName=="Scan Item"){
                title.text = title.context.getString(R.string.scan_item)
                subtitle.text = formatDate(subtitle.context, entity.createDate)
            }else if (entity.coverName=="Object Count"){
                title.text = title.context.getString(R.string.object_count)
                subtitle.text = subtitle.context.getString(R.string.count_num,entity.rawValue)
            } else {
                // For mode 1 the count is the number of comma-separated parts of batchScanIds. For
                // example, "5,8,9" gives 3, and an empty string still gives 1.
                if (entity.mode==1){
                    title.text = title.context.getString(R.string.batch_scan)
                    subtitle.isGone = true
                    batchScanCount.isVisible = true
                    batchScanCount.text = entity.batchScanIds.split(",").size.toString()
                    batchCodeImage.isVisible = true
                } else {
                    // Without a coverName, the title comes from the barcode format. The subtitle
                    // is desc, or the full creation time when desc is empty.
                    title.text = entity.coverName.ifEmpty {
                        BarcodeTypes.toDisplayName(entity.format)
                    }
                    subtitle.isVisible = true
                    batchScanCount.isGone = true
                    batchCodeImage.isGone = true
                    subtitle.text = if (entity.desc.isNotEmpty()) entity.desc else fullFormat.format(entity.createDate)
                    // Only a FoodNutriScoreGrade info bean shows the score view.
                    entity.infoBean?.let { info ->
                        if (info is FoodNutriScoreGrade) {
                            scoreView.isVisible = true
                            scoreView.initScore(info.nutriscoreGrade, info.novaGroups)
                        }
                    }
                }
            }
            // Selection mode shifts the row right by 40dp to reveal the checkbox, whose state
            // comes from selectedIds. Otherwise the checkbox is invisible but still takes its
            // space.
            if (selectionMode){
                itemHistoryView.translationX = SizeUtils.dp2px(40F).toFloat()
                checkbox.isVisible = true
                checkbox.isSelected = selectedIds.contains(entity.id)
            } else {
                itemHistoryView.translationX = 0F
                checkbox.isInvisible = true
            }
        }
        // The root and the inner row view both go to the same handler, so a tap on either acts
        // once.
        holder.binding.root.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            handleItemClick(holder, entity)
        }
        holder.binding.itemHistoryView.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            handleItemClick(holder, entity)
        }
    }

    private fun handleItemClick(holder: QRHistoryViewHolder, entity: QRHistoryEntity) {
        if (!selectionMode) {
            itemClickListener(entity)
            return
        }
        // The checkbox is flipped first and flipped back if the cap is reached, so the view and
        // selectedIds stay in step.
        holder.binding.checkbox.isSelected = !holder.binding.checkbox.isSelected
        if (holder.binding.checkbox.isSelected) {
            // at most 10 items can be selected at once
            if (selectedIds.size >= 10) {
                holder.binding.checkbox.isSelected = false
                // The limit message is shown via RemindToast.show2 and the id is not added.
                RemindToast.show2(holder.binding.checkbox.context.getString(R.string.select_limit))
            } else {
                selectedIds.add(entity.id)
            }
        } else {
            selectedIds.remove(entity.id)
        }
    }

    /**
     * Replaces the rows but leaves selectedIds unchanged.
     */
    fun updateItems(data: MutableList<QRHistoryEntity>) {
        entities.clear()
        entities.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Returns the live backing list rather than a copy, so it reflects later updates.
     */
    fun getItems(): List<QRHistoryEntity> = entities

    /**
     * Drops every row whose id is in ids, redraws, then empties the selection.
     */
    fun removeByIds(ids: HashSet<Long>) {
        val iter = entities.iterator()
        while (iter.hasNext()) {
            if (ids.contains(iter.next().id)) iter.remove()
        }
        notifyDataSetChanged()
        clearSelection()
    }

    /**
     * Entering or leaving selection mode always starts from an empty selection and rebinds every
     * checkbox.
     */
    fun setSelectionMode(enabled: Boolean) {
        selectionMode = enabled
        clearSelection()
        notifyDataSetChanged()
    }

    /**
     * Selects the first 10 rows (the most a selection may hold) and redraws the check boxes.
     */
    fun selectAll() {
        selectedIds.clear()
        entities.take(10).forEach { selectedIds.add(it.id) }
        notifyDataSetChanged()
    }

    /**
     * Does not redraw by itself. Checkboxes update only through the notify calls in
     * setSelectionMode or removeByIds.
     */
    fun clearSelection() {
        selectedIds.clear()
    }

    override fun getItemCount() = entities.size


    /**
     * Returns the today string when time falls on the current calendar day in the default time
     * zone. Otherwise it uses fullFormat, e.g. yesterday at 09:30 on the 12th of June gives "09:30
     * 12th Jun".
     */
    private fun formatDate(context: Context, time: Long): String {
        val today = dayFormat.format(Date())
        return if (dayFormat.format(Date(time)) == today) {
            context.getString(R.string.today)
        } else {
            "${fullFormat.format(time)}"
        }
    }

}
