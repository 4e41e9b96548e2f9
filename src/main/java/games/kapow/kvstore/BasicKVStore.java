package games.kapow.kvstore;

import android.content.Context;

/**
 * The app's key-value store on one SharedPreferences file named after the store. It hands every
 * call on to to.talk's BasicKVStore, whose put methods answer whether the write was committed;
 * this interface's do not.
 */
public class BasicKVStore implements KeyValueStore {

    private final to.talk.kvstore.BasicKVStore store;

    public BasicKVStore(Context context, String name) {
        store = new to.talk.kvstore.BasicKVStore(context, "", name);
    }

    /**
     * A store opened with another version than the one it was written with starts empty.
     */
    public BasicKVStore(Context context, String name, int version) {
        store = new to.talk.kvstore.BasicKVStore(context, "", name, version);
    }

    @Override
    public String getString(String key) {
        return store.getString(key);
    }

    @Override
    public int getInt(String key) {
        return store.getInt(key);
    }

    @Override
    public long getLong(String key) {
        return store.getLong(key);
    }

    @Override
    public boolean getBoolean(String key) {
        return store.getBoolean(key);
    }

    @Override
    public void putString(String key, String value) {
        store.putString(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        store.putInt(key, value);
    }

    @Override
    public void putLong(String key, long value) {
        store.putLong(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        store.putBoolean(key, value);
    }

    @Override
    public boolean contains(String key) {
        return store.contains(key);
    }

    @Override
    public void clearAll() {
        store.clearAll();
    }

    public void remove(String key) {
        store.remove(key);
    }
}
