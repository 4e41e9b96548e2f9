/*
 * Handles taps on template elements and containers by running the first applicable action from the
 * element's "actions" JSON. The owning TemplateRootView is the clicked view itself for container
 * listeners, and otherwise its direct parent. Actions are tried in a fixed order: the root view's
 * own handleLink, then a "tap" URL through the app's AlertsConnector, then a "share" URL carrying
 * a message, then cycling through a tap action's states. Every path that ends here, except
 * handleLink, reports to the root view through onElementAction, saying whether an action ran.
 */
package games.kapow.alerts;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import games.kapow.AlertsComponent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

import static games.kapow.utils.string.StringUtils.isNullOrWhiteSpace;

public class ElementClickListener implements View.OnClickListener {

    private static Logger logger = LoggerFactory.getTrimmer(ElementClickListener.class.getSimpleName());
    private static final Gson gson = new Gson();
    /**
     * The TypeToken keeps the List<Action> element type, so Gson builds Action objects rather than
     * generic maps.
     */
    private static final Type LIST_ACTION_TYPE = new TypeToken<List<Action>>() {}.getType();
    private final JsonObject data;
    private final Bundle bundle;
    private final Context context;
    private final AlertsConnector alertsConnector;
    private boolean isContainerListener;

    public ElementClickListener(JsonObject data, Bundle bundle, Context context, boolean isContainerListener) {
        this.data = data;
        this.bundle = bundle;
        this.context = context;
        this.isContainerListener = isContainerListener;
        // The application context must implement AlertsComponent, or this cast throws when the
        // listener is built.
        alertsConnector = ((AlertsComponent) context.getApplicationContext()).alertsConnector();
    }

    @Override
    public void onClick(View view) {
        TemplateRootView parent;
        if (isContainerListener) {
            parent = (TemplateRootView) view;
        } else {
            parent = (TemplateRootView) view.getParent();
        }
        if (data != null && data.has("actions")) {
            List<Action> customActions = gson.fromJson(data.getAsJsonArray("actions"), LIST_ACTION_TYPE);
            // When the root view handles the link itself, nothing else runs and onElementAction is
            // not called.
            if (parent.handleLink(customActions)) {
                return;
            }
            Action requiresAuth = AlertsUtil.getUrlAndRequiresAuth(customActions, "tap");
            if (requiresAuth != null && !isNullOrWhiteSpace(requiresAuth.getUrl())) {
                String url = requiresAuth.getUrl();
                // A null runnable means the connector declined this URL, so the share and state
                // steps still get their turn; a returned runnable runs at once, on the click
                // thread.
                Runnable runnable = alertsConnector.handleLinkTap(context, url, bundle);
                if (runnable != null) {
                    runnable.run();
                    parent.onElementAction(true, customActions);
                    return;
                }
            }

            requiresAuth = AlertsUtil.getUrlAndRequiresAuth(customActions, "share");
            if (requiresAuth != null && !isNullOrWhiteSpace(requiresAuth.getUrl())) {
                Uri share = Uri.parse(requiresAuth.getUrl());
                // getQueryParameter decodes the value, so a URL ending in ?message=Hi%20there
                // gives "Hi there"; a missing or blank message falls through to the state step.
                String message = share.getQueryParameter("message");
                if (!isNullOrWhiteSpace(message)) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                    context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share_alerts)));
                    parent.onElementAction(true, customActions);
                    return;
                }
            }

            // Only tap actions with a non-blank moveThroughStates are tried; if changeState
            // rejects the next state, the error is logged and the next such action is tried.
            for (Action a : customActions) {
                if (!isNullOrWhiteSpace(a.getType()) && a.getType().equals("tap")) {
                    if (a.getMoveThroughStates() != null) {
                        String moveThroughStatesStr = a.getMoveThroughStates();
                        if (!isNullOrWhiteSpace(moveThroughStatesStr)) {
                            List<String> moveThroughStates = new ArrayList<>(Arrays.asList(moveThroughStatesStr.split(",")));
                            for (int i = 0; i < moveThroughStates.size(); i++) {
                                moveThroughStates.set(i, moveThroughStates.get(i).trim());
                            }
                            // Cycles to the next state. For "a,b,c" with current "c", the index is
                            // 2+1=3 and 3%3=0, giving "a". An unknown current state gives -1+1=0,
                            // the first entry. Entries are trimmed before they are compared and
                            // passed on.
                            int index = moveThroughStates.indexOf(parent.getCurrentState());
                            index++;
                            try {
                                parent.changeState(moveThroughStates.get(index % moveThroughStates.size()).trim(), bundle);
                                parent.onElementAction(true, customActions);
                                return;
                            } catch (InvalidTemplateDataException e) {
                                logger.error("Could not draw template", e);
                            }
                        }
                    }
                }
            }
            // Reached when actions exist but none of them ran.
            parent.onElementAction(false, customActions);
        } else {
            // No data, or data without an actions key, reports a miss with a null list.
            parent.onElementAction(false, null);
        }
    }
}
