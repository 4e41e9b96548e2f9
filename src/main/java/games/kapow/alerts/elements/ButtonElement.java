/*
 * Renders a template button. The constructor builds a borderless Button, sizes it from the spec
 * and applies the spec style. populateView later fills the button from the alert's JSON data:
 * label, visibility, click actions and an optional inline image.
 */
package games.kapow.alerts.elements;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;

import games.kapow.alerts.AlertsUtil;
import games.kapow.alerts.ElementClickListener;
import games.kapow.alerts.R;
import games.kapow.alerts.Template;
import games.kapow.utils.ui.ViewUtil;

class ButtonElement extends Element<Button> {

    private final RelativeLayout.LayoutParams layoutParams;

    ButtonElement(Context context, Template.ElementSpec elementSpec) {
        view = new Button(context, null, R.style.NoBorderButton);
        layoutParams = new RelativeLayout.LayoutParams(
                getDimensionInPx(elementSpec.getWidth()),
                getDimensionInPx(elementSpec.getHeight()));

        view.setLayoutParams(layoutParams);
        AlertsUtil.setViewStyle(view, elementSpec.getStyle());
    }

    @Override
    public void populateView(Template.ElementSpec elementSpec, JsonObject data, Bundle alertIntentExtras) {
        // With no data, or data without a label, the button keeps its constructor state. No text,
        // visibility, listener, image or centering is applied in that case.
        if (data == null) {
            return;
        }

        String text = AlertsUtil.getAttrFromData(data, "label");

        if (text == null) {
            return;
        }

        view.setText(AlertsUtil.getTextWithUserFriendlyTime(text, 0, view.getContext()));

        String visibility = AlertsUtil.getAttrFromData(data, "visibility");
        ViewUtil.setVisibility(view, visibility);

        // A click listener is attached only when the data has an actions entry. Otherwise any
        // listener set on an earlier call stays in place.
        if (data.has("actions")) {
            view.setOnClickListener(new ElementClickListener(
                data, alertIntentExtras, view.getContext(), false));
        }

        // Either image key is enough to try an inline drawable. The helper receives the spec and
        // the data to find the image.
        if (data.has("contentImage") || data.has("inlineImageFile")) {
            AlertsUtil.addInlineDrawableIfExists(
                view, elementSpec, data);
        }

        view.setGravity(Gravity.CENTER);
    }

    @Override
    public RelativeLayout.LayoutParams getLayoutParams() {
        return this.layoutParams;
    }
}
