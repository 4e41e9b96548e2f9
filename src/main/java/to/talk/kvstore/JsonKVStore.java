/*
 * Stores arbitrary objects as JSON strings on top of the string storage inherited from
 * BasicKVStore. Each put serializes with JsonParser and hands the text to putString or
 * putAllStrings. Each get reads the text back with getString and deserializes it into the
 * requested class. List and map reads fall back to an empty collection when parsing gives no
 * value, while getJson returns the Optional as it is.
 */
package to.talk.kvstore;

import android.content.Context;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import to.talk.droid.json.util.JsonParser;

/**
 *
 * JSON based KVStore
 */
public class JsonKVStore extends BasicKVStore {


    public JsonKVStore(Context ctx, String prefix, String storeName) {
        super(ctx, prefix, storeName);
    }

    public JsonKVStore(Context ctx, String prefix, String storeName, int version) {
        super(ctx, prefix, storeName, version);
    }

    public <T> boolean putAllJsons(final Map<String, T> jsonMap){

        Map<String, String> stringsMap = new HashMap<String, String>(jsonMap.size());
        for (Map.Entry<String, T> keyValuePair : jsonMap.entrySet()) {
            // A value that JsonParser cannot serialize gives an absent Optional, so null is passed
            // as the value for that key.
            String jsonString = JsonParser.serialize(keyValuePair.getValue()).orNull();
            stringsMap.put(keyValuePair.getKey(), jsonString);
        }
        return putAllStrings(stringsMap);
    }

    public <T> boolean putJson(final String key, final T object) {
    	
    	return putString(key, JsonParser.serialize(object).orNull());
    }

    public <T> boolean putJsonList(final String key, final List<T> object, Class<T> classType) {

        return putString(key, JsonParser.serializeList(object, classType).orNull());
    }

    public <T> Optional<T> getJson(final String key, final Class<T> clazz) {

        final String jsonString = getString(key);

        return new JsonParser<T>(clazz).deserialize(jsonString);
    }

    public <T> List<T> getJsonList(final String key, final Class<T> clazz) {

        final String jsonString = getString(key);

        // An absent parse result is replaced by a new empty list, so callers get a list instead of
        // null.
        return new JsonParser<T>(clazz).deserializeList(jsonString).or(new ArrayList<T>(0));
    }

   public <T> Map<String, T> getJsonMap(final String key, final Class<T> clazz) {

        final String jsonString = getString(key);

        return new JsonParser<T>(clazz).deserializeMap(jsonString).or(new HashMap<String, T>(0));
    }
}
