/*
 * Hosts a drawn template as a RelativeLayout, sizes itself from the container spec, and binds JSON
 * data into its element views. It reads the element map and each child's ElementSpec from view
 * tags that Template.draw sets, so binding works only after drawing. Layout runs the normal
 * RelativeLayout pass and then moves children that have absolute left and top values. Binding
 * keeps the data so changeState can rebind it for another named state, and element actions go to
 * the optional listener and handler.
 */
package games.kapow.alerts;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import games.kapow.alerts.elements.Element;
import games.kapow.utils.string.StringUtils;
import games.kapow.utils.ui.UIUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class TemplateRootView extends RelativeLayout {
    private static final Logger logger = LoggerFactory.getTrimmer(TemplateRootView.class.getSimpleName());
    private static final Gson gson = new Gson();

    private ActionListener listener;
    private ActionHandler actionHandler;
    private Template.ContainerSpec containerSpec;
    private String currentState;
    /**
     * The last bound template data, reused by changeState.
     */
    private JsonObject data;

    public TemplateRootView(Context context, TemplateWrapper templateWrapper) {
        super(context);
        // Without a wrapper the container spec is empty, so onMeasure uses the incoming measure
        // specs unchanged.
        containerSpec = templateWrapper != null ? templateWrapper.getTemplate().getContainerSpec() : new Template.ContainerSpec();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An aspect ratio sets height from width and shrinks both dimensions if the result exceeds
        // the given height. For example, ratio 2, width 1000 and height 400 give 500, which
        // exceeds 400, so the size becomes 800 by 400; with a height size of 0, the 500 is kept.
        if (containerSpec.getAspectRatio() != null && containerSpec.getAspectRatio() != 0) {
            int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
            int originalHeight = MeasureSpec.getSize(heightMeasureSpec);

            int calculatedHeight = (int) (originalWidth / containerSpec.getAspectRatio());

            int finalWidth, finalHeight;
            if (calculatedHeight > originalHeight && originalHeight != 0) {
                finalHeight = originalHeight;
                finalWidth = (int) (originalHeight * containerSpec.getAspectRatio());
            } else {
                finalWidth = originalWidth;
                finalHeight = calculatedHeight;
            }

            super.onMeasure(MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY));
        } else if (!isAnimating()) {
            // The container's fixed width/height in dp are applied only while not animating.
            super.onMeasure(containerSpec.getWidthInDp() != null ? MeasureSpec.makeMeasureSpec(UIUtils.dpToPxRounded(containerSpec.getWidthInDp()), MeasureSpec.EXACTLY) : widthMeasureSpec,
                            containerSpec.getHeightInDp() != null ? MeasureSpec.makeMeasureSpec(UIUtils.dpToPxRounded(containerSpec.getHeightInDp()), MeasureSpec.EXACTLY) : heightMeasureSpec);
        } else {
            // While animating, the parent's specs are used as given.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Position all children in the specified rectangle on this given view. The layout's own pass
     * runs first, so the positions that layoutChildren gives stay.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layoutChildren();
        // The container background is redrawn on every layout pass, after the children are placed.
        AlertsUtil.drawBackground(containerSpec.getStyle(), this);
    }

    /**
     * Children without a spec tag or layout are logged and left where RelativeLayout put them.
     * Others keep their measured size and are moved only when both left and top exist.
     */
    private void layoutChildren() {
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            Template.ElementSpec elementSpec = (Template.ElementSpec) child.getTag(R.integer.social_alerts_element_spec);
            if (elementSpec == null || elementSpec.getLayout() == null) {
                logger.error("Invalid element spec: " + elementSpec);
                continue;
            }

            Map<String, String> layoutParams = elementSpec.getLayout();
            int childL = child.getLeft();
            int childT = child.getTop();

            // Children given absolute left and top values (in dp) are placed there explicitly.
            if (layoutParams.get("left") != null && layoutParams.get("top") != null) {
                // Both values must be integer strings in dp, and anything else makes
                // Integer.parseInt throw during layout. For example, left 10 and top 20 are each
                // converted from dp to pixels.
                childL = UIUtils.dpToPxRounded(Integer.parseInt(layoutParams.get("left")));
                childT = UIUtils.dpToPxRounded(Integer.parseInt(layoutParams.get("top")));
            }
            // These are the right and bottom edges, not sizes: the position plus the measured
            // width or height.
            int childW = childL + child.getMeasuredWidth();
            int childH = childT + child.getMeasuredHeight();
            child.layout(childL, childT, childW, childH);
        }
    }

    /** Populate the template with the data from the model */
    public void bindModel(JsonObject templateData, Bundle directDataList) throws InvalidTemplateDataException {
        bindStatefulModel(templateData, null, directDataList);
    }

    @SuppressWarnings("WeakerAccess")
    private void bindStatefulModel(JsonObject templateData, String state, Bundle directDataList) throws InvalidTemplateDataException {
        data = templateData;
        setClickListener(templateData, directDataList);

        // A null or blank state marks the initial binding, which uses the default state of the
        // states block when it names one.
        boolean isDefaultState = StringUtils.isNullOrWhiteSpace(state);
        States states = null;
        // States are parsed only when the data has a states object; otherwise every element gets
        // plain data below.
        if (templateData != null && templateData.get("states") != null && templateData.get("states").isJsonObject()) {
            states = gson.fromJson(templateData.get("states"), States.class);
        }

        JsonObject stateJsonObject = null;
        if (states != null) {
            if (isDefaultState && !StringUtils.isNullOrWhiteSpace(states.getDefaultState())) {
                state = states.getDefaultState();
            }
            // currentState changes only when the chosen state exists in the states map. An unknown
            // name leaves the state data null, so binding falls to the no-state branch.
            if (!StringUtils.isNullOrWhiteSpace(state) && states.getStates() != null && states.getStates().get(state) != null) {
                currentState = state;
                stateJsonObject = (JsonObject) states.getStates().get(state);
            }
        }

        //noinspection unchecked
        HashMap<String, Element> elems = (HashMap<String, Element>) getTag(R.integer.social_alerts_elements_map);
        // Children without a spec are skipped, and so is every child when templateData is null.
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            Template.ElementSpec spec = (Template.ElementSpec) child.getTag(R.integer.social_alerts_element_spec);
            if (spec == null || templateData == null) {
                continue;
            }

            boolean isElementDataNull4Data = templateData.get(spec.elementID) == null;
            boolean isElementDataNull4State = stateJsonObject == null || stateJsonObject.get(spec.elementID) == null;

            // An element entry that is not a JSON object makes getAsJsonObject throw.
            JsonObject elementData = isElementDataNull4Data ? null : templateData.get(spec.elementID).getAsJsonObject();
            JsonObject elementStateData = isElementDataNull4State ? null : stateJsonObject.get(spec.elementID).getAsJsonObject();

            Element element = elems.get(spec.getElementID());
            // There are three cases. With no state data, each element gets its own entry, or the
            // whole template data when it has none. With state data, an element listed in the
            // state gets that entry. An element missing from the state is rebound from plain data
            // only on the initial binding, and left as it is on a later state change.
            if (stateJsonObject == null) {
                JsonObject data = isElementDataNull4Data ? templateData : elementData; // data or root templateData
                element.populateView(spec, data, directDataList);
            } else if (!isElementDataNull4State) {
                elementStateData = clean(elementStateData, states, isDefaultState); // state data for element inside states
                element.populateView(spec, elementStateData, directDataList);
            } else if (isDefaultState) {
                JsonObject dataToBind = clean(isElementDataNull4Data ? templateData : elementData, states, isDefaultState); // data or root templateData
                element.populateView(spec, dataToBind, directDataList);
            }
        }
    }

    /**
     * Strips animation only on the initial binding, and only when the states block does not ask to
     * animate it. states is non-null here because both callers sit inside branches that need state
     * data.
     */
    private JsonObject clean(JsonObject elementData, States states, boolean isDefaultState) {
        return isDefaultState && !states.getAnimateOnInitialBinding() ? removeAnimationForChildren(elementData) : elementData;
    }

    /**
     * Removes the key from the given object itself, not from a copy. When that object belongs to
     * the stored data, later bindings see it without animateVertically.
     */
    private JsonObject removeAnimationForChildren(JsonObject elementData) {
        if (elementData.has("animateVertically")) {
            elementData.remove("animateVertically");
        }

        return elementData;
    }

    public void setElementActionListener(ActionListener listener) {
        this.listener = listener;
    }

    public void setElementActionHandler(ActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }

    /**
     * The action is dropped when no listener is set.
     */
    public void onElementAction(boolean hasAction, List<Action> actions) {
        if (listener == null) {
            return;
        }

        listener.onAction(hasAction, actions);
    }

    /**
     * Returns false when no handler is set, which is the same result as a handler that declines
     * the actions.
     */
    boolean handleLink(List<Action> actions) {
        if (actionHandler == null) {
            return false;
        }
        return actionHandler.handleActions(actions);
    }

    @SuppressWarnings("WeakerAccess")
    public void setClickListener(JsonObject templateData, Bundle directDataList) {
        JsonObject rootAction = null;
        if (templateData != null) {
            // Only a container value that is a JSON object installs a root click listener;
            // otherwise any earlier listener stays in place.
            if (templateData.has("container") && templateData.get("container") != null && templateData.get("container").isJsonObject()) {
                rootAction = templateData.get("container").getAsJsonObject();
            }
        }

        if (rootAction != null) {
            setOnClickListener(new ElementClickListener(rootAction, directDataList, getContext(), true));
        }
    }

    // Whether this view is tagged as currently animating.
    public boolean isAnimating() {
        // False when the tag is absent or holds false.
        return getTag(R.integer.alerts_is_animating) != null && (Boolean) getTag(R.integer.alerts_is_animating);
    }

    /** @return the current state name; null in case of no states available for this template */
    public String getCurrentState() {
        return currentState;
    }

    /**
     * currentState is set to the requested name before rebinding from the stored data, even if
     * that name is not among the states.
     */
    public void changeState(String state, Bundle directDataList) throws InvalidTemplateDataException {
        currentState = state;
        onStateChange(state, directDataList);
    }

    // Full height stored in a tag for use while animating.
    public Integer getMeasuredHeightDuringAnim() {
        // Returns null when no height was stored in the tag.
        return (Integer) getTag(R.integer.alerts_anim_full_height);
    }

    private void onStateChange(String state, Bundle directDataList) throws InvalidTemplateDataException {
        bindStatefulModel(data, state, directDataList);
    }


    public interface ActionHandler {
        boolean handleActions(List<Action> actions);
    }

    public interface ActionListener {
        void onAction(boolean hasAction, List<Action> actions);
    }

}
