/*
 * Shows a list of tag strings, one text row each, and reports a tap as the row position with its
 * string to a listener that can be set, or cleared with null.
 */
package com.easy.scan.wallet.ui.adapter.createcode

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.easy.scan.qr.code.barcode.R

class WebsiteTagAdapter(private val context: Context?, private var tags: List<String>) :
    RecyclerView.Adapter<WebsiteTagAdapter.ViewHolder>() {

    private var onItemClickListener: ((Int, String) -> Unit)? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.apply {
            textView.text = tags[position]
            // Every bound row view gets this fixed string as its view tag.
            itemView.tag = "WebsiteTagsAdapter"
            // The text is read from tags at tap time, using the position captured at bind.
            itemView.setOnClickListener { onItemClickListener?.invoke(position, tags[position]) }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_website_tag, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById<TextView>(R.id.tv_select_item)
    }

    fun setOnItemClickListener(listener: ((Int, String) -> Unit)?) {
        onItemClickListener = listener
    }
}
