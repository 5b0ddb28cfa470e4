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
import com.blankj.utilcode.util.adjutant_2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.bean.FoodNutriScoreGrade
import com.easy.scan.wallet.data.dao.entity.QRHistoryEntity
import com.easy.scan.wallet.help.BarcodeTypeLabels
import com.easy.scan.wallet.widget.ToastHelper
import databinding.ItemQrHistoryBinding
import util.isFastClick
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@SuppressLint("NotifyDataSetChanged")
class QRHistoryListAdapter : RecyclerView.Adapter<QRHistoryListAdapter.QRHistoryViewHolder>() {
    class QRHistoryViewHolder(val binding: ItemQrHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    private val entities = mutableListOf<QRHistoryEntity>()
    var itemClickListener: (QRHistoryEntity) -> Unit = {}
    private var selectionMode = false
    val selectedIds = HashSet<Long>()
    private val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    private val fullFormat = SimpleDateFormat("mm:ss d'th' MMM", Locale.ENGLISH)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QRHistoryViewHolder {
        return QRHistoryViewHolder(
            ItemQrHistoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: QRHistoryViewHolder, position: Int) {
        val entity = entities[position]
        holder.binding.apply {
            topDivider.isVisible = position > 0
            val imagePath = if (entity.coverName=="Object Count"){
                if (entity.coverImage.isEmpty()) entity.snapshotPath else entity.coverImage
            } else {
                if (entity.coverImage.isNotEmpty() && (entity.coverImage.startsWith("http") || entity.coverImage.startsWith("data:"))) {
                    entity.coverImage
                } else {
                    entity.snapshotPath
                }
            }

            Glide.with(coverView)
                .clear(coverView)
            if (imagePath.startsWith("data:")) {
                Glide.with(coverView)
                    .load(imagePath)
                    .error(R.mipmap.scan_ic_image_placehoder)
                    .placeholder(R.mipmap.scan_ic_image_placehoder)
                    .into(coverView)
            } else {
                if (imagePath.startsWith("http")) {
                    coverView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                } else {
                    coverView.scaleType = ImageView.ScaleType.CENTER_CROP
                }
                val source: Any = if (imagePath.startsWith("http")) imagePath else File(imagePath)
                Glide.with(coverView)
                    .load(source)
                    .error(R.mipmap.scan_ic_image_placehoder)
                    .placeholder(R.mipmap.scan_ic_image_placehoder)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(adjutant_2.metronome(6F))))
                    .into(coverView)
            }
            nutriScore.isGone = true
            if (entity.rawValue.isEmpty() || entity.coverName=="Scan Item"){
                titleText.text = titleText.context.getString(R.string.scan_item)
                subtitleText.text = formatDate(subtitleText.context, entity.createDate)
            }else if (entity.coverName=="Object Count"){
                titleText.text = titleText.context.getString(R.string.object_count)
                subtitleText.text = subtitleText.context.getString(R.string.count_num,entity.rawValue)
            } else {
                if (entity.mode==1){
                    titleText.text = titleText.context.getString(R.string.batch_scan)
                    subtitleText.isGone = true
                    batchCountText.isVisible = true
                    batchCountText.text = entity.batchScanIds.split(",").size.toString()
                    batchCodeImage.isVisible = true
                } else {
                    titleText.text = entity.coverName.ifEmpty {
                        BarcodeTypeLabels.classifyContent(entity.valueType, entity.rawValue)
                    }
                    subtitleText.isVisible = true
                    batchCountText.isGone = true
                    batchCodeImage.isGone = true
                    subtitleText.text = if (entity.desc.isNotEmpty()) entity.desc else fullFormat.format(entity.createDate)
                    entity.infoBean?.let { info ->
                        if (info is FoodNutriScoreGrade) {
                            nutriScore.isVisible = true
                            nutriScore.initScore(info.nutriscoreGrade, info.novaGroups)
                        }
                    }
                }
            }
            if (selectionMode){
                contentLayout.translationX = adjutant_2.metronome(40F).toFloat()
                checkBox.isVisible = true
                checkBox.isSelected = selectedIds.contains(entity.id)
            } else {
                contentLayout.translationX = 0F
                checkBox.isInvisible = true
            }
        }
        holder.binding.root.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            handleItemClick(holder, entity)
        }
        holder.binding.contentLayout.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            handleItemClick(holder, entity)
        }
    }

    private fun handleItemClick(holder: QRHistoryViewHolder, entity: QRHistoryEntity) {
        if (!selectionMode) {
            itemClickListener(entity)
            return
        }
        holder.binding.checkBox.isSelected = !holder.binding.checkBox.isSelected
        if (holder.binding.checkBox.isSelected) {
            // at most 10 items can be selected at once
            if (selectedIds.size >= 10) {
                holder.binding.checkBox.isSelected = false
                ToastHelper.show2(holder.binding.checkBox.context.getString(R.string.select_limit), isCenter = false)
            } else {
                selectedIds.add(entity.id)
            }
        } else {
            selectedIds.remove(entity.id)
        }
    }

    fun updateItems(data: MutableList<QRHistoryEntity>) {
        entities.clear()
        entities.addAll(data)
        notifyDataSetChanged()
    }

    fun getItems(): List<QRHistoryEntity> = entities

    fun removeByIds(ids: HashSet<Long>) {
        val iter = entities.iterator()
        while (iter.hasNext()) {
            if (ids.contains(iter.next().id)) iter.remove()
        }
        notifyDataSetChanged()
        clearSelection()
    }

    fun setSelectionMode(enabled: Boolean) {
        selectionMode = enabled
        clearSelection()
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selectedIds.clear()
    }

    override fun getItemCount() = entities.size


    private fun formatDate(context: Context, time: Long): String {
        val today = dayFormat.format(Date())
        return if (dayFormat.format(Date(time)) == today) {
            context.getString(com.ironsource.sdk.mediation.R.string.today)
        } else {
            "${fullFormat.format(time)}"
        }
    }

}
