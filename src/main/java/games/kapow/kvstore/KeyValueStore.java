/*
 * Interface for a typed key-value store, with string, int, long and boolean getters and setters, a
 * key lookup and a full clear.
 */
package games.kapow.kvstore;

public interface KeyValueStore {
    String getString(String key);

    int getInt(String key);

    long getLong(String key);

    boolean getBoolean(String key);

    void putString(String key, String value);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putBoolean(String key, boolean value);

    boolean contains(String key);

    void clearAll();
}
