/*
 * Read-only holder that Gson fills for one element action: a type such as "tap" or "share", a URL,
 * and comma-separated state names.
 */
package games.kapow.alerts;

public class Action {
    private String type;
    private String url;
    private String moveThroughStates;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getMoveThroughStates() {
        return moveThroughStates;
    }
}
