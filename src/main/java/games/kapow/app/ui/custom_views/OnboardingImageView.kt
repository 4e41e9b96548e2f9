/*
 * Fixes the image's height at 87.5% of the width it is offered, e.g. 400 px wide gives 350 px
 * tall.
 */
package games.kapow.app.ui.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

class OnboardingImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ImageView(context, attrs, defStyleAttr) {
    // Height is fixed to 87.5% of the measured width
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val setWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        // toInt truncates, e.g. 401 × 0.875 = 350.875 becomes 350.
        val setHeight = (setWidth * 0.875).toInt()
        val newHeightMeasureSpect = View.MeasureSpec.makeMeasureSpec(setHeight, View.MeasureSpec.EXACTLY)
        setMeasuredDimension(widthMeasureSpec, newHeightMeasureSpect)
    }
}
