/*
 * A logback appender that turns each event into a JSONObject and appends it to an ILogStore, one
 * call per event.
 */
package to.talk.logging.logback;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.AppenderBase;

import org.json.JSONException;
import org.json.JSONObject;

import to.talk.logging.store.ILogStore;

/**
 * Writes each event to the store as a JSON object with its message, level, thread, time and
 * marker.
 */
public class JsonLogStoreAppender extends AppenderBase<ILoggingEvent> {

    private final ILogStore<JSONObject> _logStore;

    public JsonLogStoreAppender(ILogStore<JSONObject> logStore) {
        _logStore = logStore;
    }

    @Override
    protected void append(ILoggingEvent e) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Log", e.getFormattedMessage());
            // The Level and the Marker go in as objects, and org.json writes them with their
            // toString. A null marker removes the key, so events without one have no marker field.
            jsonObject.put("LogLevel", e.getLevel());
            jsonObject.put("Thread", e.getThreadName());
            jsonObject.put("DeviceTimeStamp", e.getTimeStamp());
            jsonObject.put("marker", e.getMarker());
            // If building the object throws JSONException, the event is dropped without reaching
            // the store.
            _logStore.append(jsonObject);
        } catch (JSONException ignored) {
        }
    }
}
