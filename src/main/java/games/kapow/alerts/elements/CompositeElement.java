/*
 * Embeds another template inside the current one. The constructor asks the application's
 * TemplateService to draw the nested template by ID. populateView then binds the nested view to a
 * slice of this element's data and applies visibility from that data. When animateVertically is
 * set, the visibility change becomes a height animation: the view collapses to 0 or grows to its
 * measured height, and tags record the running state and the parent's expected full height.
 */
package games.kapow.alerts.elements;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import games.kapow.AlertsComponent;
import games.kapow.alerts.InvalidTemplateDataException;
import games.kapow.alerts.R;
import games.kapow.alerts.Template;
import games.kapow.alerts.TemplateRootView;
import games.kapow.utils.animation.ResizeAnimation;
import games.kapow.utils.string.StringUtils;
import games.kapow.utils.ui.ViewUtil;

import java.util.Locale;
import java.util.Map;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class CompositeElement extends Element<TemplateRootView> {
    private static final Logger logger = LoggerFactory.getTrimmer(CompositeElement.class.getSimpleName());

    private RelativeLayout.LayoutParams layoutParams;

    /**
     * If drawing throws InvalidTemplateDataException, the error is only logged, and view and
     * layoutParams stay null. populateView then returns at once, and getLayoutParams returns null.
     */
    public CompositeElement(Context context, Template.ElementSpec elementSpec) {
        String templateId = elementSpec.getTemplateID();
        try {
            // The application context must implement AlertsComponent; otherwise this cast throws
            // ClassCastException.
            view = ((AlertsComponent) context.getApplicationContext()).templateService().draw(context, templateId);
            // When no template is drawn, an empty TemplateRootView takes its place so later calls
            // still have a view.
            if (view == null) {
                view = new TemplateRootView(context, null);
            }
            layoutParams = new RelativeLayout.LayoutParams(
                    getDimensionInPx(elementSpec.getWidth()),
                    getDimensionInPx(elementSpec.getHeight()));

            view.setLayoutParams(layoutParams);
        } catch (InvalidTemplateDataException ex) {
            logger.error("could not draw template %s. Error: %s", templateId, ex);
        }
    }

    @Override
    public void populateView(Template.ElementSpec elementSpec,
        JsonObject data, Bundle alertIntentExtras)
        throws InvalidTemplateDataException {
        if(view == null || data == null) {
            return;
        }

        JsonObject templateData;
        // The nested template gets its data in one of two ways. It uses the compositeElementData
        // object when that key exists. Otherwise it gets a copy of this element's data without the
        // keys that control this element.
        if (data.has("compositeElementData")) {
            templateData = data.get("compositeElementData").getAsJsonObject();
        } else {
            templateData = clean(data);
        }
        if (templateData == null) {
            return;
        }

        // Binding happens before any visibility handling, so the nested content is filled even
        // when no visibility is given.
        view.bindModel(templateData, alertIntentExtras);

        // A missing or blank visibility ends the call here, so animateVertically is ignored
        // without a visibility value.
        String visibility;
        if (data.has("visibility") && data.get("visibility") != null
            && !StringUtils.isNullOrWhiteSpace(data.get("visibility").getAsString())) {
            visibility = data.get("visibility").getAsString();
        } else {
            return;
        }

        // animateVertically defaults to false. With false, visibility switches at once with no
        // animation.
        boolean animateVertically = false;
        if(data.has("animateVertically") && data.get("animateVertically") != null)
            animateVertically = data.get("animateVertically").getAsBoolean();

        if(! animateVertically) {
            ViewUtil.setVisibility(view, visibility);
            return;
        }
        // The parent is assumed to be a TemplateRootView. The view is measured with at most the
        // parent's width and unlimited height to get the natural height the animation runs to or
        // from.
        TemplateRootView parent = (TemplateRootView) view.getParent();
        view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // When expanding, the parent's tag stores its current height plus this view's height. For
        // example, a parent of 300 px and a view of 120 px stores 420.
        if("visible".equalsIgnoreCase(visibility)) {
            parent.setTag(R.integer.alerts_anim_full_height,
                    parent.getHeight() + view.getMeasuredHeight());
        }

        Animation heightAnimation;
        // Lowercased with Locale.ROOT so the match does not depend on the device language. Only
        // "gone" and "invisible" collapse. Any other value, including "visible", expands.
        switch(visibility.toLowerCase(Locale.ROOT)) {
            case "gone":
                heightAnimation = new ResizeAnimation.Builder().setView(view)
                        .setStartHeight(view.getMeasuredHeight()).setEndHeight(0).build();
                heightAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The is-animating tag is true from start to end of the animation, so
                        // other code can tell a resize is in progress.
                        view.setTag(R.integer.alerts_is_animating, true);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        view.setTag(R.integer.alerts_is_animating, false);
                        // The final GONE state is applied only after the height reaches 0, so the
                        // collapse stays visible while it runs.
                        view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                break;
            case "invisible":
                heightAnimation = new ResizeAnimation.Builder().setView(view)
                        .setStartHeight(view.getMeasuredHeight()).setEndHeight(0).build();
                heightAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        view.setTag(R.integer.alerts_is_animating, true);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        view.setTag(R.integer.alerts_is_animating, false);
                        view.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                break;
            default:

                // Made visible before the animation is built, so a view that was GONE is drawn
                // while it grows from 0.
                view.setVisibility(View.VISIBLE);

                heightAnimation = new ResizeAnimation.Builder().setView(view)
                        .setStartHeight(0).setEndHeight(view.getMeasuredHeight()).build();
                heightAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        view.setTag(R.integer.alerts_is_animating, true);
                        view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        view.setTag(R.integer.alerts_is_animating, false);
                        view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                break;
        }
        // setAnimation attaches the animation to play on the view's next draw rather than starting
        // it directly as startAnimation would.
        view.setAnimation(heightAnimation);
    }

    /**
     * Makes a shallow copy. The top-level entries are new, but their values are the same
     * JsonElement objects as in the source.
     */
    private static JsonObject clean(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        JsonObject clean = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : jsonObject.getAsJsonObject().entrySet()) {
            clean.add(entry.getKey(), entry.getValue());
        }
        // These two keys steer this element only, so they are removed before the data reaches the
        // nested template.
        clean.remove("visibility");
        clean.remove("animateVertically");
        return clean;
    }

    @Override
    public RelativeLayout.LayoutParams getLayoutParams() {
        return this.layoutParams;
    }
}
