/*
 * A FrameLayout that inflates a button layout and swaps its label or icon for a spinning loader
 * while work is pending. The constructor reads styled attributes once to set the background, an
 * optional icon, the loader image, text appearance, text color and a loading caption.
 * setDefaultText and the icon attribute fill defaultText and defaultDrawable, which
 * setLoading(false) puts back after setLoading(true) cleared them. The clickable field remembers
 * the caller's choice, so loading can force the view unclickable and later restore it.
 */
package games.kapow.app.ui.custom_views

import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.support.v4.widget.TextViewCompat
import android.support.v7.content.res.AppCompatResources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import games.kapow.app.databinding.BtnWithLoadingStateBinding

import to.talk.droid.R

class ButtonWithLoadingState @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: BtnWithLoadingStateBinding
    private var defaultDrawable: Drawable? = null
    private var defaultText: CharSequence? = null
    /**
     * Loaded once and reused; cancel and reset in setLoading return it to its start, so the next
     * start begins a fresh rotation.
     */
    private val loadingIconAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_infinite_circular)
    /**
     * Caller's requested clickability, kept separately because setLoading calls super.setClickable
     * directly and would otherwise lose it.
     */
    private var clickable = true

    init {
        val binding = DataBindingUtil.inflate<BtnWithLoadingStateBinding>(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                                                                          games.kapow.app.R.layout.btn_with_loading_state, this, true)
        this@ButtonWithLoadingState.binding = binding

        // Values are read by index into this styleable array (0 background, 3 icon, 5 loader, 6
        // loading text, 7 text appearance, 8 text color), so the indexes must match the
        // styleable's order.
        val attrsArray = context.obtainStyledAttributes(attrs, games.kapow.app.R.styleable.ButtonWithLoadingState, 0, 0)
        try {
            // Background
            val background = attrsArray.getDrawable(0)
            when {
                background != null -> binding.button.background = background
            }

            // Icon shown instead of the text
            val iconResId = attrsArray.getResourceId(3, 0)

            when {
                // A resource id of 0 means the attribute is absent, so no icon is set and the
                // image button keeps its layout visibility.
                iconResId != 0 -> {
                    val icon = AppCompatResources.getDrawable(context, iconResId)
                    when {
                        icon != null -> {
                            defaultDrawable = icon
                            binding.imageButton.setImageDrawable(defaultDrawable)
                            binding.imageButton.visibility = View.VISIBLE
                        }
                    }
                }
            }

            // Loading animation image
            val loaderDrawable = attrsArray.getDrawable(5)
            binding.loadingImage.setImageDrawable(loaderDrawable)

            // Text appearance
            val textAppearanceResId = attrsArray.getResourceId(7, 0)
            if (textAppearanceResId != 0) {
                // Applied to both views so the loading caption matches the button label.
                TextViewCompat.setTextAppearance(binding.button, textAppearanceResId)
                TextViewCompat.setTextAppearance(binding.loadingText, textAppearanceResId)
            }

            // Text Color
            val textColor = attrsArray.getColorStateList(8)

            // Any exception from setting the color is ignored, so construction continues with the
            // remaining attributes.
            try {
                when {
                    textColor != null -> binding.button.setTextColor(textColor)
                }
            } catch (e: Exception) {
            }

            // Loading text
            val loadingText = attrsArray.getText(6)
            when {
                loadingText != null -> {
                    binding.loadingText.text = loadingText
                    binding.loadingText.visibility = View.VISIBLE
                }
            }
        } finally {
            // Recycled in finally so the typed array is released even if a step above throws.
            attrsArray.recycle()
        }
    }

    /**
     * Switches from icon mode to text mode; the text is saved so setLoading(false) can restore it.
     */
    fun setDefaultText(text: String) {
        binding.imageButton.visibility = View.GONE
        binding.button.visibility = View.VISIBLE
        defaultText = text
        binding.button.text = text
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        when {
            // Disabling ends loading first; afterwards setLoading(true) falls to the else branch
            // because both children are disabled.
            !enabled -> setLoading(false)
        }
        binding.button.isEnabled = enabled
        binding.imageButton.isEnabled = enabled
    }

    override fun setClickable(clickable: Boolean) {
        this.clickable = clickable
        super.setClickable(clickable)
    }

    fun setLoading(loading: Boolean) {
        when {
            // Loading shows only while at least one child is enabled; otherwise, and for
            // loading=false, the restore branch runs. Example: after setEnabled(false),
            // setLoading(true) restores the default text instead.
            loading && (binding.button.isEnabled || binding.imageButton.isEnabled) -> {
                // Calls super so the stored clickable field is untouched and can be restored
                // later.
                super.setClickable(false)
                binding.button.text = null
                binding.imageButton.setImageDrawable(null)
                binding.loadingImage.startAnimation(loadingIconAnimation)
                binding.loadingLayout.visibility = View.VISIBLE
            }
            else -> {
                super.setClickable(clickable)
                // If setDefaultText was never called, defaultText is null and the button shows no
                // text.
                binding.button.text = defaultText
                binding.imageButton.setImageDrawable(defaultDrawable)
                loadingIconAnimation.cancel()
                loadingIconAnimation.reset()
                binding.loadingLayout.visibility = View.GONE
            }
        }
    }

    /**
     * The same drawable instance is set on both children.
     */
    fun setStateListBackground(stateListDrawable: StateListDrawable) {
        binding.button.background = stateListDrawable
        binding.imageButton.background = stateListDrawable
        invalidate()
    }

    fun setLoadingImgSrc(drawable: Drawable) = binding.loadingImage.setImageDrawable(drawable)

}
