package games.kapow.utils.ui

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.TransitionDrawable
import android.view.View

/**
 * Every shape is sized from the view's measured width and height, so the view should be measured
 * first. Before measuring, both are 0.
 */
object BackgroundGenerator {

    /**
     * Generates a solid background with curved rectangle and its corners
     *
     * @param view              The view used to calculate the dimensions
     * @param color             The color used to fill the background
     * @param topLeftRadius     The radius of the top left corner in dp
     * @param topRightRadius    The radius of the top right corner in dp
     * @param bottomRightRadius The radius of the bottom right corner in dp
     * @param bottomLeftRadius  The radius of the bottom left corner in dp
     * @return a drawable
     */
    @JvmStatic
    fun getSolidRectWithRoundedCorners(view: View, color: Int, topLeftRadius: Float, topRightRadius: Float,
                                       bottomRightRadius: Float, bottomLeftRadius: Float): Drawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setSize(view.measuredWidth, view.measuredHeight)
        drawable.setColor(color)
        // cornerRadii takes 8 values, an x and a y radius per corner, in the order top-left,
        // top-right, bottom-right, bottom-left. Repeating each radius gives circular corners. Each
        // radius is in dp and goes through UIUtils.dpToPxRounded before use.
        drawable.cornerRadii = floatArrayOf(topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius)
                .map { UIUtils.dpToPxRounded(it.toDouble()).toFloat() }.toFloatArray()
        return drawable
    }

    @JvmStatic
    fun getSolidRectWithRoundedCorners(view: View, color: Int, cornerRadius: Double): Drawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setSize(view.measuredWidth, view.measuredHeight)
        drawable.setColor(color)
        // Unlike the four-corner overload, this one radius goes through dpToPx rather than
        // dpToPxRounded, and it applies to all four corners.
        drawable.cornerRadius = UIUtils.dpToPx(cornerRadius).toFloat()
        return drawable
    }

    /**
     * Generates a card background with a shadow and rounded corners
     *
     * @param view           The view used to calculate the dimensions
     * @param cardColor      The color used to fill the shape of the card
     * @param shadowColor    The color used to fill the shape of the shadow (bottom layer)
     * @param cornerRadius      The radius of the corners in dp
     * @param shadowHeight The height of the shadow in dp
     * @return a drawable
     */
    @JvmStatic
    fun getCardBackgroundWithShadowAndRoundedCorners(view: View, cardColor: Int, shadowColor: Int, cornerRadius: Double,
                                                     shadowHeight: Double): Drawable {
        val shadowShape = getSolidRectWithRoundedCorners(view, shadowColor, cornerRadius)
        val cardShape = getSolidRectWithRoundedCorners(view, cardColor, cornerRadius)
        // Layer 0, the shadow, is drawn first and layer 1, the card, is drawn on top of it.
        val layer = LayerDrawable(arrayOf(shadowShape, cardShape))
        // Only the card's bottom is inset, so a strip of the shadow color shows below it. If
        // shadowHeight converts to 8px, the bottom 8px are shadow only.
        layer.setLayerInset(1, 0, 0, 0, UIUtils.dpToPxRounded(shadowHeight))
        return layer
    }

    /**
     * Generates a card background with a shadow and rounded corners
     *
     * @param view              The view used to calculate the dimensions
     * @param cardColor         The color used to fill the shape of the card
     * @param shadowColor       The color used to fill the shape of the shadow (bottom layer)
     * @param topLeftRadius     The radius of the top left corner
     * @param topRightRadius    The radius of the top right corner
     * @param bottomRightRadius The radius of the bottom right corner
     * @param bottomLeftRadius  The radius of the bottom left corner
     * @param shadowHeight    The height of the shadow in dp
     * @return a drawable
     */
    @JvmStatic
    fun getCardBackgroundWithShadowAndRoundedCorners(view: View, cardColor: Int, shadowColor: Int, topLeftRadius: Float,
                                                     topRightRadius: Float, bottomRightRadius: Float, bottomLeftRadius: Float,
                                                     shadowHeight: Double): Drawable {
        // Shadow and card share the same radii, so the exposed shadow edge follows the card's
        // corners.
        val shadowShape = getSolidRectWithRoundedCorners(view, shadowColor, topLeftRadius, topRightRadius,
                bottomRightRadius, bottomLeftRadius)
        val cardShape = getSolidRectWithRoundedCorners(view, cardColor, topLeftRadius, topRightRadius,
                bottomRightRadius, bottomLeftRadius)
        val layer = LayerDrawable(arrayOf(shadowShape, cardShape))
        // The card layer is inset at the bottom by the shadow height, as in the uniform-radius
        // overload.
        layer.setLayerInset(1, 0, 0, 0, UIUtils.dpToPxRounded(shadowHeight))
        return layer
    }

    /**
     * Generates a state list drawable of cards with a shadow and rounded corners
     *
     * @param view           The view used to calculate the dimensions
     * @param normalColor    The color used to fill the normal state
     * @param pressedColor   The color used to fill the pressed state
     * @param disabledColor  The color used to fill the disabled state
     * @param cornerRadius      The radius of the corners in dp
     * @param shadowHeight The height of the shadow in dp
     * @return a drawable
     */
    @JvmStatic
    fun getCardStateListDrawableWithShadowAndRoundedCorners(view: View, normalColor: Int, pressedColor: Int, disabledColor: Int,
                                                            cornerRadius: Double, shadowHeight: Double): StateListDrawable {
        // The pressed state is a flat shape with no shadow layer.
        val drawableSelected = getSolidRectWithRoundedCorners(view, pressedColor, cornerRadius)
        // The normal card uses pressedColor as its shadow color, so the pressed face and the
        // shadow share one color.
        val drawableNormal = getCardBackgroundWithShadowAndRoundedCorners(view, normalColor, pressedColor,
                cornerRadius, shadowHeight)
        val drawableDisabled = getSolidRectWithRoundedCorners(view, disabledColor, cornerRadius)
        val stateList = StateListDrawable()
        // StateListDrawable uses the first added state set that matches, so order matters.
        // Together these three sets cover enabled+pressed, any disabled state, and enabled+not
        // pressed.
        stateList.addState(intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed), drawableSelected)
        // A negative attribute id means the state must be absent, so this matches any disabled
        // view.
        stateList.addState(intArrayOf(-android.R.attr.state_enabled), drawableDisabled)
        stateList.addState(intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_pressed), drawableNormal)
        return stateList
    }

    /**
     * Generates a TransitionDrawable from the pressed and normal states of two state list drawables
     *
     * @param view               The view used to calculate the dimensions
     * @param fromNormalColor    The color used to fill the normal state of the first color
     * @param fromPressedColor   The color used to fill the pressed state of the first color
     * @param toNormalColor      The color used to fill the normal state of the second color
     * @param toPressedColor     The color used to fill the pressed state of the second color
     * @param disabledColor      The color used to fill the disabled state of both colors
     * @param cornerRadius      The radius of the corners in dp
     * @param shadowHeight     The height of the shadow in dp
     * @return a drawable
     */
    @JvmStatic
    fun getCardStateListTransitionDrawableWithShadowAndRoundedCorners(view: View, fromNormalColor: Int,
                                                                      fromPressedColor: Int, toNormalColor: Int, toPressedColor: Int,
                                                                      disabledColor: Int, cornerRadius: Double, shadowHeight: Double): TransitionDrawable {
        val fromColor = getCardStateListDrawableWithShadowAndRoundedCorners(view, fromNormalColor,
                fromPressedColor, disabledColor, cornerRadius, shadowHeight)
        val toColor = getCardStateListDrawableWithShadowAndRoundedCorners(view, toNormalColor,
                toPressedColor, disabledColor, cornerRadius, shadowHeight)
        // A TransitionDrawable shows fromColor until startTransition is called, then fades to
        // toColor. disabledColor is the same in both.
        return TransitionDrawable(arrayOf<Drawable>(fromColor, toColor))
    }

    /**
     * Generates a solid oval
     *
     * @param view  The view used to calculate the dimensions
     * @param color The color used to fill the background
     * @return a drawable
     */
    @JvmStatic
    fun getSolidOval(view: View, color: Int): Drawable {
        val drawable = GradientDrawable()
        // An oval fills the bounds, so it is a circle only when the measured width equals the
        // height.
        drawable.shape = GradientDrawable.OVAL
        drawable.setSize(view.measuredWidth, view.measuredHeight)
        drawable.setColor(color)
        return drawable
    }

    /**
     * Generates a shape drawable with a stroke (ring) and solid center
     *
     * @param view        The view used to calculate the dimensions
     * @param color       The color used to fill the background
     * @param strokeColor The color used for the stroke
     * @param strokeWidth The stroke width in pixels
     * @return a drawable
     */
    @JvmStatic
    fun getSolidOvalWithStroke(view: View, color: Int, strokeColor: Int,
                               strokeWidth: Float): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.OVAL
        drawable.setSize(view.measuredWidth, view.measuredHeight)
        drawable.setColor(color)
        // setStroke takes whole pixels, so the width is rounded; 2.5f becomes 3.
        drawable.setStroke(Math.round(strokeWidth), strokeColor)
        return drawable
    }

    /**
     * Generates a solid background shape with a stroke (ring) and solid center
     *
     * @param view        The view used to calculate the dimensions
     * @param color       The color used to fill the background
     * @param radius      The radius of the round corner
     * @param strokeColor The color used for the stroke
     * @param strokeWidth The stroke width in pixels
     * @return a drawable
     */
    @JvmStatic
    fun getSolidCurvedRectangleWithStroke(view: View, color: Int, radius: Float, strokeColor: Int,
                                          strokeWidth: Float): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        // This radius is used as pixels directly, not converted from dp like the rounded-corner
        // methods.
        drawable.cornerRadius = radius
        drawable.setSize(view.measuredWidth, view.measuredHeight)
        drawable.setColor(color)
        // The stroke width is rounded to whole pixels; 1.4f becomes 1.
        drawable.setStroke(Math.round(strokeWidth), strokeColor)
        return drawable
    }

    /**
     * Generates a linear gradient
     *
     * @param view        The view used to calculate the dimensions
     * @param startColor  The color at the start of the gradient
     * @param endColor    The color at the end of the gradient
     * @param orientation The orientation of the gradient
     * @return a drawable
     */
    @JvmStatic
    fun getLinearGradient(view: View, startColor: Int, endColor: Int,
                          orientation: GradientDrawable.Orientation): GradientDrawable {
        // The colors run from startColor to endColor along the orientation; TOP_BOTTOM puts
        // startColor at the top.
        val drawable = GradientDrawable(orientation, intArrayOf(startColor, endColor))
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setSize(view.measuredWidth, view.measuredHeight)
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        return drawable
    }
}
