/*
 * Wraps a DiscreteScrollView carousel from the carousel_with_indicator layout and keeps a row of
 * circle indicator images in step with it. The constructor registers a scroll listener that
 * resizes indicators during a swipe, and installs a transformer that fades and vertically shrinks
 * off-centre pages. setAdapter then builds one indicator per item. The listener reaches indicators
 * by adapter position, so it depends on setAdapter having filled the row first.
 */
package games.kapow.app.ui.custom_views

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer
import com.yarolegovich.discretescrollview.transform.Pivot

import games.kapow.app.R
import games.kapow.app.databinding.CarouselWithIndicatorBinding
import games.kapow.app.ui.adapters.recycler_view.CarouselAdapter
import games.kapow.utils.ui.UIUtils

class OnboardingCarouselView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this
     * ConstraintLayout.
     */
    private val binding: CarouselWithIndicatorBinding = DataBindingUtil.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, R.layout.carousel_with_indicator, this, true)


    init {

        binding.carousel.addScrollStateChangeListener(object : DiscreteScrollView.ScrollStateChangeListener<CarouselAdapter.ViewHolder> {
            override fun onScrollStart(currentItemHolder: CarouselAdapter.ViewHolder, adapterPosition: Int) {}
            override fun onScrollEnd(currentItemHolder: CarouselAdapter.ViewHolder, adapterPosition: Int) {}
            override fun onScroll(scrollPosition: Float, currentPosition: Int, newPosition: Int, currentHolder: CarouselAdapter.ViewHolder?, newCurrent: CarouselAdapter.ViewHolder?) {
                // Shrink the indicator being left and grow the one being approached in step with the scroll
                if (currentPosition != newPosition) {
                    // Growth in dp from the scroll fraction times the 5 dp size gap; e.g.
                    // |scrollPosition| 0.5 gives 2.5 dp, so both indicators are 17.5 dp, and at
                    // 1.0 they have fully swapped to 15 and 20 dp.
                    val delta = Math.abs(scrollPosition) * (INITIAL_INDICATOR_DIAM - FINAL_INDICATOR_DIAM)
                    // Indicator children are indexed by adapter position, which holds because
                    // initIndicator adds exactly one per item in order.
                    val layoutParamsCurrent = binding.indicator.getChildAt(currentPosition)
                    val layoutParamsNew = binding.indicator.getChildAt(newPosition)
                    val leftSideIndicatorDiameter = UIUtils.dpToPxRounded(INITIAL_INDICATOR_DIAM - delta)
                    val rightSideIndicatorDiameter = UIUtils.dpToPxRounded(FINAL_INDICATOR_DIAM + delta)
                    // Fresh LayoutParams replace the old size; the padding set in addIndicator
                    // stays on the view.
                    layoutParamsCurrent.layoutParams = LinearLayout.LayoutParams(leftSideIndicatorDiameter, leftSideIndicatorDiameter)
                    layoutParamsNew.layoutParams = LinearLayout.LayoutParams(rightSideIndicatorDiameter, rightSideIndicatorDiameter)
                }
            }


        })
        // With min scale 0.7, build derives a 0.3 range, so a centred page is full height and a
        // neighbour one slot away is 70%.
        binding.carousel.setItemTransformer(ScaleTransformer.Builder()
                .setMinScale(0.7f)
                .build())
    }

    /**
     * With zero items no indicators are created.
     */
    fun setAdapter(adapter: CarouselAdapter) {
        binding.carousel.adapter = adapter
        if (adapter.itemCount > 0) {
            initIndicator(adapter.itemCount)
        }
    }

    fun addScrollStateChangeListener(scrollStateChangeListener: DiscreteScrollView.ScrollStateChangeListener<CarouselAdapter.ViewHolder>) {
        binding.carousel.addScrollStateChangeListener(scrollStateChangeListener)
    }

    /**
     * One-based for display, e.g. currentItem 0 returns "1".
     */
    fun getCurrentVisibleScreenNumber(): String {
        return (binding.carousel.currentItem + 1).toString()
    }

    val currentPosition: Int get() = binding.carousel.currentItem


    /**
     * The first circle is 20 dp and the rest 15 dp, e.g. three items give 20, 15, 15.
     */
    private fun initIndicator(carouselSize: Int) {
        addIndicator(INITIAL_INDICATOR_DIAM)
        for (i in 1 until carouselSize) {
            addIndicator(FINAL_INDICATOR_DIAM)
        }
    }

    private fun addIndicator(indicatorDiameter: Double) {
        val imageIndicator = ImageView(context)
        val rightSidePx = UIUtils.dpToPxRounded(indicatorDiameter)
        imageIndicator.layoutParams = LinearLayout.LayoutParams(rightSidePx, rightSidePx)
        // Padding is applied to the top and right only, in pixels converted once from 7.5 dp.
        imageIndicator.setPadding(0, INDICATOR_PADDING_IN_PX, INDICATOR_PADDING_IN_PX, 0)
        imageIndicator.setImageDrawable(imageIndicator.resources.getDrawable(R.drawable.ic_circle_white))
        binding.indicator.addView(imageIndicator)

    }


    /**
     * Position is 0 for the centred page and ±1 one slot away; each item's root must be a
     * ViewGroup holding views with the ids heading, description and image, or the lookups return
     * null.
     */
    private class ScaleTransformer : DiscreteScrollItemTransformer {
        private val pivotY: Pivot
        private var minScale: Float = 0.8f
        private var maxMinDiff: Float = 0.2f

        init {
            pivotY = Pivot.Y.CENTER.create()
        }

        override fun transformItem(item: View, position: Float) {
            pivotY.setOn(item)
            // E.g. position 0.4 gives fraction 0.6: heading and description at alpha 0.6, image at
            // 0.8, height scale 0.7 + 0.3 × 0.6 = 0.88.
            val fraction = 1 - Math.abs(position)
            val main = item as ViewGroup
            val heading = main.findViewById<View>(R.id.heading)
            heading.alpha = fraction
            val desc = main.findViewById<View>(R.id.description)
            desc.alpha = fraction
            val image = main.findViewById<View>(com.facebook.R.id.image)
            // The image never fades below half opacity, while text fades out completely at ±1.
            image.alpha = 0.5f + fraction / 2
            val scale = minScale + maxMinDiff * fraction
            item.setScaleY(scale)
        }

        /**
         * maxScale is fixed at 1.0, and build sets the range to 1 − minScale, so without
         * setMinScale the defaults 0.8 and 0.2 still match.
         */
        internal class Builder {
            private var transformer: ScaleTransformer? = null
            private var maxScale: Float = 0.toFloat()

            init {
                transformer = ScaleTransformer()
                this.maxScale = 1.0f
            }

            fun setMinScale(minScale: Float): Builder {
                transformer!!.minScale = minScale
                return this
            }


            fun build(): ScaleTransformer {
                transformer!!.maxMinDiff = maxScale - transformer!!.minScale
                return transformer as ScaleTransformer
            }
        }
    }

    companion object {

        /**
         * The diameters are in dp and are converted to pixels each time an indicator is sized.
         */
        private val INDICATOR_PADDING_IN_PX = UIUtils.dpToPxRounded(7.5)
        private val INITIAL_INDICATOR_DIAM = 20.0
        private val FINAL_INDICATOR_DIAM = 15.0
    }
}
