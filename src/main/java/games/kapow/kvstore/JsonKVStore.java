package games.kapow.kvstore;

import android.content.Context;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Set;

/**
 * The app's JSON store: to.talk's JsonKVStore on the SharedPreferences file named after the store.
 * Its callers read values back by a generic Type (lists of strings or configs), so values are
 * written and read with Gson.
 */
public class JsonKVStore extends to.talk.kvstore.JsonKVStore {

    private static final Gson GSON = new Gson();

    private final Context context;
    private final String name;

    public JsonKVStore(Context context, String name) {
        super(context, "", name);
        this.context = context;
        this.name = name;
    }

    @Override
    public <T> boolean putJson(String key, T object) {
        return putString(key, GSON.toJson(object));
    }

    /**
     * Null when the key holds nothing.
     */
    public <T> T getJson(String key, Type type) {
        String json = getString(key);
        return json == null ? null : GSON.<T>fromJson(json, type);
    }

    public Set<String> getKeySet() {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getAll().keySet();
    }
}
