package com.easy.scan.wallet.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.easy.scan.qr.code.barcode.R
import quina.LayoutCodeNutriScoreBinding

/**
 * The food score summary of a history row: a dot in the Nutri-Score colour, the "Nutri-Score"
 * label and grade letter, and the NOVA group badge. Parts with an unknown value are hidden; with
 * neither value known the whole view is hidden.
 */
class CodeNutriScoreView : FrameLayout {
    private val binding: LayoutCodeNutriScoreBinding =
        LayoutCodeNutriScoreBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /** nutriGrade is "a".."e", novaGroups "1".."4". */
    fun initScore(nutriGrade: String?, novaGroups: String?) {
        val hasNutri = FoodScores.nutriIndex(nutriGrade) >= 0
        val hasNova = FoodScores.novaGroup(novaGroups) > 0

        binding.indicatorView.isVisible = hasNutri
        binding.tvScore.isVisible = hasNutri
        binding.tvScoreValue.isVisible = hasNutri
        if (hasNutri) {
            val color = FoodScores.nutriColor(context, nutriGrade)
            binding.indicatorView.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(color)
            }
            binding.tvScore.setText(R.string.nutri_score)
            binding.tvScoreValue.text = nutriGrade!!.trim().uppercase()
            binding.tvScoreValue.setTextColor(color)
        }

        binding.ivGrade.isVisible = hasNova
        if (hasNova) {
            binding.ivGrade.setImageDrawable(NovaBadgeDrawable(context, novaGroups))
        }

        isVisible = hasNutri || hasNova
    }
}
