/*
 * Data-binding adapters that load remote images into ImageViews with Glide, optionally rounding
 * corners, blurring or cropping them to a circle, and that animate visibility or tint an image.
 * The URL adapter gets its transformation list from createImageTransformations and uses a request
 * listener to switch the view's scale type between the placeholder and the loaded image. The
 * adapters keep no state of their own: each call works only on the view and the values it is
 * given.
 */
package games.kapow.utils.ui.binding_adapters;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import games.kapow.utils.ui.UIUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

@SuppressWarnings({"unused", "WeakerAccess"})
public class ImageViewBindingAdapters {

    // With requireAll false, any attribute left out of the layout arrives as its Java default. The
    // URL, drawable and scale types arrive as null, and the radii and blur arrive as 0, so a zero
    // here means that no transformation is applied.
    @BindingAdapter(value = {"imageFromUrl", "placeholderImage", "actualImageScaleType", "placeholderImageScaleType",
        "cornerRadiusTop", "cornerRadius", "blurRadius"}, requireAll = false)
    public static void setImageViewFromUrlAndTransform(
        final ImageView imageView, String imageUrl, Drawable placeholder,
        final ImageView.ScaleType actualImageScaleType, final ImageView.ScaleType placeholderScaleType,
        double topCornerRadiusInDp, double cornerRadiusInDp, int blurRadiusInDp
    ) {
        // The placeholder scale type is applied before the load starts, so the placeholder is laid
        // out with it from the first frame.
        if (placeholderScaleType != null) imageView.setScaleType(placeholderScaleType);

        List<Transformation> transformations = createImageTransformations(imageView, topCornerRadiusInDp, cornerRadiusInDp, blurRadiusInDp);
        DrawableRequestBuilder<String> builder = Glide.with(imageView.getContext())
                .load(imageUrl)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // On failure the placeholder scale type is set again, because the error
                        // drawable is the same placeholder.
                        if (placeholderScaleType != null) imageView.setScaleType(placeholderScaleType);
                        // Returning false lets Glide still put the error drawable into the view;
                        // the listener only adjusts the scaling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // The loaded image takes actualImageScaleType only once it is ready; until
                        // then the placeholder keeps its own scaling.
                        if (actualImageScaleType != null) imageView.setScaleType(actualImageScaleType);
                        return false;
                    }
                })
                .placeholder(placeholder)
                .error(placeholder);

        // The transformations are wrapped only when the list holds at least one. An empty list
        // leaves the bitmap unchanged.
        if (!transformations.isEmpty()) {
            builder.bitmapTransform(new MultiTransformation(transformations));
        }

        builder.into(imageView);
    }

    // The image is cropped to a circle, and the same placeholder drawable is shown while loading
    // and on error.
    @BindingAdapter("imageFromUrl_CircularCrop")
    public static void setImageViewFromUrlAndTransformToCircle(ImageView imageView, String imageUrl, Drawable placeholder) {
        Glide.with(imageView.getContext())
             .load(imageUrl)
             .bitmapTransform(new CropCircleTransformation(imageView.getContext()))
             .placeholder(placeholder)
             .error(placeholder)
             .into(imageView);
    }

    @BindingAdapter(value = {"visible", "imageAnimation"}, requireAll = false)
    public static void changeVisibilityAndAnimate(ImageView imageView, boolean isVisible, String animationName) {
        Context context = imageView.getContext();
        // The animation is looked up by its resource name in the anim folder of the app's package.
        // It is loaded on every call, even when the view is being hidden.
        int animationId = context.getResources().getIdentifier(animationName, "anim", context.getPackageName());
        Animation loadingIconAnimation = AnimationUtils.loadAnimation(imageView.getContext(), animationId);
        if (isVisible) {
            imageView.startAnimation(loadingIconAnimation);
            imageView.setVisibility(View.VISIBLE);
        } else {
            // Hiding clears any running animation and sets GONE, so the view also gives up its
            // layout space.
            imageView.clearAnimation();
            imageView.setVisibility(View.GONE);
        }
    }

    @BindingAdapter(value = {"tintImage"})
    public static void tintImage(ImageView imageView, @ColorInt int tintColor) {
        // Color.TRANSPARENT is 0, the same value an unset int attribute gets, so a transparent
        // tint leaves the image as it is. SRC_IN keeps the image's alpha shape and fills it with
        // the tint color.
        if (tintColor != Color.TRANSPARENT) {
            imageView.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        }
    }

    private static List<Transformation> createImageTransformations(
            ImageView imageView, double topCornerRadiusInDp, double cornerRadius, int blurRadius) {
        List<Transformation> transformations = new ArrayList<>();
        // The all-corner radius wins over the top-only radius. With cornerRadius 8 and
        // topCornerRadius 4, only an 8dp rounding on all corners is added. Radii are converted to
        // pixels through UIUtils.dpToPxRounded, with no margin.
        if (cornerRadius != 0.0) {
            transformations.add(new RoundedCornersTransformation(imageView.getContext(), UIUtils.dpToPxRounded(cornerRadius), 0, RoundedCornersTransformation.CornerType.ALL));
        }else if(topCornerRadiusInDp != 0.0){
            transformations.add(new RoundedCornersTransformation(imageView.getContext(), UIUtils.dpToPxRounded(topCornerRadiusInDp), 0, RoundedCornersTransformation.CornerType.TOP));
        }
        // Blur is added after any rounding, so rounding is applied first in the combined
        // transformation.
        if (blurRadius != 0) {
            transformations.add(new BlurTransformation(imageView.getContext(), UIUtils.dpToPxRounded(blurRadius)));
        }
        return transformations;
    }

}
