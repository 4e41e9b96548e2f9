/*
 * Binding adapters for general Views. They set exact width, height and top or bottom margins from
 * float pixel values, make a view square after layout, hide the soft keyboard, tint the
 * background, and start or clear an animation. For width and height, a value equal to the
 * wrap_content dimension resource stands for WRAP_CONTENT.
 */
package games.kapow.utils.ui.binding_adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import games.kapow.utils.R;

@SuppressLint("NewApi")
@SuppressWarnings({"WeakerAccess", "unused"})
public class ViewBindingAdapters {

    @BindingAdapter("layout_accurateWidth")
    public static void setWidth(View view, float width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            // A float dimension cannot express wrap_content, so a value equal to
            // R.dimen.wrap_content is mapped to WRAP_CONTENT. Any other value is rounded to the
            // nearest pixel, so 12.6 becomes 13.
            if (width == view.getContext().getResources().getDimension(R.dimen.wrap_content)) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.width = Math.round(width);
            }
            // Setting the params again makes the view schedule a new layout with the changed size.
            view.setLayoutParams(layoutParams);
        }
    }

    @BindingAdapter("layout_accurateHeight")
    public static void setHeight(View view, float height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            // Same mapping as for width: the wrap_content resource value means WRAP_CONTENT, and
            // anything else is rounded to whole pixels.
            if (height == view.getContext().getResources().getDimension(R.dimen.wrap_content)) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.height = Math.round(height);
            }
            view.setLayoutParams(layoutParams);
        }
    }

    @BindingAdapter("squareSide")
    public static void makeViewSquare(final View view, boolean makeViewSquare) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on its first call, so the resize runs once.
                        // Otherwise the requestLayout below would fire it again on every later
                        // layout.
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int width = view.getMeasuredWidth();
                        int height = view.getMeasuredHeight();
                        // The larger measured side becomes both sides, so a view measured at
                        // 100x60 is set to 100x100.
                        width = width > height ? width : height;
                        view.getLayoutParams().height = width;
                        view.getLayoutParams().width = width;
                        view.requestLayout();
                    }
                });
    }

    @BindingAdapter("android:hideKeyboard")
    public static void hideKeyboard(View view, boolean shouldHideKeyboard) {
        if (shouldHideKeyboard) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flags 0 asks to hide the keyboard without any special hide conditions, for the
            // window this view is attached to.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @BindingAdapter("backgroundColorFilter")
    public static void tintBackground(View view, @ColorInt int color) {
        Drawable bg = view.getBackground();
        // A zero color or a missing background leaves the background untouched. mutate() keeps the
        // filter off other views that share the drawable.
        if (bg != null && color != 0) {
            bg = bg.mutate();
            bg.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            view.setBackground(bg);
        }
    }

    @BindingAdapter(value = {"android:background", "backgroundColorFilter"}, requireAll = false)
    public static void tintBackground(View view, Drawable background, @ColorInt int color) {
        // Unlike the one-attribute overload, a null background or a zero color here clears the
        // view's background entirely.
        if (background != null && color != 0) {
            background = background.mutate();
            background.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            view.setBackground(background);
        } else {
            view.setBackground(null);
        }
    }

    @BindingAdapter("layout_marginTopAccurate")
    public static void setLayoutMarginTop(
            final View view,
            final float margin) {
        // The cast needs the parent's layout params to be MarginLayoutParams, or it throws
        // ClassCastException. The other three margins are kept as they were.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (lp != null) {
            lp.setMargins(lp.leftMargin, Math.round(margin), lp.rightMargin, lp.bottomMargin);
            view.setLayoutParams(lp);
        }
    }

    @BindingAdapter("layout_marginBottomAccurate")
    public static void setLayoutMarginBottom(
            final View view,
            final float margin) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (lp != null) {
            // Only the bottom margin changes; the value is rounded to whole pixels, so 7.5 becomes
            // 8.
            lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, Math.round(margin));
            view.setLayoutParams(lp);
        }
    }

    @BindingAdapter(value = {"animation", "shouldAnimate"}, requireAll = false)
    public static void handleAnimation(
            final View view,
            final Animation animation,
            final boolean animate) {
        // A false shouldAnimate, including an unset one, clears any animation already running on
        // the view.
        if (animate) {
            view.startAnimation(animation);
        } else {
            view.clearAnimation();
        }
    }
}
