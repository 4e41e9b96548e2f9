/*
 * Contract for a key-value store that holds strings, ints, longs and booleans under string keys,
 * with presence checks, single-key removal and two clearing operations; the put, clear and remove
 * methods each return a boolean.
 */
package to.talk.kvstore;

/**
 * Interface for getting and putting values in a key-value store. 
 * 
 */
public interface KeyValueStore {
  public String getString(final String key);
  public int getInt(final String key);
  public long getLong(final String key);
  public boolean getBoolean(final String key);
  public boolean putBoolean(final String key, final boolean value);
  public boolean putString(final String key, final String value);
  public boolean putInt(final String key, final int value);
  public boolean putLong(final String key, final long value);
  public boolean contains(final String key);
  public boolean clearAll();
  public boolean clearAllWithVersion();
  public boolean remove(final String key);
}
