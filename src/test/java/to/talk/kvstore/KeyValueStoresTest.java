/*
 * Exercises the three key-value stores on Robolectric's application context. Each store is named
 * by a prefix and a name, and a new instance with the same arguments reads what an earlier one
 * wrote, so the tests use fresh instances to stand for reopening. BasicKVStore also takes a
 * version: another version opens empty, while clearAll keeps the version. The collection and JSON
 * stores return empty results, not null, for keys never written.
 */
package to.talk.kvstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyValueStoresTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void basicStoreReadsBackAndClears() {
        BasicKVStore store = new BasicKVStore(context, "test_", "basic", 1);
        store.putString("name", "kapow");
        store.putInt("count", 3);
        store.putLong("time", 42L);
        store.putBoolean("flag", true);

        BasicKVStore reopened = new BasicKVStore(context, "test_", "basic", 1);
        assertEquals("kapow", reopened.getString("name"));
        assertEquals(3, reopened.getInt("count"));
        assertEquals(42L, reopened.getLong("time"));
        assertTrue(reopened.getBoolean("flag"));

        // remove returns true for a present key and removes only that key.
        assertTrue(reopened.remove("name"));
        assertFalse(reopened.contains("name"));
        assertTrue(reopened.contains("count"));

        // After clearAll, reads fall back to defaults: null for strings and 0 for ints.
        reopened.clearAll();
        assertFalse(reopened.contains("count"));
        assertNull(reopened.getString("name"));
        assertEquals(0, reopened.getInt("count"));
    }

    @Test
    public void storeOpenedWithAnotherVersionStartsEmpty() {
        new BasicKVStore(context, "test_", "versioned", 1).putString("key", "old");
        assertEquals("old", new BasicKVStore(context, "test_", "versioned", 1).getString("key"));

        // Version 2 on the same name does not see the value written under version 1.
        BasicKVStore upgraded = new BasicKVStore(context, "test_", "versioned", 2);
        assertFalse(upgraded.contains("key"));

        upgraded.putString("key", "new");
        upgraded.clearAll();
        upgraded.putString("key", "newer");
        // clearAll keeps the version, so the same version reads the value back.
        assertEquals("newer", new BasicKVStore(context, "test_", "versioned", 2).getString("key"));
    }

    @Test
    public void collectionStoreKeepsSetsAndMaps() {
        KVCollectionStore store = new KVCollectionStore(context, "test_", "collections");
        assertTrue(store.getSet("players").isEmpty());

        // Adding ann twice leaves one copy, since the set keeps distinct members.
        store.addToSet("players", "ann");
        store.addToSet("players", "bob");
        store.addToSet("players", "ann");
        assertEquals(new HashSet<>(Arrays.asList("ann", "bob")), store.getSet("players"));
        assertTrue(store.setContains("players", "bob"));

        store.removeFromSet("players", "ann");
        assertEquals(Collections.singleton("bob"), store.getSet("players"));

        Map<String, String> scores = new HashMap<>();
        scores.put("ann", "10");
        scores.put("bob", "7");
        store.putMap("scores", scores);
        assertEquals(scores, store.getMap("scores"));
        // A map never stored reads back empty.
        assertTrue(store.getMap("missing").isEmpty());
    }

    @Test
    public void jsonStoreReadsBackListsAndMaps() {
        JsonKVStore store = new JsonKVStore(context, "test_", "json");
        // The element class is passed on both write and read, and the list comes back in its
        // original order.
        store.putJsonList("games", Arrays.asList("ludo", "chess"), String.class);
        assertEquals(Arrays.asList("ludo", "chess"), store.getJsonList("games", String.class));
        assertTrue(store.getJsonList("missing", String.class).isEmpty());

        Map<String, String> jsons = new HashMap<>();
        jsons.put("a", "first");
        jsons.put("b", "second");
        // Each entry of the map is stored under its own key and read back by that key.
        store.putAllJsons(jsons);
        assertEquals("first", store.getJson("a", String.class).get());
        assertEquals("second", store.getJson("b", String.class).get());
    }
}
