/*
 * Keeps string sets and string-to-string maps under single keys by encoding them as JSON text with
 * Gson and storing that text through the inherited putString and getString. addToSet,
 * removeFromSet and setContains build on getSet and putSet. Each one reads and decodes the whole
 * set and works on it in memory. The two that change the set then write the whole set back.
 */
package to.talk.kvstore;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * KeyValue store implementation for collection of data
 * 
 */
public class KVCollectionStore extends BasicKVStore implements KeyValueCollectionStore {

	public KVCollectionStore(SharedPreferences sp) {
		
		super(sp);
	}
	
	public KVCollectionStore(Context ctx, String prefix, String storename) {

		super(ctx, prefix, storename);
	}
	
	public KVCollectionStore(Context ctx, String prefix, String storeName,
            int version) {

    super(ctx, prefix, storeName, version);
	}

    @Override
	public boolean putSet(final String key, final Set<String> set) {

        Gson gson = new Gson();
        // The TypeToken carries the generic Set<String> type, which Gson cannot learn from the
        // object at runtime because of type erasure.
        Type listType = new TypeToken<Set<String>>() {}.getType();
        String jsonString = gson.toJson(set, listType);

        return putString(key, jsonString);
	}

    @Override
	public Set<String> getSet(final String key) {

		String json = getString(key);
        Set<String> set;
		
		// A missing key and empty stored text both give a new empty set, so addToSet and
		// removeFromSet get a set they can modify.
		if ((json == null) || (json != null && json.isEmpty())) {
			set = new HashSet<String>();
		}
		else {
            Gson gson = new Gson();

            Type listType = new TypeToken<Set<String>>() {
            }.getType();
            set = gson.fromJson(json, listType);
        }
        return set;
	}

    @Override
	public boolean putMap(final String key, final Map<String, String> map) {
		
		Gson gson = new Gson();
        Type mapType = new TypeToken<Map<String, String>>() {}.getType();
        String json = gson.toJson(map , mapType );
		return putString(key, json);
	}

    @Override
	public Map<String, String> getMap(final String key) {
        String json = getString(key);
        Map<String, String> map;
        // Only a missing value becomes an empty map here, and any other stored text, empty text
        // included, is handed to Gson.
        if (json == null) {
            map = new HashMap<String, String>();
        }
        else {
            Gson gson = new Gson();
            Type mapType = new TypeToken<HashMap<String, String>>() {
            }.getType();
            map = gson.fromJson(json, mapType);
        }
        return map;
	}

	public boolean addToSet(final String key, final String str){

        Set<String> set = getSet(key);
        // Adding a string that is already present leaves the set unchanged, but the full set is
        // still re-encoded and rewritten.
        set.add(str);
        return putSet(key, set);
	}

    public boolean removeFromSet(final String key, final String str){

        Set<String> set = getSet(key);
        set.remove(str);
        return putSet(key, set);
    }

    public boolean setContains(final String key, final String str) {

        Set<String> set = getSet(key);
        return set.contains(str);
    }
}
