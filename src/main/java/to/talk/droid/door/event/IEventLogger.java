/*
 * One callback that records an event with a category, a numeric value and string key-value
 * details.
 */
package to.talk.droid.door.event;

import java.util.Map;

public interface IEventLogger {
    void logEvent(String event_category, long event_value, Map<String, String> keyValues);
}
