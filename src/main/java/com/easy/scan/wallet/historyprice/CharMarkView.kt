package com.easy.scan.wallet.historyprice

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.historyprice.charting.components.MarkerView
import com.easy.scan.wallet.historyprice.charting.data.Entry
import com.easy.scan.wallet.historyprice.charting.highlight.Highlight

/**
 * Marker of the price-history chart: the touched day's price with its currency symbol and the
 * day's "MM-dd" label (xLabels is keyed by day index, as LineChatView fills it).
 */
@SuppressLint("ViewConstructor")
class CharMarkView(
    context: Context,
    layoutResource: Int,
    private val priceSymbol: String,
    private val xLabels: Map<Int, String>
) : MarkerView(context, layoutResource) {

    private val markerText: TextView? = findViewById(R.id.marker_text)

    override fun refreshContent(e: Entry, highlight: Highlight) {
        val day = xLabels[e.x.toInt()] ?: ""
        markerText?.text = StringBuilder().append(priceSymbol).append(e.y)
            .apply { if (day.isNotEmpty()) append('\n').append(day) }.toString()
        super.refreshContent(e, highlight)
    }
}
