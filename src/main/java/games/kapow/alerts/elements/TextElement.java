/*
 * Builds a TextView for an alert's text element, taking its size and base style from the element
 * spec at construction. populateView fills the view from the JSON data in order: visibility, then
 * the label run through AlertsUtil's time formatting, then an optional inline drawable, and
 * finally an optional style override. Nothing in populateView runs when data is null or has no
 * label, so the view stays as constructed.
 */
package games.kapow.alerts.elements;

import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import games.kapow.alerts.AlertsUtil;
import games.kapow.alerts.Template;
import games.kapow.utils.string.StringUtils;
import games.kapow.utils.ui.ViewUtil;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

class TextElement extends Element<TextView> {
  private static final Logger logger = LoggerFactory.getTrimmer(TextElement.class.getSimpleName());
  private final RelativeLayout.LayoutParams layoutParams;

  TextElement(Context context, Template.ElementSpec elementSpec) {
    view = new TextView(context);
    // Bound the text tightly to its height, without extra font padding
    view.setIncludeFontPadding(false);
    layoutParams = new RelativeLayout.LayoutParams(getDimensionInPx(elementSpec.getWidth()),
        getDimensionInPx(elementSpec.getHeight()));
    view.setLayoutParams(layoutParams);
    AlertsUtil.setViewStyle(view, elementSpec.getStyle());
  }

  @Override public TextView getView() {
    return view;
  }

  @Override public RelativeLayout.LayoutParams getLayoutParams() {
    return layoutParams;
  }

  @Override public void populateView(Template.ElementSpec elementSpec, JsonObject data, Bundle launchBundle) {
    if (data != null) {
      String label = AlertsUtil.getAttrFromData(data, "label");
      // With no label, nothing else is applied, not even visibility or style.
      if (label != null) {
        String visibility = AlertsUtil.getAttrFromData(data, "visibility");
        if (!StringUtils.isNullOrWhiteSpace(visibility)) {
          ViewUtil.setVisibility(view, visibility);
        }
        view.setText(AlertsUtil.getTextWithUserFriendlyTime(label, 0, view.getContext()));
        // Either key is enough to request the inline drawable for this view.
        if (data.has("contentImage") || data.has("inlineImageFile")) {
          AlertsUtil.addInlineDrawableIfExists(view, elementSpec, data);
        }
        // The data's style is applied after the spec style set in the constructor, so its
        // attributes override those. A parse error is only logged, and the spec style remains.
        if (data.has("style")) {
          try {
            Template.Style style = gson.fromJson(data.get("style"), Template.Style.class);
            AlertsUtil.setViewStyle(view, style);
          }
          catch (JsonSyntaxException e) {
            logger.warn("json syntax not valid for the text element. Error: %s", e);
          }
        }
      }
    }
  }
}
