/*
 * Binding adapter that tints a ProgressBar's indeterminate drawable with a bound color.
 */
package games.kapow.utils.ui.binding_adapters;

import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.annotation.ColorInt;
import android.widget.ProgressBar;

public class ProgressBarBindingAdapter {

    @BindingAdapter(value = {"indeterminateTintColor"})
    public static void tintProgressDrawable(ProgressBar progressBar, @ColorInt int tintColor) {
        // A transparent (zero) color leaves the drawable untinted; any other color replaces its
        // colors while keeping its alpha.
        if (tintColor != Color.TRANSPARENT) {
            progressBar.getIndeterminateDrawable().setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        }
    }

}
