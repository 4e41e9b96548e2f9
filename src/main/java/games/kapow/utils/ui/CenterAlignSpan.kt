/*
 * Raises spanned text by ratio times the font descent (half by default), applied identically when
 * measuring and drawing so layout matches rendering.
 */
package games.kapow.utils.ui

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CenterAlignSpan @JvmOverloads constructor(private val ratio: Double = 0.5) : MetricAffectingSpan() {
    override fun updateDrawState(paint:TextPaint) {
        paint.baselineShift -= (paint.descent() * ratio).toInt()
    }

    override fun updateMeasureState(paint:TextPaint) {
        paint.baselineShift -= (paint.descent() * ratio).toInt()
    }
}
