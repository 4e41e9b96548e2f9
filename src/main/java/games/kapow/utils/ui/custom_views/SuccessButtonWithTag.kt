/*
 * A button with a tag label that moves through the states normal, loading and success, with
 * SUCCESS as the last state. The init block inflates a data-bound layout and reads the styled
 * attributes for drawables, text sizes, fonts and the text for each state. Assigning state
 * switches the button text and the visibility of the tag, loader and success icon. The LOADING to
 * SUCCESS change also plays a background transition when there is one, then calls successCallback
 * after a delay.
 */
package games.kapow.utils.ui.custom_views

import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.drawable.TransitionDrawable
import android.support.annotation.ColorInt
import android.support.constraint.ConstraintLayout
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.content.res.AppCompatResources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View

import games.kapow.utils.R
import games.kapow.utils.databinding.SuccessButtonWithTagLayoutBinding
import games.kapow.utils.ui.BackgroundGenerator
import games.kapow.utils.ui.UIUtils

class SuccessButtonWithTag @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context,
        attrs, defStyleAttr) {

    private val binding: SuccessButtonWithTagLayoutBinding
    var successCallback: SuccessCallback? = null
    /**
     * The initial value is NORMAL, so assigning NORMAL before any other state does nothing, and
     * init sets the normal text itself.
     */
    var state: State = State.NORMAL
        set(newState) {
            val oldState = this.state
            // Same-state assignments are ignored, and once SUCCESS is reached every later
            // assignment is ignored.
            if (oldState == newState || oldState == State.SUCCESS) {
                return
            }
            when (newState) {
                SuccessButtonWithTag.State.NORMAL -> {
                    binding.button.text = this.normalText
                    binding.tagView.visibility = View.VISIBLE
                    binding.successIcon.visibility = View.GONE
                    binding.loader.visibility = View.GONE
                }
                SuccessButtonWithTag.State.LOADING -> {
                    binding.button.text = this.loadingText
                    binding.tagView.visibility = View.GONE
                    binding.successIcon.visibility = View.GONE
                    binding.loader.visibility = View.VISIBLE
                }
                SuccessButtonWithTag.State.SUCCESS -> {
                    binding.button.text = this.successText
                    binding.tagView.visibility = View.GONE
                    binding.successIcon.visibility = View.VISIBLE
                    binding.loader.visibility = View.GONE
                }
            }
            field = newState
            // Only a change from LOADING to SUCCESS fires the callback; going straight from NORMAL
            // to SUCCESS updates the views without calling it.
            if (oldState == State.LOADING && newState == State.SUCCESS) {
                var callbackDelay = 2000L
                // The delay is 2000 ms, or 2300 ms when the background is a TransitionDrawable,
                // whose 300 ms transition is started first.
                val transitionDrawable = this.background as? TransitionDrawable

                transitionDrawable?.let {
                    // Transition animation duration
                    callbackDelay += 300
                    it.startTransition(300)
                }

                // The callback is read when the delayed task runs, so it can still be set or
                // changed after the state change.
                postDelayed({
                    this@SuccessButtonWithTag.successCallback?.onSuccess()
                }, callbackDelay)
            }
        }
    private var normalText: String = ""
    private var loadingText: String = ""
    private var successText: String = ""

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated with attachToRoot true, so the layout's views become children of this
        // ConstraintLayout.
        binding = DataBindingUtil.inflate(inflater, R.layout.success_button_with_tag_layout, this, true)


        // The attribute array is recycled in the finally block below, even if reading an attribute
        // throws.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SuccessButtonWithTag, 0, 0)

        try {
            val loadingDrawableResourceId = typedArray.getResourceId(R.styleable.SuccessButtonWithTag_loadingDrawable, 0)
            // A resource id of 0 means the attribute was not set, so the layout's own drawable is
            // kept.
            if (loadingDrawableResourceId != 0) {
                val loadingDrawable = AppCompatResources.getDrawable(context, loadingDrawableResourceId)
                loadingDrawable?.let {
                    binding.loader.indeterminateDrawable = it
                }
            }
            val successDrawableResourceId = typedArray.getResourceId(R.styleable.SuccessButtonWithTag_successDrawable, 0)
            if (successDrawableResourceId != 0) {
                val successDrawable = AppCompatResources.getDrawable(context, successDrawableResourceId)
                successDrawable?.let {
                    binding.successIcon.setImageDrawable(it)
                }
            }

            typedArray.getString(R.styleable.SuccessButtonWithTag_tagText)?.let {
                binding.tagView.text = it
            }

            (typedArray.getDimension(R.styleable.SuccessButtonWithTag_textSize,
                    UIUtils.spToPx(context, 13))).let {
                // Sizes are read in pixels, with defaults of 13sp and 11sp converted to pixels,
                // and set with COMPLEX_UNIT_PX so they are not scaled a second time.
                binding.button.setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
            }

            (typedArray.getDimension(R.styleable.SuccessButtonWithTag_tagTextSize,
                    UIUtils.spToPx(context, 11))).let {
                binding.tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
            }

            // Fonts are applied only when a font resource is given; otherwise the layout's
            // typeface stays.
            typedArray.getResourceId(R.styleable.SuccessButtonWithTag_textFont, 0)
                    .let {
                        if (it != 0) {
                            binding.button.typeface = ResourcesCompat.getFont(context, it)
                        }
                    }
            typedArray.getResourceId(R.styleable.SuccessButtonWithTag_tagFont, 0)
                    .let {
                        if (it != 0) {
                            binding.tagView.typeface = ResourcesCompat.getFont(context, it)
                        }
                    }

            // The texts for the three states are stored so the state setter can swap them in
            // later.
            normalText = typedArray.getString(R.styleable.SuccessButtonWithTag_normalText)
            loadingText = typedArray.getString(R.styleable.SuccessButtonWithTag_loadingText)
            successText = typedArray.getString(R.styleable.SuccessButtonWithTag_successText)
            binding.button.text = normalText
        } finally {
            typedArray.recycle()
        }
    }

    fun setTagColor(@ColorInt color: Int) {
        // Replaces the tag's background with a solid, round-cornered shape in the given color.
        binding.tagView
                .background = BackgroundGenerator.getSolidRectWithRoundedCorners(binding.tagView, color, 4.0)
    }

    fun setButtonTextColor(@ColorInt color: Int) {
        binding.button.setTextColor(color)
    }

    fun setTagTextColor(@ColorInt color: Int) {
        binding.tagView.setTextColor(color)
    }

    enum class State {
        NORMAL, LOADING, SUCCESS
    }

    interface SuccessCallback {
        fun onSuccess()
    }

    companion object {

    }
}
