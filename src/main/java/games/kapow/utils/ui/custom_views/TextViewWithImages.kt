package games.kapow.utils.ui.custom_views

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatTextView
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.AttributeSet

/**
 * A text view that shows drawables within its text: each "[img src=name/]" in the text is drawn as
 * the drawable resource of that name, sized to the text. An unknown name stays as written.
 */
class TextViewWithImages @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(if (text == null) null else withImages(text), BufferType.SPANNABLE)
    }

    private fun withImages(text: CharSequence): Spannable {
        val spannable = text as? Spannable ?: SpannableString(text)
        val size = Math.round(textSize)
        for (match in IMAGE_TAG.findAll(text)) {
            val id = context.resources.getIdentifier(match.groupValues[1], "drawable", context.packageName)
            if (id == 0) continue
            val drawable = ContextCompat.getDrawable(context, id) ?: continue
            drawable.setBounds(0, 0, size, size)
            spannable.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), match.range.first, match.range.last + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    companion object {
        private val IMAGE_TAG = Regex("\\[img src=([a-zA-Z0-9_]+)/]")
    }
}
