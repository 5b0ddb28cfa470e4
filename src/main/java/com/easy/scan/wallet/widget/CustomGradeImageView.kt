package com.easy.scan.wallet.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Shows a NOVA group badge (1..4) in the group's colour.
 */
class CustomGradeImageView : AppCompatImageView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /** group is "1".."4"; anything else shows a grey "?" badge. */
    fun setImageWithGrade(group: String?) {
        setImageDrawable(NovaBadgeDrawable(context, group))
    }
}
