package games.kapow.utils.ui.custom_views.segmentedbuttongroup

import android.content.Context
import android.graphics.PorterDuff
import android.support.annotation.ColorInt
import android.support.annotation.DrawableRes
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.view.Gravity

/**
 * One segment of a [SegmentedButtonGroup]: a centred text with an optional icon before it.
 */
class SegmentedButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    @ColorInt
    private var drawableTint: Int? = null

    init {
        gravity = Gravity.CENTER
    }

    /** Puts the drawable [drawableRes] before the text; 0 takes it away. */
    fun setDrawable(@DrawableRes drawableRes: Int) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
        applyTint()
    }

    /** Tints the icon, the one there now and any set later. */
    fun setDrawableTint(@ColorInt color: Int) {
        drawableTint = color
        applyTint()
    }

    private fun applyTint() {
        val tint = drawableTint ?: return
        compoundDrawablesRelative.filterNotNull().forEach { it.mutate().setColorFilter(tint, PorterDuff.Mode.SRC_IN) }
    }
}
