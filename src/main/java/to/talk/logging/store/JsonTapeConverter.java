package to.talk.logging.store;

import org.json.JSONObject;

/**
 * Writes a JSON entry as one line of JSON text.
 */
public class JsonTapeConverter implements FileStore.Converter<JSONObject> {

    @Override
    public String toLine(JSONObject entry) {
        return entry.toString();
    }
}
