package to.talk.droid.json.util;

import org.json.JSONObject;

/**
 * Looks at each JSON object that arrives on the stream.
 */
public interface IJsonFilter {
    void onIncomingJson(JSONObject jsonObject);
}
