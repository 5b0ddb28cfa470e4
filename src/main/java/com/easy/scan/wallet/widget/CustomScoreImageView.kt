package com.easy.scan.wallet.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Shows the Nutri-Score strip (A..E) with the given grade highlighted.
 */
class CustomScoreImageView : AppCompatImageView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /** grade is "a".."e"; anything else shows the strip faded with no highlight. */
    fun setImageWithScore(grade: String?) {
        setImageDrawable(NutriScoreDrawable(context, grade))
    }
}
