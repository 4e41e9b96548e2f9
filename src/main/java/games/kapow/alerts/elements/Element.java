/*
 * Base for all template elements. Each subclass owns one Android view, reports the RelativeLayout
 * params it wants, and fills the view from JSON data in populateView. createElement picks the
 * subclass from the spec's type string. getDimensionInPx turns spec width and height strings into
 * layout sizes for every subclass constructor.
 */
package games.kapow.alerts.elements;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import games.kapow.alerts.InvalidTemplateDataException;
import games.kapow.alerts.Template;
import games.kapow.utils.string.StringUtils;
import games.kapow.utils.ui.UIUtils;

import java.util.Locale;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public abstract class Element<V extends View> {

    private static final Logger logger = LoggerFactory.getTrimmer(Element.class.getSimpleName());
    /**
     * One Gson instance shared by all subclasses for parsing data fragments.
     */
    public static final Gson gson = new Gson();

    /**
     * Set by the subclass constructors. It can stay null, for example when a composite template
     * fails to draw.
     */
    protected V view;

    public V getView() {
        return this.view;
    }

    /**
     * The type is matched without regard to case against six names. A null spec, a blank type or
     * an unknown type gives null, so callers must check the result.
     */
    public static Element createElement(Context context, Template.ElementSpec elementSpec) {
        Element element = null;

        if (elementSpec == null || StringUtils.isNullOrWhiteSpace(elementSpec.getType())) {
            return element;
        }

        switch (elementSpec.getType().toUpperCase(Locale.getDefault())) {
            case "TEXT":
                element = new TextElement(context, elementSpec);
                break;
            case "IMAGE":
                element = new ImageElement(context, elementSpec);
                break;
            case "BUTTON":
                element = new ButtonElement(context, elementSpec);
                break;
            case "LINE":
                element = new SeparatorElement(context, elementSpec);
                break;
            case "LIST":
                element = new ListElement(context, elementSpec);
                break;
            case "COMPOSITE":
                element = new CompositeElement(context, elementSpec);
                break;
        }
        return element;
    }

    /**
     * Maps a spec size string to a layout size. Null, blank or "WRAP_CONTENT" gives WRAP_CONTENT,
     * and "MATCH_PARENT" gives MATCH_PARENT; both keywords are matched with exact case. An integer
     * like "48" is taken as dp and converted to pixels. A non-integer like "48.5" is logged and
     * falls back to WRAP_CONTENT.
     */
    public static int getDimensionInPx(String settedDimension) {
        int dimension = RelativeLayout.LayoutParams.WRAP_CONTENT;

        if (StringUtils.isNullOrWhiteSpace(settedDimension)) {
            return dimension;
        } else if (settedDimension.equals("WRAP_CONTENT")) {
            return dimension;
        }

        if (settedDimension.equals("MATCH_PARENT")) {
            return RelativeLayout.LayoutParams.MATCH_PARENT;
        }

        try {
            dimension = UIUtils.dpToPxRounded(Integer.parseInt(settedDimension));
        } catch (NumberFormatException e) {
            logger.error("Unsupported dimension %s. Error: %s", settedDimension, e);
        }

        return dimension;
    }

    public abstract RelativeLayout.LayoutParams getLayoutParams();

    /**
     * Called with the element's spec and its slice of alert data. Implementations return early on
     * null data.
     */
    public abstract void populateView(Template.ElementSpec elementSpec,
        JsonObject data,
        Bundle alertIntentExtras)
        throws InvalidTemplateDataException;
}
