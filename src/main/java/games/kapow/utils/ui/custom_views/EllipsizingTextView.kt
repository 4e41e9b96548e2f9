package games.kapow.utils.ui.custom_views

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.util.AttributeSet

/**
 * A text view that cuts its text at its line count (maxLines) with an ellipsis. The parts set as
 * end strings, which close the text, stay whole after the ellipsis: "a long messa… • 5m".
 */
class EllipsizingTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var endStrings: Array<out CharSequence> = emptyArray()
    private var fullText: CharSequence = ""
    private var settingCut = false

    /** The strings that end the text and are kept whole when it is cut. */
    fun setEndSpannableStrings(strings: Array<out CharSequence>) {
        endStrings = strings
        requestLayout()
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        if (!settingCut) {
            fullText = text ?: ""
        }
        super.setText(text, type)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val cut = cut(width - compoundPaddingLeft - compoundPaddingRight)
        if (cut.toString() != text.toString()) {
            settingCut = true
            text = cut
            settingCut = false
        }
    }

    /** The full text if it fits [width] in maxLines, else its head, the ellipsis and the end strings. */
    fun cut(width: Int): CharSequence {
        if (width <= 0 || maxLines == Int.MAX_VALUE || lineCount(fullText, width) <= maxLines) {
            return fullText
        }
        val end = SpannableStringBuilder()
        endStrings.forEach { end.append(it) }
        // The end strings are the tail of the text when the text was built from them.
        val headLength = if (fullText.endsWith(end.toString())) fullText.length - end.length else fullText.length
        // The longest head that fits, found by halving.
        var low = 0
        var high = headLength
        while (low < high) {
            val mid = (low + high + 1) / 2
            if (lineCount(withHead(mid, end), width) <= maxLines) low = mid else high = mid - 1
        }
        return withHead(low, end)
    }

    private fun withHead(length: Int, end: CharSequence): CharSequence =
            SpannableStringBuilder(fullText.subSequence(0, length).trimEnd()).append(ELLIPSIS).append(end)

    private fun lineCount(text: CharSequence, width: Int): Int =
            @Suppress("DEPRECATION")
            StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra,
                    includeFontPadding).lineCount

    companion object {
        private const val ELLIPSIS = "\u2026"
    }
}
