/*
 * Renders a template image with Glide. The constructor creates a center-cropped ImageView and
 * draws its background from the spec style. populateView loads a bitmap from a URL or a named
 * drawable, or else a GIF. Then it applies visibility, click actions and an optional per-data
 * style. Drawables named in the data are resolved to resource IDs in the app's own package.
 */
package games.kapow.alerts.elements;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;

import games.kapow.alerts.AlertsUtil;
import games.kapow.alerts.ElementClickListener;
import games.kapow.alerts.Template;
import games.kapow.utils.string.StringUtils;
import games.kapow.utils.ui.UIUtils;
import games.kapow.utils.ui.ViewUtil;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

class ImageElement extends Element<ImageView> {
    private final RelativeLayout.LayoutParams layoutParams;
    /**
     * Cached so each drawable-name lookup uses the host application's package.
     */
    private final String packageName;

    ImageElement(Context context, Template.ElementSpec elementSpec) {
        view = new ImageView(context);
        layoutParams = new RelativeLayout.LayoutParams(
                getDimensionInPx(elementSpec.getWidth()),
                getDimensionInPx(elementSpec.getHeight()));

        packageName = context.getPackageName();

        view.setLayoutParams(layoutParams);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setAdjustViewBounds(true);
        AlertsUtil.drawBackground(elementSpec.getStyle(), view);
    }

    @Override
    public RelativeLayout.LayoutParams getLayoutParams() {
        return this.layoutParams;
    }

    /**
     * The steps run in a fixed order: the image loads first, then visibility, then click handling,
     * then style. A style in the data therefore replaces the background drawn from the spec in the
     * constructor.
     */
    @Override
    public void populateView(Template.ElementSpec elementSpec, JsonObject data, Bundle alertIntentExtras) {

        if (data == null) return;
        Context context = view.getContext();

        drawImageOrGif(context, elementSpec, data);

        String visibility = AlertsUtil.getAttrFromData(data, "visibility");
        // Visibility is changed only when the data gives a non-blank value. Otherwise the current
        // visibility is kept.
        if(!StringUtils.isNullOrWhiteSpace(visibility)) {
            ViewUtil.setVisibility(view, visibility);
        }

        if(data.has("actions")) {
            view.setClickable(true);
            view.setOnClickListener(new ElementClickListener(
                data, alertIntentExtras, context, false));
        }

        if(data.has("style")) {
            AlertsUtil.drawBackground(
                gson.fromJson(data.get("style"), Template.Style.class), view);
        }
    }

    private void drawImageOrGif(
        Context context, Template.ElementSpec elementSpec, JsonObject data) {
        // A URL or file load is preferred. The GIF path runs only when neither key is present or
        // no request could be built.
        if (data.has("url") || data.has("file")) {
            DrawableRequestBuilder drawableBuilder =
                getDrawableRequestBuilderFromData(context, data, elementSpec);
            if (drawableBuilder != null) {
                // The circle crop is added on top of any corner-radius transform already set on
                // the builder.
                if (elementSpec.getStyle().getShape().equals("circle")) {
                    drawableBuilder.bitmapTransform(new CropCircleTransformation(view.getContext()));
                }
                drawableBuilder.into(view);
                return;
            }
        }
        // The GIF placeholder is a drawable name resolved the same way as a file image.
        String gif = AlertsUtil.getAttrFromData(data, "gif");
        if(!StringUtils.isNullOrWhiteSpace(gif)) {
            String placeholder = AlertsUtil.getAttrFromData(data, "placeholder");
            if(StringUtils.isNullOrWhiteSpace(placeholder)) {
                Glide.with(context).load(gif)
                        .asGif()
                        .into(view);
            } else {
                Glide.with(context).load(gif)
                        .asGif()
                        .placeholder(getDrawableInt(context, placeholder))
                        .into(view);
            }
        }
    }

    /**
     * When the data has both url and file, the file request replaces the URL request, so the local
     * drawable wins. Whichever request is left then gets the corner-radius step.
     */
    private DrawableRequestBuilder getDrawableRequestBuilderFromData(
        Context context, JsonObject data, Template.ElementSpec elementSpec) {
        DrawableRequestBuilder drawableRequestBuilder = null;
        String url = AlertsUtil.getAttrFromData(data, "url");

        if (!StringUtils.isNullOrWhiteSpace(url)) {
            drawableRequestBuilder = getDrawableRequestBuilderFromUrl(context, data, url);
        }

        String file = AlertsUtil.getAttrFromData(data, "file");
        if (!StringUtils.isNullOrWhiteSpace(file)) {
            drawableRequestBuilder =
                Glide.with(context).load(getDrawableInt(context, file));
        }
        return drawableRequestBuilder != null
            ? transformBuilderIfNecessary(context, drawableRequestBuilder, elementSpec)
            : null;
    }

    /**
     * A corner radius of -1 means no rounding. Any other value is taken as dp: for example, 8
     * becomes 8 dp in pixels with a margin of 0.
     */
    private DrawableRequestBuilder transformBuilderIfNecessary(
        Context context, DrawableRequestBuilder drawableRequestBuilder, Template.ElementSpec elementSpec) {
        int cornerRadius = elementSpec.getStyle().getCornerRadius();
        return cornerRadius != -1
            ? drawableRequestBuilder.bitmapTransform(
                new RoundedCornersTransformation(
                    context, UIUtils.dpToPxRounded(cornerRadius), 0))
                : drawableRequestBuilder;
    }

    private DrawableRequestBuilder getDrawableRequestBuilderFromUrl(
        Context context, JsonObject data, String url) {
        // The URL is trimmed before loading, and both source and transformed images are cached on
        // disk.
        DrawableRequestBuilder requestBuilder = Glide.with(context).load(url.trim())
            .diskCacheStrategy(DiskCacheStrategy.ALL);

        String placeholder = AlertsUtil.getAttrFromData(data, "placeholder");
        if (!StringUtils.isNullOrWhiteSpace(placeholder)) {
            requestBuilder = requestBuilder.placeholder(getDrawableInt(context, placeholder));
        }

        return requestBuilder;
    }

    /**
     * Looks up a drawable by name, for example "ic_star" gives the ID of the ic_star drawable.
     * getIdentifier returns 0 when no drawable has that name.
     */
    private int getDrawableInt(Context context, String stringDrawable) {
        return context.getResources().getIdentifier(stringDrawable, "drawable", packageName);
    }
}
