/*
 * Static view helpers: applying a font resource, loading an image URL through Glide into a future,
 * mapping a visibility word to a view state, and measuring screen width in density-independent
 * pixels. The helpers share no state and can be called in any order.
 */
package games.kapow.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import games.kapow.utils.string.StringUtils;

import java.util.Locale;

public class ViewUtil {

    public static void setTypeface(TextView textView, int fontRes) {
        textView.setTypeface(ResourcesCompat.getFont(textView.getContext(), fontRes));
    }

    /**
     * Loads a drawable from a url asynchronously.
     */
    public static ListenableFuture<Drawable> getDrawableFromUrl(Context context, String sourceUrl, final int cornerRadius) {
        // The returned future is completed from Glide's ready callback below, not by this method.
        final SettableFuture<Drawable> future = SettableFuture.create();
        // A null or blank URL returns an already failed future, so no Glide load starts.
        if (StringUtils.isNullOrWhiteSpace(sourceUrl)) {
            return Futures.immediateFailedFuture(new RuntimeException("InlineImageUrl or inlineImageFile is null"));
        }

        // Glide hands the loaded drawable to the anonymous target, and its callback sets the
        // future; callers wait on the future rather than receiving the drawable directly.
        Glide.with(context)
                .load(sourceUrl)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        future.set(resource);
                    }
                });
        return future;
    }

    /**
     * Sets visibility of a view to one of "visible", "invisible", or "gone".
     * Defaults to "visible" if input value is not one of the above.
     */
    public static void setVisibility(View view, String visibility) {
        if (StringUtils.isNullOrWhiteSpace(visibility)) {
            view.setVisibility(View.VISIBLE);
        } else {
            // Lowercasing with the root locale lets "GONE" or "Invisible" match whatever the
            // device language.
            switch (visibility.toLowerCase(Locale.ROOT)) {
                case "invisible":
                    view.setVisibility(View.INVISIBLE);
                    break;
                case "gone":
                    view.setVisibility(View.GONE);
                    break;
                case "visible":
                // Any other word, such as "hidden", falls through to visible along with "visible"
                // itself.
                default:
                    view.setVisibility(View.VISIBLE);
            }
        }
    }

    public static float getScreenWidthInDP(Context context) {

        // The context must be an Activity, otherwise this cast throws ClassCastException.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        final float density = context.getResources().getDisplayMetrics().density;
        // For example, a width of 1080 pixels at density 3.0 gives 360 dp.
        float screenWidthInDP = outMetrics.widthPixels / density;
        return screenWidthInDP;
    }
}
