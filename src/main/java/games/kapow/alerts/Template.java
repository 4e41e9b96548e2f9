/*
 * Holds a notification layout read from JSON through Gson annotations (a container spec, a list of
 * element specs and a view-id counter) and turns it into Element views inside a TemplateRootView.
 * draw first builds an id table that gives each element id a sequential view id. It then creates
 * each Element, translates its layout keys into RelativeLayout rules, margins and paddings, and
 * adds the views to the root in ascending z-index order. The id table and counter are shared
 * state: getElementSpecsMap must fill them before createElement or the filler element reads them.
 * Elements whose layout has both left and top skip the rule pass, and TemplateRootView places them
 * later by finding each spec in a view tag.
 */
package games.kapow.alerts;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.common.base.Strings;
import com.google.gson.annotations.SerializedName;

import games.kapow.alerts.elements.Element;
import games.kapow.utils.ColorUtils;
import games.kapow.utils.string.StringUtils;
import games.kapow.utils.ui.UIUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class Template {
    /**
     * Layout keys whose value names another element of the template; when the rule is added, that
     * value is replaced by the named element's view id.
     */
    private static final HashMap<String, Integer> siblingRules = new HashMap<>();
    /**
     * Layout keys that add a parent-relative rule only when their value is the string true, in any
     * letter case.
     */
    private static final HashMap<String, Integer> parentRules = new HashMap<>();
    private static final Logger logger = LoggerFactory.getTrimmer(Template.class.getSimpleName());

    @SerializedName("container")
    private ContainerSpec containerSpec;

    @SerializedName("elements")
    private List<ElementSpec> elementSpecs;

    /**
     * Element id to spec, filled from elementSpecs by getElementSpecsMap.
     */
    private HashMap<String, ElementSpec> elementSpecsMap;

    /**
     * Next view id to hand out. After getElementSpecsMap runs, it is one more than the last id
     * assigned, and the filler element takes that next id.
     */
    @SerializedName("viewIdCounter")
    private int viewIdCounter;

    /**
     * Element id to the view id given to its view, including the filler element once it is
     * created; sibling rules look their targets up here.
     */
    private Map<String, Integer> viewIdsBiMap;

    static {
        siblingRules.put("alignBaseline", RelativeLayout.ALIGN_BASELINE);
        siblingRules.put("alignBottom", RelativeLayout.ALIGN_BOTTOM);
        siblingRules.put("alignLeft", RelativeLayout.ALIGN_LEFT);
        siblingRules.put("alignRight", RelativeLayout.ALIGN_RIGHT);
        siblingRules.put("alignTop", RelativeLayout.ALIGN_TOP);
        siblingRules.put("below", RelativeLayout.BELOW);
        siblingRules.put("above", RelativeLayout.ABOVE);
        siblingRules.put("center", RelativeLayout.CENTER_IN_PARENT);
        siblingRules.put("leftOf", RelativeLayout.LEFT_OF);
        siblingRules.put("rightOf", RelativeLayout.RIGHT_OF);

        parentRules.put("centerVertical", RelativeLayout.CENTER_VERTICAL);
        parentRules.put("centerHorizontal", RelativeLayout.CENTER_HORIZONTAL);
        parentRules.put("alignParentBottom", RelativeLayout.ALIGN_PARENT_BOTTOM);
        parentRules.put("alignParentLeft", RelativeLayout.ALIGN_PARENT_LEFT);
        parentRules.put("alignParentRight", RelativeLayout.ALIGN_PARENT_RIGHT);
        parentRules.put("alignParentTop", RelativeLayout.ALIGN_PARENT_TOP);
    }

    /**
     * One element as read from JSON: its id, a type that Element.createElement uses to build it, a
     * map of layout keys to string values, and its style.
     */
    public static class ElementSpec {
        private Integer zIndex;

        @SerializedName("id")
        public final String elementID;

        private String templateID;

        private final Map<String, String> layout;
        private final String type;
        private Style style;

        public ElementSpec(String elementID, String type, Map<String, String> layout, Style style) {
            this.elementID = elementID;
            this.type = type;
            this.layout = layout;
            this.style = style;
        }

        /**
         * Reads the z-index key of the layout. A missing layout, a blank value, or an unparsable
         * value such as "top" yields 0, and that 0 is cached. A valid value like "3" is parsed and
         * returned, which places the element above those with 0 when draw sorts.
         */
        int getZIndex() {
            if (zIndex == null) {
                if (layout == null || StringUtils.isNullOrWhiteSpace(layout.get("z-index"))) {
                    zIndex = 0;
                } else {
                    try {
                        return Integer.parseInt(layout.get("z-index"));
                    } catch (NumberFormatException e) {
                        logger.error("Invalid z-index " + layout.get("z-index"), e);
                        zIndex = 0;
                    }
                }
            }
            return zIndex;
        }

        public String getTemplateID() {
            return templateID;
        }

        public Map<String, String> getLayout() {
            return layout;
        }

        /**
         * Creates an empty Style on first use when none was given, so callers can read style
         * values without a null check; every getter then returns its empty default.
         */
        public Style getStyle() {
            if (style == null) {
                style = new Style();
            }
            return style;
        }

        String getElementID() {
            return elementID;
        }

        @SuppressWarnings("WeakerAccess")
        public String getType() {
            return type;
        }

        /**
         * Returns an empty string when there is no layout map; otherwise it returns the raw width
         * value, which is null when the key is absent. getHeight follows the same rule.
         */
        public String getWidth() {
            return getLayout() == null ? "" : getLayout().get("width");
        }

        public String getHeight() {
            return getLayout() == null ? "" : getLayout().get("height");
        }
    }

    /**
     * Container settings from JSON, with width and height in dp. Every field may be null, and
     * onMeasure then falls back to the incoming measure spec for that dimension.
     */
    static class ContainerSpec {
        @SerializedName("style")
        private Style style;

        @SerializedName("aspectRatio")
        private Float aspectRatio;

        @SerializedName("width")
        private Integer width;

        @SerializedName("height")
        private Integer height;

        public Style getStyle() {
            return style;
        }

        Float getAspectRatio() {
            return aspectRatio;
        }

        Integer getWidthInDp() {
            return width;
        }

        Integer getHeightInDp() {
            return height;
        }
    }

    /**
     * Style values kept as raw JSON strings. Text getters turn null into an empty string, and some
     * of them lowercase with the default locale. Numeric getters return -1 for missing or bad
     * input. Colors go through ColorUtils.parseColor.
     */
    public static class Style {
        private String backgroundImage;
        private String backgroundColor;
        private String cornerRadius;
        private String lineSpacingMultiplier;
        private String numberOfLines;
        private String shape;
        private String align;
        private String textColor;
        private String textSize;
        private String font;
        private String contentImageWidth;
        private String contentImageHeight;
        private String contentImagePadding;
        private String contentImagePosition;
        private String listSeparatorColor;

        Style() { }

        String getContentImageHeight() {
            return contentImageHeight;
        }

        String getContentImageWidth() {
            return contentImageWidth;
        }

        String getContentImagePadding() {
            return contentImagePadding;
        }

        public int  getTextColor() {
            return ColorUtils.parseColor(textColor);
        }

        @SuppressWarnings("WeakerAccess")
        public String getTextSize() {
            return Strings.nullToEmpty(textSize);
        }

        String getTextAlignment() {
            return Strings.nullToEmpty(align).toLowerCase(Locale.getDefault());
        }

        @SuppressWarnings("WeakerAccess")
        public String getFont() {
            return Strings.nullToEmpty(font).toLowerCase(Locale.getDefault());
        }

        @SuppressWarnings("WeakerAccess")
        public String getShape() {
            return Strings.nullToEmpty(shape).toLowerCase(Locale.getDefault());
        }

        int getNumberOfLines() {
            return getInt(numberOfLines);
        }

        float getLineSpacingMultiplier() {
            return getFloat(lineSpacingMultiplier);
        }

        public int getCornerRadius() {
            return getInt(cornerRadius);
        }

        String getBackgroundImage() {
            return backgroundImage;
        }

        /**
         * True only when the background image string has at least one non-whitespace character.
         */
        boolean hasBackgroundImage() {
            return !StringUtils.isNullOrWhiteSpace(backgroundImage);
        }

        public int getBackgroundColor() {
            return ColorUtils.parseColor(backgroundColor);
        }

        /**
         * Returns -1 when the string is null, blank or not an integer, so "12" gives 12 while
         * "12dp" logs an error and gives -1. A written -1 cannot be told apart from a missing
         * value.
         */
        int getInt(String intStr) {
            int back = -1;
            if (!StringUtils.isNullOrWhiteSpace(intStr)) {
                try {
                    back = Integer.parseInt(intStr);
                } catch (NumberFormatException e) {
                    logger.error("Invalid int " + intStr, e);
                }
            }
            return back;
        }

        /**
         * Uses the same -1 fallback as getInt, for decimal values such as a line spacing
         * multiplier of "1.5".
         */
        float getFloat(String floatStr) {
            float back = -1;
            if (!StringUtils.isNullOrWhiteSpace(floatStr)) {
                try {
                    back = Float.parseFloat(floatStr);
                } catch (NumberFormatException e) {
                    logger.error("Invalid float " + floatStr, e);
                }
            }
            return back;
        }

        String getContentImagePosition() {
            return Strings.nullToEmpty(contentImagePosition);
        }

        @SuppressWarnings("WeakerAccess")
        public int getListSeparatorColor() {
            return ColorUtils.parseColor(listSeparatorColor);
        }
    }

    /**
     * Builds the id-to-spec map and the view id table. The early return relies on viewIdCounter
     * exceeding 1 after a build: with three specs the ids are 1, 2 and 3 and the counter ends at
     * 4, so later calls reuse the maps. A duplicated element id gets a fresh view id each time it
     * appears, and the later spec replaces the earlier one in both maps.
     */
    private HashMap<String, ElementSpec> getElementSpecsMap() {
        if (elementSpecsMap == null) {
            elementSpecsMap = new HashMap<>();
        }

        if (viewIdCounter > 1) {
            return elementSpecsMap;
        }

        viewIdCounter = 1; // View ids start at 1; 0 means no sibling in RelativeLayout rules.

        for (ElementSpec elementSpec : elementSpecs) {
            if (viewIdsBiMap == null) {
                viewIdsBiMap = new HashMap<>();
            }

            viewIdsBiMap.put(elementSpec.getElementID(), viewIdCounter++);
            elementSpecsMap.put(elementSpec.getElementID(), elementSpec);
        }

        return elementSpecsMap;
    }

    /**
     * Creates a text element with no style whose only layout rule is alignParentBottom. It takes
     * the next free view id, which lies above every element's id. viewIdsBiMap must already exist,
     * so getElementSpecsMap has to run first.
     */
    private Element createHackFillerElement(Context context) throws InvalidTemplateDataException {
        HashMap<String, String> layout = new HashMap<>();
        layout.put("alignParentBottom", "true");
        ElementSpec spec = new ElementSpec("android_hack_bottom_margin_filler", "text", layout, null);
        viewIdsBiMap.put("android_hack_bottom_margin_filler", viewIdCounter++);
        return createElement(context, spec);
    }

    /**
     * Never returns null: a template without a container gets a fresh spec whose fields are all
     * null.
     */
    ContainerSpec getContainerSpec() {
        return containerSpec == null ? new ContainerSpec() : containerSpec;
    }

    /** Creates the element views and adds them to the root view, ordered by z-index. */
    public TemplateRootView draw(Context context, TemplateRootView rootView) throws InvalidTemplateDataException {
        // Elements are built before sorting. The map is stored on the root as a tag, and
        // TemplateRootView later looks each element up there by id when binding data.
        HashMap<String, Element> elementsMap = getElementsMap(context);
        rootView.setTag(R.integer.social_alerts_elements_map, elementsMap);

        List<ElementSpec> sortedElementSpecs = new ArrayList<>(getElementSpecsMap().values());
        // Sorts by ascending z-index, so elements added later are drawn over earlier ones; for
        // z-indexes 5, 0 and 2 the add order is 0, 2, 5. The sort is stable over the HashMap's
        // values, so ties keep that map's iteration order, not the order of the JSON list.
        Collections.sort(sortedElementSpecs, new Comparator<ElementSpec>() {
            @Override
            public int compare(ElementSpec lhs, ElementSpec rhs) {
                return lhs.getZIndex() > rhs.getZIndex() ? 1 : (lhs.getZIndex() < rhs.getZIndex() ? -1 : 0);
            }
        });

        // The filler is added first, so it sits beneath every element; it is created only to serve
        // as the anchor for ABOVE rules.
        Element filler = elementsMap.get("android_hack_bottom_margin_filler");
        if (filler != null) {
            rootView.addView(filler.getView(), filler.getLayoutParams());
        }

        // Specs whose element could not be created have no map entry and are skipped.
        for (ElementSpec spec : sortedElementSpecs) {
            Element element = elementsMap.get(spec.getElementID());
            if (element != null) {
                rootView.addView(element.getView(), element.getLayoutParams());
            }
        }
        return rootView;
    }

    /**
     * Creates each element. Any element aligned to the parent bottom with a nonzero bottom margin
     * is also anchored ABOVE a shared filler view. The filler is created once, for the first such
     * element, and stored under its own id.
     */
    private HashMap<String, Element> getElementsMap(Context context) throws InvalidTemplateDataException {
        HashMap<String, Element> elementsMap = new HashMap<>();
        if (elementsMap.isEmpty()) {
            for (ElementSpec spec : getElementSpecsMap().values()) {
                Element element = createElement(context, spec);
                if (element != null) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) element.getView().getLayoutParams();
                    // The rule check reads the layout params attached to the view, while the
                    // margin check reads the element's params, which createElement filled from the
                    // margin keys.
                    if (lp != null && lp.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] == RelativeLayout.TRUE && element.getLayoutParams().bottomMargin != 0) {
                        // Workaround for views aligned to the parent bottom with a bottom margin: they are placed above a filler element instead.
                        if (lp.getRules()[RelativeLayout.BELOW] != 0) {
                            // When a BELOW rule is also present, alignParentBottom is cleared so
                            // the element is held by BELOW and by ABOVE the filler. On older
                            // platform levels, setting the rule's anchor to 0 clears it instead of
                            // calling removeRule.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            } else {
                                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                            }
                        }

                        if (elementsMap.get("android_hack_bottom_margin_filler") == null) {
                            Element hackElement = createHackFillerElement(context);
                            elementsMap.put("android_hack_bottom_margin_filler", hackElement);
                        }

                        // ABOVE places the element's bottom edge, plus its bottom margin, against
                        // the filler's top. For example, alignParentBottom true with marginBottom
                        // 8 ends 8dp, converted to pixels, above the filler.
                        lp.addRule(RelativeLayout.ABOVE, viewIdsBiMap.get("android_hack_bottom_margin_filler"));
                    }

                    elementsMap.put(spec.getElementID(), element);
                }
            }
        }

        return elementsMap;
    }

    /**
     * Logs and returns null when the type yields no element or no view, and callers then skip it.
     * Otherwise the view gets its id from viewIdsBiMap, which needs getElementSpecsMap to have
     * run.
     */
    private Element createElement(Context context, ElementSpec elementSpec) throws InvalidTemplateDataException {
        Element element = Element.createElement(context, elementSpec);

        if (element == null || element.getView() == null) {
            logger.error("No element found for elementType: " + elementSpec.getType());
            return null;
        }

        element.getView().setId(viewIdsBiMap.get(elementSpec.getElementID()));
        // Layout rules and spacing are applied only when left or top is missing. With both
        // present, none of this runs, and TemplateRootView places the element there.
        Map<String, String> layout = elementSpec.getLayout() == null ? new HashMap<String, String>() : elementSpec.getLayout();
        if (layout.get("left") == null || layout.get("top") == null) {
            HashMap<String, Integer> paddings = new HashMap<>();
            HashMap<String, Integer> margins = new HashMap<>();
            RelativeLayout.LayoutParams layoutParams = element.getLayoutParams();

            // Each key is handled by kind. Keys starting with ios: are ignored, sibling and parent
            // keys become rules, padding and margin keys are collected as ints, and other keys
            // such as width, height or z-index are not used here. For example, {below: title,
            // marginTop: 8} adds BELOW with title's view id and a top margin of 8dp.
            for (Map.Entry<String, String> entry : layout.entrySet()) {
                String ruleVerb = entry.getKey();
                String ruleValue = entry.getValue();
                if (ruleVerb.startsWith("ios:")) {
                    continue;
                }

                // A JSON null value for any non-ios key throws, which aborts the whole draw.
                if (ruleValue == null) {
                    throw new InvalidTemplateDataException("Rule value is null");
                }

                if (siblingRules.get(ruleVerb) != null) {
                    // The sibling must be an element of this template; an unknown id throws
                    // instead of adding a rule.
                    if (!viewIdsBiMap.containsKey(ruleValue)) {
                        String errorMessage = "Invalid sibling rule, the sibling view id is not present " + siblingRules.get(ruleVerb) + " for element " + elementSpec.getElementID();
                        logger.error(errorMessage);
                        throw new InvalidTemplateDataException(errorMessage);
                    }

                    layoutParams.addRule(siblingRules.get(ruleVerb), viewIdsBiMap.get(ruleValue));
                } else if (parentRules.get(ruleVerb) != null && ruleValue.equalsIgnoreCase(String.valueOf(true))) {
                    layoutParams.addRule(parentRules.get(ruleVerb), RelativeLayout.TRUE);
                } else if (ruleVerb.startsWith("padding")) {
                    paddings.put(ruleVerb, getRuleValueInt(ruleVerb, ruleValue, elementSpec.getElementID()));
                } else if (ruleVerb.startsWith("margin")) {
                    margins.put(ruleVerb, getRuleValueInt(ruleVerb, ruleValue, elementSpec.getElementID()));
                }
            }

            // Sides with no key become 0, and getSpacingArray converts every value from dp to
            // pixels.
            int[] marginsArray = getSpacingArray(margins, "margin");
            int[] paddingArray =  getSpacingArray(paddings, "padding");

            View view = element.getView();
            view.setPadding(paddingArray[0], paddingArray[1], paddingArray[2], paddingArray[3]);

            layoutParams.setMargins(marginsArray[0], marginsArray[1], marginsArray[2], marginsArray[3]);
        }
        // The spec is tagged whether or not the rule pass ran, because layoutChildren and the
        // binding code in TemplateRootView both read it from this tag.
        element.getView().setTag(R.integer.social_alerts_element_spec, elementSpec);

        return element;
    }

    /** @return paddings/margins in pixels as integers in an array: [left, top, right, bottom]. */
    private int[] getSpacingArray(HashMap<String, Integer> spacingRules, String spacingType) {
        int[] spaceArr = {0, 0, 0, 0}; // order of elements -> left, top, right, bottom
        // Keys are the spacing type plus a capitalised side, such as marginLeft. For example,
        // {paddingTop: 4} gives [0, 4, 0, 0] before the dp conversion, and a key such as
        // paddingStart is never read.
        if (spacingRules.get(spacingType + "Left") != null) {
            spaceArr[0] = spacingRules.get(spacingType + "Left");
        }
        if (spacingRules.get(spacingType + "Top") != null) {
            spaceArr[1] = spacingRules.get(spacingType + "Top");
        }
        if (spacingRules.get(spacingType + "Right") != null) {
            spaceArr[2] = spacingRules.get(spacingType + "Right");
        }
        if (spacingRules.get(spacingType + "Bottom") != null) {
            spaceArr[3] = spacingRules.get(spacingType + "Bottom");
        }

        // Convert the layout input to pixels from dp.
        for (int i = 0; i < 4; i++) {
            spaceArr[i] = UIUtils.dpToPxRounded(spaceArr[i]);
        }

        return spaceArr;
    }

    /**
     * Returns 0 for a blank value. A non-integer such as "8.5" or "8dp" is logged and also gives
     * 0, so a bad margin or padding counts as none.
     */
    private Integer getRuleValueInt(String ruleVerb, String ruleValue, String elementID) {
        Integer ruleValueInt = 0;
        if (!StringUtils.isNullOrWhiteSpace(ruleValue)) {
            try {
                ruleValueInt = Integer.parseInt(ruleValue);
            } catch (NumberFormatException e) {
                String errorMessage = "Invalid int in ruleVerb " + ruleVerb
                        + " for element" + elementID;
                logger.error(errorMessage, e);
            }
        }
        return ruleValueInt;
    }
}
