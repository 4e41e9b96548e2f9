/*
 * Shows a scrollable list of nested templates. The constructor picks a vertical ScrollView or a
 * HorizontalScrollView from the spec layout and puts a LinearLayout inside it. populateView clears
 * that layout and adds one drawn template per list item, each bound to its own data, with an
 * optional thin separator after it. getView returns the scroll container, so callers place that
 * rather than the inner list.
 */
package games.kapow.alerts.elements;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import games.kapow.AlertsComponent;
import games.kapow.alerts.InvalidTemplateDataException;
import games.kapow.alerts.Template;
import games.kapow.alerts.TemplateRootView;
import games.kapow.alerts.TemplateService;
import games.kapow.utils.string.StringUtils;
import games.kapow.utils.ui.UIUtils;
import games.kapow.utils.ui.ViewUtil;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

class ListElement extends Element {
	private static final Logger logger = LoggerFactory.getTrimmer(ListElement.class.getSimpleName());
	/**
	 * Pixel size of 1 dp, computed once when the class loads. It is used as separator thickness.
	 */
	private static final int ONE_DP_IN_PX = UIUtils.dpToPxRounded(1d);

	private final RelativeLayout.LayoutParams layoutParams;

	private final LinearLayout listView;

	private final FrameLayout scrollView;

	private final TemplateService templateService;
	private final LinearLayout.LayoutParams lineSeparatorLayoutParams;
	/**
	 * Set only for horizontal lists, so it stays null in vertical mode.
	 */
	private LinearLayout.LayoutParams horizontalScrollViewItemLP;
	/**
	 * A color of 0 turns separators off.
	 */
	private final int listSeparatorColor;

    ListElement(Context context, Template.ElementSpec elementSpec) {
        this.listView = new LinearLayout(context);
        this.layoutParams = new RelativeLayout.LayoutParams(
			getDimensionInPx(elementSpec.getWidth()),
			getDimensionInPx(elementSpec.getHeight()));

        this.templateService = ((AlertsComponent) context.getApplicationContext()).templateService();

		// Only "horizontal", in any case, gives a horizontal list. A missing or different
		// orientation gives a vertical one.
		if (elementSpec.getLayout().get("orientation") != null && ((String)elementSpec.getLayout().get("orientation")).equalsIgnoreCase("horizontal")) {
			this.scrollView = new HorizontalScrollView(context);
			this.listView.setOrientation(LinearLayout.HORIZONTAL);
			this.lineSeparatorLayoutParams = new LinearLayout.LayoutParams(ONE_DP_IN_PX, ViewGroup.LayoutParams.MATCH_PARENT);
			// Example: a 376 dp screen minus 16 leaves 360 dp. With maxNumOfElementsOnScreen
			// "2.5", each item is 144 dp wide, cut to a whole dp before pixel conversion. Without
			// a usable value, items wrap their content.
			float screenWidth = ViewUtil.getScreenWidthInDP(this.listView.getContext()) - 16;
			Float numElements = getNoOfElementsOnScreen(elementSpec);
			int dp = numElements != null ? UIUtils.dpToPxRounded((int)(screenWidth / numElements)) : ViewGroup.LayoutParams.WRAP_CONTENT;
			this.horizontalScrollViewItemLP = new LinearLayout.LayoutParams(
					dp,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		} else {
			this.scrollView = new ScrollView(context);
			this.listView.setOrientation(LinearLayout.VERTICAL);
        	this.lineSeparatorLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ONE_DP_IN_PX);
		}

		// The inner list uses the same params object that getLayoutParams returns for this
		// element.
		this.listView.setLayoutParams(this.layoutParams);
		this.scrollView.setHorizontalScrollBarEnabled(false);
		this.scrollView.addView(listView);
		// Keeps the scroll view and its children out of the saved state that its parent sends
		// down.
		this.scrollView.setSaveFromParentEnabled(false);
		listSeparatorColor = elementSpec.getStyle().getListSeparatorColor();
    }

    @Override
    public void populateView(Template.ElementSpec elementSpec,
                             JsonObject data, Bundle alertIntentExtras) throws InvalidTemplateDataException {

        if (data == null) return;
        if (!data.has("listItems")) return;

        listView.removeAllViews();
        // listItems must be a JSON string that holds an array, not an array itself. It is parsed
        // again here into a JsonArray.
        String jsonStr = data.get("listItems").getAsString();
        JsonArray listItems = gson.fromJson(jsonStr, JsonArray.class);
        for (JsonElement jsonElement : listItems) {
            JsonObject jObject = jsonElement.getAsJsonObject();

        	// Items without a templateID are skipped, so they add no view and no separator.
        	if (!jObject.has("templateID")) continue;

        	String currentTemplateID = jObject.get("templateID").getAsString();
        	// templateData is passed as null when it is missing or not an object.
        	JsonObject currentTemplateData = null;
            if (jObject.has("templateData") && jObject.get("templateData").isJsonObject()) {
				currentTemplateData = jObject.get("templateData").getAsJsonObject();
            }

        	// A template that draws to null is skipped entirely.
        	TemplateRootView itemView = templateService.draw(listView.getContext(), currentTemplateID);
            if (itemView != null) {
				if (scrollView instanceof HorizontalScrollView) {
					// Horizontal items get the width computed from the number of elements on screen
					itemView.setLayoutParams(horizontalScrollViewItemLP);
				}

				itemView.bindModel(currentTemplateData, alertIntentExtras);
				listView.addView(itemView);
				
				// A separator follows every item, the last one included. Three items with a color
				// set give six children.
				if (listSeparatorColor != 0) {
					View separator = new View(listView.getContext());
	            	separator.setLayoutParams(lineSeparatorLayoutParams);
	            	separator.setBackgroundColor(listSeparatorColor);
				
                	listView.addView(separator);
				}
			}
        }
    }

	/**
	 * Returns null for a missing, blank or unparseable value, and for zero. Any other float,
	 * fractions included, is returned as is.
	 */
	private Float getNoOfElementsOnScreen(Template.ElementSpec elementSpec) {
		Float elementsOnScreen = null;
		String maxNoOfElements = (String) elementSpec.getLayout().get("maxNumOfElementsOnScreen");
		if (!StringUtils.isNullOrWhiteSpace(maxNoOfElements)) {
			try {
				float tempElements = Float.parseFloat(maxNoOfElements);
				if (tempElements == 0) {
					logger.warn("Invalid Layout property numOfElementsOnScreen %s", maxNoOfElements);
				} else {
					elementsOnScreen = tempElements;
				}
			} catch (NumberFormatException e) {
				logger.error("Could not parse layout property numOfElementsOnScreen %s. Error: %s", maxNoOfElements, e);
			}
		}
		return elementsOnScreen;
    }

    @Override
    public RelativeLayout.LayoutParams getLayoutParams() {
        return this.layoutParams;
    }

	/**
	 * Returns the scroll container, not listView, so the parent layout holds the scroller that
	 * wraps the list.
	 */
	@Override
	public View getView() {
		return this.scrollView;
	}
}
