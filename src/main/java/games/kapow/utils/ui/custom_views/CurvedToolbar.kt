package games.kapow.utils.ui.custom_views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.support.annotation.ColorInt
import android.support.v7.widget.Toolbar
import android.util.AttributeSet

/**
 * A toolbar painted in one colour whose bottom edge bows down in a curve: it is straight at the
 * sides, a quarter of its height above the bottom, and reaches the bottom in the middle.
 */
class CurvedToolbar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.support.v7.appcompat.R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.TRANSPARENT }
    private val path = Path()

    init {
        setWillNotDraw(false)
    }

    fun setToolbarColor(@ColorInt color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val sides = h * 0.75f
        path.reset()
        path.moveTo(0f, 0f)
        path.lineTo(w.toFloat(), 0f)
        path.lineTo(w.toFloat(), sides)
        // The control point lies below the bottom so that the curve's lowest point is on it.
        path.quadTo(w / 2f, 2 * h - sides, 0f, sides)
        path.close()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)
        super.onDraw(canvas)
    }
}
