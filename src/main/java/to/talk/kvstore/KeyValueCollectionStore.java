package to.talk.kvstore;

import java.util.Map;
import java.util.Set;

/**
 * Interface for collection methods on SharedPreferences store (such as 
 * set and map)
 * 
 */
public interface KeyValueCollectionStore extends KeyValueStore {
  /**
   * Only string collections; each whole collection is written and read under one key.
   */
  public boolean putSet(final String key, final Set<String> set);
  public Set<String> getSet(final String key);
  public boolean putMap(final String key, final Map<String, String> map);
  public Map<String, String> getMap(final String key);
}
