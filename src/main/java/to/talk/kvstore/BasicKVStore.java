package to.talk.kvstore;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A key-value store on one SharedPreferences file, named prefix + storeName. A store opened with a
 * version other than the one it was written with starts empty.
 */
public class BasicKVStore implements KeyValueStore {

    private static final String VERSION_KEY = "__kv_store_version__";

    private final SharedPreferences _preferences;

    public BasicKVStore(SharedPreferences preferences) {
        _preferences = preferences;
    }

    public BasicKVStore(Context context, String prefix, String storeName) {
        this(context.getSharedPreferences(prefix + storeName, Context.MODE_PRIVATE));
    }

    public BasicKVStore(Context context, String prefix, String storeName, int version) {
        this(context, prefix, storeName);
        int oldVersion = _preferences.getInt(VERSION_KEY, version);
        if (oldVersion != version) {
            onVersionUpdate(oldVersion, version);
        }
        _preferences.edit().putInt(VERSION_KEY, version).commit();
    }

    /**
     * Called when the store is opened with a version other than the one it was written with; by
     * default the store starts empty.
     */
    protected void onVersionUpdate(int oldVersion, int version) {
        clearAllWithVersion();
    }

    /**
     * The keys the store holds, its version aside.
     */
    public Set<String> getKeySet() {
        Set<String> keys = new HashSet<>(_preferences.getAll().keySet());
        keys.remove(VERSION_KEY);
        return keys;
    }

    @Override
    public String getString(String key) {
        return _preferences.getString(key, null);
    }

    @Override
    public int getInt(String key) {
        return _preferences.getInt(key, 0);
    }

    @Override
    public long getLong(String key) {
        return _preferences.getLong(key, 0);
    }

    @Override
    public boolean getBoolean(String key) {
        return _preferences.getBoolean(key, false);
    }

    @Override
    public boolean putBoolean(String key, boolean value) {
        return _preferences.edit().putBoolean(key, value).commit();
    }

    @Override
    public boolean putString(String key, String value) {
        return _preferences.edit().putString(key, value).commit();
    }

    public boolean putAllStrings(Map<String, String> values) {
        SharedPreferences.Editor editor = _preferences.edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        return editor.commit();
    }

    @Override
    public boolean putInt(String key, int value) {
        return _preferences.edit().putInt(key, value).commit();
    }

    @Override
    public boolean putLong(String key, long value) {
        return _preferences.edit().putLong(key, value).commit();
    }

    @Override
    public boolean contains(String key) {
        return _preferences.contains(key);
    }

    /**
     * Removes every key but the store's version.
     */
    @Override
    public boolean clearAll() {
        boolean versioned = _preferences.contains(VERSION_KEY);
        int version = _preferences.getInt(VERSION_KEY, 0);
        SharedPreferences.Editor editor = _preferences.edit().clear();
        if (versioned) {
            editor.putInt(VERSION_KEY, version);
        }
        return editor.commit();
    }

    /**
     * Removes every key, the store's version too.
     */
    @Override
    public boolean clearAllWithVersion() {
        return _preferences.edit().clear().commit();
    }

    @Override
    public boolean remove(String key) {
        return _preferences.edit().remove(key).commit();
    }
}
