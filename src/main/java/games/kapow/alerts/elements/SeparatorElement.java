/*
 * Builds a plain View that draws a colored line or block inside a RelativeLayout alert, sized from
 * the element spec. The constructor fixes the layout params once, and getLayoutParams returns that
 * same object. populateView then sets background color and visibility from three sources in turn:
 * the spec's style, the data's backgroundColor attribute, and the data's style object. A later
 * source overrides an earlier one.
 */
package games.kapow.alerts.elements;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import games.kapow.alerts.AlertsUtil;
import games.kapow.alerts.Template;
import games.kapow.utils.ColorUtils;
import games.kapow.utils.string.StringUtils;
import games.kapow.utils.ui.ViewUtil;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * A separator does not wrap content: a "wrap_content" width or height is turned into "match_parent".
 */
class SeparatorElement extends Element<View> {
  private static final Logger logger = LoggerFactory.getTrimmer(SeparatorElement.class.getSimpleName());
  private final RelativeLayout.LayoutParams layoutParams;

  SeparatorElement(Context context, Template.ElementSpec elementSpec) {
    view = new View(context);
    layoutParams = new RelativeLayout.LayoutParams(getDimensionInPx(elementSpec.getWidth()),
        getDimensionInPx(elementSpec.getHeight()));
    // Any dimension that resolves to WRAP_CONTENT is replaced with MATCH_PARENT. Because
    // getLayoutParams returns this same object, callers see the adjusted values.
    if (layoutParams.width == RelativeLayout.LayoutParams.WRAP_CONTENT) {
      layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
    }

    if (layoutParams.height == RelativeLayout.LayoutParams.WRAP_CONTENT) {
      layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
    }

    view.setLayoutParams(layoutParams);
  }

  @Override public void populateView(Template.ElementSpec elementSpec, JsonObject data, Bundle launchBundle) {
    // A zero color is treated as unset, so fully transparent black can never be chosen through the
    // spec.
    if (elementSpec.getStyle().getBackgroundColor() != 0)
      view.setBackgroundColor(elementSpec.getStyle().getBackgroundColor());

    String color = AlertsUtil.getAttrFromData(data, "backgroundColor");
    if (!StringUtils.isNullOrWhiteSpace(color)) {
      view.setBackgroundColor(ColorUtils.parseColor(color));
    }

    String visibility = AlertsUtil.getAttrFromData(data, "visibility");
    if (!StringUtils.isNullOrWhiteSpace(visibility)) {
      ViewUtil.setVisibility(view, visibility);
    }

    // The data's style object is applied last, so its nonzero background color beats both earlier
    // sources. A malformed style is only logged, and the color set earlier stays.
    if (data.has("style")) {
      try {
        Template.Style style = gson.fromJson(data.get("style"), Template.Style.class);
        if (style != null && style.getBackgroundColor() != 0) {
          view.setBackgroundColor(style.getBackgroundColor());
        }
      }
      catch (JsonSyntaxException e) {
        logger.error("Could not parse style. Error: %s", e);
      }
    }
  }

  @Override public RelativeLayout.LayoutParams getLayoutParams() {
    return layoutParams;
  }
}
