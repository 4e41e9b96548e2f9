/*
 * Holds template states keyed by name, the name of the default state, and whether to animate on
 * first binding, which reads as false when unset.
 */
package games.kapow.alerts;

import com.google.gson.JsonObject;

import java.util.HashMap;

class States {
    private HashMap<String, JsonObject> states;
    private String defaultState;
    private Boolean animateOnDefault;

    HashMap<String, JsonObject> getStates() {
        return states;
    }

    String getDefaultState() {
        return defaultState;
    }

    Boolean getAnimateOnInitialBinding() {
        return  animateOnDefault == null ? false : animateOnDefault;
    }
}
