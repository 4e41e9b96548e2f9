/*
 * Animates a view's height open from zero to its content height, or shut from its measured height
 * to GONE. Each frame rewrites layoutParams.height and requests layout. Durations scale with
 * height at one millisecond per density-independent pixel.
 */
package games.kapow.utils.ui

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Utility methods to animate view states
 */
object ViewAnimationUtils {

    fun expand(view: View) {
        // Measures at the parent's exact width with unbounded height to get the content height; if
        // this throws, the earlier measured height is kept.
        try {
            view.measure(
                View.MeasureSpec.makeMeasureSpec((view.parent as View).width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
        } catch (e: Exception) {
        }
        val targetedHeight = view.measuredHeight

        // Height starts at zero before showing, so the animation grows the view from nothing.
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE
        val animation = object : Animation() {
            override fun willChangeBounds(): Boolean {
                return true
            }

            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // The final frame switches to WRAP_CONTENT, so the view is not left fixed at the
                // measured height.
                view.layoutParams.height = if (interpolatedTime == 1f)
                    ViewGroup.LayoutParams.WRAP_CONTENT
                else
                    (targetedHeight * interpolatedTime).toInt()
                view.requestLayout()
            }
        }

        // Example: 300 px at density 2 gives 150 ms.
        animation.duration = (targetedHeight / Resources.getSystem().displayMetrics.density).toLong()
        view.startAnimation(animation)
    }

    fun collapse(view: View) {
        val initialHeight = view.measuredHeight

        val animation = object : Animation() {
            override fun willChangeBounds(): Boolean {
                return true
            }

            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (interpolatedTime == 1f) {
                    view.visibility = View.GONE
                } else {
                    view.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                    view.requestLayout()
                }
            }
        }

        animation.duration = (initialHeight / Resources.getSystem().displayMetrics.density).toLong()
        view.startAnimation(animation)
    }
}
