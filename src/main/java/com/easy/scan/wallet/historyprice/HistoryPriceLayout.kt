/*
 * Shows a history-price chart behind a lock. setHistoryPriceData makes the view visible, stores
 * the currency symbol and loads the list into priceChart; unlock later swaps in the real data and
 * hides the lock. chartAvailable records whether the last load succeeded, so unlock updates the
 * chart only after a good load, while it always hides the unlock button and the Lottie animation.
 * The unlock button only forwards clicks to the listener set by setUnlockListener.
 */
package com.easy.scan.wallet.historyprice

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.data.response.HistoryPrice
import quina.HistoryPriceBinding

class HistoryPriceLayout : ConstraintLayout {

    companion object {
        private const val ANIM_DURATION = 2000L
    }

    private lateinit var binding: HistoryPriceBinding
    private var chartAvailable = true
    private var unlockListener: () -> Unit = {}
    private var priceSymbol = ""
    private var priceUnit = ""

    init {
        initView()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private fun initView() {
        // Inflates with this view as the parent, so the layout's views are already children when
        // binding looks them up.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_history_price, this)

        binding = HistoryPriceBinding.bind(view)

        binding.unlockButton.setOnClickListener {
            unlockListener.invoke()
        }
    }

    // 动画
    private fun setAnimator(vararg view: View) {
        val list: MutableList<Animator> = mutableListOf()
        view.forEach {
            // The 20 keyframes are spread evenly over 2000 ms. The eleven leading zeros hold the
            // view still for about 1050 ms (10 of 19 intervals); then it shakes with shrinking
            // amplitude back to 0 and repeats forever.
            val animator1: ObjectAnimator = ObjectAnimator.ofFloat(
                it, "translationX",
                0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, -14f, 14f, -10f, 10f, -6f, 6f, -3f, 3f, 0f
            )
                .also { animator ->
                    animator.duration = ANIM_DURATION
                    animator.repeatCount = ObjectAnimator.INFINITE
                }
            list.add(animator1)
        }

        val aniSet = AnimatorSet()
        aniSet.playTogether(list)
        aniSet.start()
    }

    fun showLock() {
        binding.unlockButton.visibility = View.VISIBLE
        binding.lottieView.playAnimation()
        binding.lottieView.visibility = View.VISIBLE
    }

    fun unlock() {
        if (chartAvailable) {
            // Reads min and max from the chart, so setHistoryPriceData must have loaded data
            // first. For example, symbol $ with 1.5 and 3.2 gives $1.5~$3.2.
            binding.priceRateText.text =
                StringBuilder().append(priceSymbol).append(binding.priceChart.minValue).append('~')
                    .append(priceSymbol)
                    .append(binding.priceChart.maxValue).toString()

            binding.priceChart.showRealData()
            binding.priceChart.setMarkView(priceSymbol)
        }

        binding.lottieView.cancelAnimation()
        binding.lottieView.visibility = View.GONE
        binding.unlockButton.visibility = View.GONE
    }

    fun setHistoryPriceData(data: List<HistoryPrice>) {

        visibility = View.VISIBLE

        // An empty list falls back to a $ symbol and an empty unit; the chart load then fails and
        // chartAvailable becomes false.
        priceSymbol = data.firstOrNull()?.symbol ?: "$"

        priceUnit = data.firstOrNull()?.unit ?: ""

        if (binding.priceChart.loadPriceData(data)) {
            chartAvailable = true
            refreshChart()
        } else {
            onLoadFailed()
        }
    }

    private fun onLoadFailed() {
        // A later successful load sets chartAvailable back to true.
        chartAvailable = false
    }

    private fun refreshChart() {
        binding.priceChart.invalidate()
    }

    // 解锁 回调
    fun setUnlockListener(listener: () -> Unit) {
        unlockListener = listener
    }
}
