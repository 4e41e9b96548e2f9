/*
 * A DiscreteScrollView that advances itself once a second and ignores touch. An RxJava interval
 * subscription emits 0, 1, 2… every DELAY milliseconds. Each tick is posted to the view's thread
 * and smooth-scrolls to that index. Scrolling starts when the first adapter is set, or on attach
 * if an adapter exists, and stops when the view is detached and the subscription disposed.
 */
package games.kapow.app.ui.custom_views

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer
import com.yarolegovich.discretescrollview.transform.Pivot

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

class RandomMatchAutoScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : DiscreteScrollView(context, attrs, defStyleAttr) {
    private var disposable: Disposable? = null

    init {
        setItemTransformer(ScaleTransformer.Builder()
                .setMinScale(0.75f)
                .build())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching disposed the old subscription, so a fresh interval starts here and counts
        // again from 0, scrolling back to the first item.
        if (adapter != null) {
            startAutoScroll()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable?.dispose()
    }

    // Only the first adapter is accepted
    override fun setAdapter(newAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>) {
        if (getAdapter() == null) {
            super.setAdapter(newAdapter)
            startAutoScroll()
        }
    }

    // Touch input is ignored so the user cannot interrupt the auto scroll
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return false
    }

    private fun startAutoScroll() {
        // This guard keeps setAdapter and onAttachedToWindow from starting two interval
        // subscriptions.
        if (disposable == null || disposable!!.isDisposed) {
            // The first tick arrives after one DELAY; post runs the scroll on the view's thread
            // because interval ticks arrive on a background scheduler.
            disposable = Observable.interval(DELAY, TimeUnit.MILLISECONDS).subscribe(Consumer { aLong -> post { smoothScrollToPosition(aLong.toInt()) } })
        }
    }

    /**
     * Items are scaled on both axes around their centre; with min scale 0.75, a centred item is
     * 1.0, one halfway off is 0.875 and one a full slot away is 0.75.
     */
    private class ScaleTransformer : DiscreteScrollItemTransformer {
        private val pivotX: Pivot
        private val pivotY: Pivot
        private var minScale: Float = 0.8f
        private var maxMinDiff: Float = 0.2f

        init {
            pivotY = Pivot.Y.CENTER.create()
            pivotX = Pivot.X.CENTER.create()
        }

        override fun transformItem(item: View, position: Float) {
            pivotY.setOn(item)
            pivotX.setOn(item)
            val scale = minScale + maxMinDiff * (1 - Math.abs(position))
            item.setScaleX(scale)
            item.setScaleY(scale)
        }

        /**
         * build derives the range as 1.0 − minScale, so setMinScale must be called before build to
         * take effect.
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
         * Milliseconds between auto-scroll steps.
         */
        private val DELAY: Long = 1000
    }
}
