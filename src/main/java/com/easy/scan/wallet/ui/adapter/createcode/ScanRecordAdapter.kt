/*
 * Shows scan history in a RecyclerView: submitList swaps in a new list of ScanResult records, and
 * each bound row shows the record's format, an icon chosen by QRCodeUtils and a one-line preview
 * of its raw value. previewText parses the raw value with QRCodeUtils.parse and picks the fields
 * to show by the parsed type. Row taps pass the position and the record to a listener set through
 * setOnItemClickListener.
 */
package com.easy.scan.wallet.ui.adapter.createcode

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.easy.scan.wallet.util.QRCodeUtils

import quina.ItemHistoryResultBinding

import subside.ScanResult

import com.easy.scan.wallet.util.isFastClick

class ScanRecordAdapter(private val context: Context?) :
    RecyclerView.Adapter<ScanRecordAdapter.ViewHolder>() {

    /**
     * The adapter owns this list, and submitList refills it in place rather than keeping the
     * caller's list.
     */
    private var records = arrayListOf<ScanResult>()
    private var onItemClickListener: ((Int, ScanResult) -> Unit)? = null

    class ViewHolder(val binding: ItemHistoryResultBinding) : RecyclerView.ViewHolder(binding.root)

    // Builds the preview text for a scanned content; the search words, if any, get highlighted.
    private fun previewText(content: String, words: String? = null): String {
        val qrScanResultData = QRCodeUtils.parse(content)
        return when (qrScanResultData.type) {
            "Website" -> {
                qrScanResultData.website
            }

            "Contact" -> {
                qrScanResultData.name
            }

            "Email" -> {
                qrScanResultData.email
            }

            "Phone" -> {
                qrScanResultData.phone
            }

            "SMS" -> {
                "Phone: ${qrScanResultData.smsPhone} Main: ${qrScanResultData.smsContent}"
            }

            "WiFi" -> {
                "WIFI: ${qrScanResultData.ssid} Password: ${qrScanResultData.password}"
            }

            "Event" -> {
                // An Event with a blank description shows only its title, e.g. "Event: Meeting".
                if (!qrScanResultData.description.isBlank()) {
                    "Event: ${qrScanResultData.title} Description: ${qrScanResultData.description}"
                } else {
                    "Event: ${qrScanResultData.title}"
                }
            }

            else -> {
                qrScanResultData.text
            }
        }.let {
            // Rows are bound without words, so this adapter's own binding never highlights
            // anything.
            if (words.isNullOrEmpty()) it else highlightKey(words, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemHistoryResultBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position past the end of records is skipped, and that row keeps whatever it showed
        // before.
        if (position > records.lastIndex) return
        val scanRecord = records[position]
        holder.binding.apply {
            titleText.text = scanRecord.format
            formatIcon.setImageResource(QRCodeUtils.formatIconRes(scanRecord))
            contentText.text = previewText(scanRecord.rawValue)

            root.setOnClickListener {
                // Taps that isFastClick judges too quick are dropped.
                if (it.isFastClick()) return@setOnClickListener
                // The position passed on is the one from the last bind, sent together with its
                // record.
                onItemClickListener?.invoke(position, scanRecord)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<ScanResult>) {
        records.clear()
        records.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return records.size
    }

    /**
     * Wraps every case-sensitive occurrence of key in a font tag, e.g. key "ab" in "xabx" gives
     * "x<font color=#F14172>ab</font>x". The result is markup text, not a styled string.
     */
    fun highlightKey(key: String, content: String): String {
        val res =
            content.replace(key, "<font color=" + "#F14172" + ">" + key + "</font>", false)
        return res
    }

    fun setOnItemClickListener(listener: (Int, ScanResult) -> Unit) {
        onItemClickListener = listener
    }
}
