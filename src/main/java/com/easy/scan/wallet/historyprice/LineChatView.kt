/*
 * Line chart for up to thirty daily prices that starts with a placeholder series and switches to
 * the real one on request. loadPriceData parses the list and treats the first element's date as
 * the last day. It keeps prices from the 29 days before that date onward and builds thirty entries
 * with MM-dd labels, min and max, but it only draws fakeEntries. showRealData later enables the
 * axes and draws realEntries. xLabels is shared with the axis formatter and with the marker built
 * by setMarkView, so both show the labels of the latest load.
 */
package com.easy.scan.wallet.historyprice

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import java.util.Calendar
import androidx.core.content.ContextCompat
import chartdata.LineData
import chartdatasets.ILineDataSet
import com.blankj.utilcode.util.TimeUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.data.response.HistoryPrice
import com.easy.scan.wallet.historyprice.charting.charts.LineChart
import com.easy.scan.wallet.historyprice.charting.components.XAxis
import com.easy.scan.wallet.historyprice.charting.data.Entry
import com.easy.scan.wallet.historyprice.charting.data.LineDataSet

class LineChatView : LineChart {

    companion object {
        private const val ONE_DAY = 86400000L
    }

    /**
     * Maps day index 0..29 to its MM-dd label. The axis formatter reads this map and returns an
     * empty label for any index that has no entry.
     */
    private val xLabels = mutableMapOf<Int, String>()
    /**
     * Keyed by the local-midnight millis of each parsed date, so the day loop below finds a price
     * only when the day matches exactly.
     */
    private var priceMap = mutableMapOf<Long, Float>()

    private val fakeEntries = arrayListOf<Entry>(
        Entry(1f, 8f),
        Entry(2f, 6f),
        Entry(3f, 8f),
        Entry(4f, 4f),
        Entry(5f, 8f),
        Entry(6f, 2f),
        Entry(7f, 13f),
        Entry(8f, 8f),
        Entry(8f, 8f),
        Entry(9f, 8f)
    )

    private val realEntries = ArrayList<Entry>()

    /**
     * Reset on every load and read by the layout to show the price range. When the list is empty
     * they stay at Float.MAX_VALUE and 0.
     */
    var minValue = Float.MAX_VALUE
    var maxValue = 0f

    init {
        initChart()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private fun initChart() {
        description.setEnabled(false)
        setBackgroundColor(Color.WHITE)
        setDrawGridBackground(false)
        setScaleEnabled(false)
        setDragEnabled(false)
        legend.setEnabled(false)
        xAxis.apply {
            setDrawGridLines(false)
            setEnabled(false)
            setPosition(XAxis.XAxisPosition.BOTTOM)
            setAxisLineColor(0)
            setTextColor(Color.parseColor("#8A8F99"))
        }
        xAxis.setLabelCount(6, true)
        xAxis.setValueFormatter { v, _ ->
            xLabels[v.toInt()] ?: ""
        }
        axisRight.setEnabled(false)
        axisLeft.apply {
            setEnabled(false)
            setDrawGridLines(false)
            setAxisMinimum(0f)
            setTextColor(Color.parseColor("#8A8F99"))
            setXOffset(10f)
            setYOffset(-10f)
            setAxisLineColor(0)
        }
    }

    private fun setChartData(charValues: List<Entry>) {
        // The animation starts before the data is set. Each call replaces the whole data object
        // with one filled line drawn without circles.
        animateXY(1500, 1500)
        val set1 = LineDataSet(charValues, "Price").apply {
            setDrawFilled(true)
            setColor(Color.parseColor("#009980"))
            setLineWidth(2.5f)
            setFillDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_history_price_fade
                )
            )
            setDrawCircles(false)
            setMode(LineDataSet.Mode.LINEAR)
            setHighLightColor(Color.TRANSPARENT)
            setHighlightEnabled(true)
        }
        val dataSets = LineData(arrayListOf<ILineDataSet>(set1))
        dataSets.setDrawValues(false)
        data = dataSets
    }

    fun loadPriceData(priceList: List<HistoryPrice>): Boolean {

        // State is cleared before the empty check, so an empty load leaves no labels or entries
        // from an earlier list. Any exception returns false through runCatching.
        runCatching {
            xLabels.clear()
            priceMap.clear()
            realEntries.clear()
            minValue = Float.MAX_VALUE
            maxValue = 0f
            if (priceList.isEmpty()) {
                return false
            }

            val dateSdf = TimeUtils.getSafeDateFormat("yyyy-MM-dd")
            val lastDate = TimeUtils.string2Date(priceList[0].date, dateSdf).time
            // The window starts 29 days before the first element's date, so index 0 is that start
            // day and index 29 is the first element's own day.
            val startXTime = Calendar.getInstance().apply {
                timeInMillis = lastDate
                add(Calendar.DAY_OF_YEAR, -29)
            }.timeInMillis

            // 过滤 最后一个点 往前 倒数30 个点
            priceList.forEachIndexed { index, it ->
                val curDate = TimeUtils.string2Date(priceList[index].date, dateSdf).time
                // Entries older than the window are ignored, and min and max come only from the
                // kept prices.
                if (curDate >= startXTime) {
                    if (maxValue < it.price.toFloat()) {
                        maxValue = it.price.toFloat()
                    }

                    if (minValue > it.price.toFloat()) {
                        minValue = it.price.toFloat()
                    }

                    priceMap[TimeUtils.string2Date(it.date, dateSdf).time] = it.price.toFloat()
                }
            }

            for (i in 0..29) {
                val curDay = Calendar.getInstance().apply {
                    timeInMillis = startXTime
                    add(Calendar.DAY_OF_YEAR, i)
                }.timeInMillis
                if (priceMap.containsKey(curDay)) {
                    xLabels[i] = TimeUtils.millis2String(curDay, "MM-dd")
                    realEntries.add(Entry(i.toFloat(), priceMap[curDay] ?: 0f))
                } else {
                    xLabels[i] = TimeUtils.millis2String(curDay, "MM-dd")
                    // Days without a price are drawn at maxValue, so gaps sit at the top of the
                    // range.
                    realEntries.add(Entry(i.toFloat(), maxValue))
                }
            }

            // 造假数据
            setChartData(fakeEntries)

            return true
        }
        return false
    }

    fun setMarkView(priceSymbol: String) {
        // The marker gets the same xLabels map, so it sees the labels of the latest load.
        val mv = CharMarkView(context, R.layout.layout_char_mark, priceSymbol, xLabels)
        marker = mv
    }

    // 显示 真实 数据
    fun showRealData() {
        // Both axes stay off until this call, so the placeholder series shows without labels.
        axisLeft.setEnabled(true)
        xAxis.setEnabled(true)
        setChartData(realEntries)
    }
}
