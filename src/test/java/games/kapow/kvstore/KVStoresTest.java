/*
 * Exercises the key-value stores on the Robolectric application context. It covers
 * KVStoreManager's version upgrade and clearAllStores, BasicKVStore's contents per version, and
 * JsonKVStore's typed JSON reads and key listing. Stores keep their data across new instances on
 * the same context, so each check reopens a store to see what was written.
 */
package games.kapow.kvstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.google.gson.reflect.TypeToken;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KVStoresTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storeManagerUpgradesOnceAndClearsEveryStore() {
        KVStoreManager manager = new KVStoreManager(context);
        KeyValueStore electra = manager.getElectraStore();
        // A new manager's electra store already holds lastUpdatedTimestamp, which the test takes
        // as the upgrade having run.
        assertTrue(electra.contains("lastUpdatedTimestamp"));
        electra.putLong("lastUpdatedTimestamp", 42);
        manager.getPresenceStore().putString("status", "online");
        manager.getFeedbackStore().putBoolean("feedback_sent", true);

        // A second manager finds the stores already at the current version and leaves them alone.
        KVStoreManager again = new KVStoreManager(context);
        // The 42 survives a second manager, so the upgrade does not run again over stores already
        // at the current version.
        assertEquals(42, again.getElectraStore().getLong("lastUpdatedTimestamp"));

        again.clearAllStores();
        assertFalse(again.getElectraStore().contains("lastUpdatedTimestamp"));
        assertNull(again.getPresenceStore().getString("status"));
        assertFalse(again.getFeedbackStore().getBoolean("feedback_sent"));
    }

    @Test
    public void aStoreOpenedWithAnotherVersionStartsEmpty() {
        BasicKVStore store = new BasicKVStore(context, "secure", 1);
        store.putString("key", "value");
        // Removing a key that was never set must not fail.
        store.remove("missing");
        assertEquals("value", new BasicKVStore(context, "secure", 1).getString("key"));
        // Same name at version 2: the value written at version 1 is not seen, so the version
        // decides which contents a store reads.
        assertNull(new BasicKVStore(context, "secure", 2).getString("key"));
    }

    @Test
    public void jsonValuesAreReadBackByTheirTypeAndKeysListed() {
        JsonKVStore store = new JsonKVStore(context, "room_prefs");
        store.putJson("reasons", Arrays.asList("slow", "ads"));
        store.putBoolean("migrated_to_db", true);

        // The Type from a TypeToken lets Gson rebuild a List<String>; a missing key gives null.
        List<String> reasons = store.getJson("reasons", new TypeToken<List<String>>() {}.getType());
        assertEquals(Arrays.asList("slow", "ads"), reasons);
        assertNull(store.getJson("missing", new TypeToken<List<String>>() {}.getType()));
        // JSON values and plain values are listed together by key.
        assertEquals(new HashSet<>(Arrays.asList("reasons", "migrated_to_db")), store.getKeySet());

        store.clearAll();
        assertEquals(Collections.emptySet(), store.getKeySet());
    }
}
