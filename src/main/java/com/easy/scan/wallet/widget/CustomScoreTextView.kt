package com.easy.scan.wallet.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.SizeUtils

/**
 * A text badge coloured by a food score: Nutri-Score grade "a".."e" or NOVA group "1".."4".
 * The text takes the score colour; the background tint is a light version of it, so both can be
 * set on the same view.
 */
class CustomScoreTextView : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setTextColorWithScore(grade: String?) {
        setTextColor(FoodScores.nutriColor(context, grade))
    }

    fun setBackgroundTintColorWithScore(grade: String?) {
        tintBadge(FoodScores.nutriColor(context, grade))
    }

    fun setNOVATextColorWithScore(group: String?) {
        setTextColor(FoodScores.novaColor(context, group))
    }

    fun setNOVABackgroundTintColorWithScore(group: String?) {
        tintBadge(FoodScores.novaColor(context, group))
    }

    private fun tintBadge(color: Int) {
        // Without a background from the layout, a rounded badge is added to carry the tint.
        if (background == null) {
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = SizeUtils.dp2px(4F).toFloat()
                setColor(0xFFFFFFFF.toInt())
            }
            if (paddingLeft == 0 && paddingRight == 0) {
                val h = SizeUtils.dp2px(6F)
                val v = SizeUtils.dp2px(2F)
                setPadding(h, v, h, v)
            }
        }
        backgroundTintList = ColorStateList.valueOf(FoodScores.light(color))
    }
}
