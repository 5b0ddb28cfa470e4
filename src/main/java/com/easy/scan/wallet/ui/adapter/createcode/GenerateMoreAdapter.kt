/*
 * Lists creation choices in a RecyclerView in one of two modes fixed by the constructor: a
 * non-empty bar code list gives text rows using the bar code layout, and otherwise the home list
 * gives icon-and-title rows. getItemCount, getItemViewType and onCreateViewHolder all test
 * barCodeBeans the same way, so every row in one adapter is the same kind, and onBindViewHolder
 * fills it from the matching list. Taps are reported as the row position through one of two
 * optional callbacks.
 */
package com.easy.scan.wallet.ui.adapter.createcode

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.bean.createcode.GenerateBarCodeBean
import com.easy.scan.wallet.bean.createcode.GenerateHomeBean

class GenerateMoreAdapter(
    private val context: Context,
    private val barCodeBeans: ArrayList<GenerateBarCodeBean>? = null,
    private val homeBeans: ArrayList<GenerateHomeBean>? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the tapped row's position in home mode, which the caller maps back to homeBeans.
     */
    var homeClickListener: ((Int) -> Unit)? = null
    var barCodeClickListener: ((Int) -> Unit)? = null

    // Bar code entries take precedence; without them the home entries are listed.
    override fun getItemCount(): Int {
        return if (barCodeBeans.isNullOrEmpty()) homeBeans?.size ?: 0 else barCodeBeans!!.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HomeViewHolder) {
            homeBeans?.let {
                holder.apply {
                    // The bean's title is a string resource id resolved here through the context,
                    // and img is a drawable resource id.
                    titleView.text = context.resources?.getString(it[position].title)
                    iconView.setImageResource(it[position].img)
                }
            }
            holder.itemView.setOnClickListener {
                homeClickListener?.invoke(position)
            }
        } else if (holder is BarCodeViewHolder) {
            holder.apply {
                typeView.text = barCodeBeans?.get(position)?.title
            }
            // The position is captured at bind time, so it indexes barCodeBeans as of the last
            // bind.
            holder.itemView.setOnClickListener { barCodeClickListener?.invoke(position) }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (barCodeBeans.isNullOrEmpty()) {
            HomeViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_generate_more, parent, false)
            )
        } else {
            BarCodeViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.item_generate_bar_code_more, parent, false)
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Returns 0 for home rows and 1 for bar code rows, but onCreateViewHolder ignores this
        // value and repeats the same test.
        return if (barCodeBeans.isNullOrEmpty()) 0 else 1
    }

    class HomeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView = itemView.findViewById<ImageView>(R.id.iv_generate_home_type)
        val titleView: TextView = itemView.findViewById<TextView>(R.id.tv_generate_home_type)
    }

    class BarCodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val typeView: TextView = itemView.findViewById<TextView>(R.id.tv_bar_code_type)
        val arrowView: ImageView = itemView.findViewById<ImageView>(R.id.iv_generate_bar_code_arrow)
    }

}
