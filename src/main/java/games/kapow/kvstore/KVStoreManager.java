/*
 * Hands out named key-value stores backed by Android storage, and runs a schema migration when it
 * is constructed. Each getter builds a new store object over the named file on every call. The
 * migration compares a version kept in the private app store against 3, applies upgrade steps and
 * then records 3.
 */
package games.kapow.kvstore;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class KVStoreManager {

    private final Context context;

    public KVStoreManager(Context context) {
        this.context = context;
        checkForPreferencesUpdate();
    }

    private void checkForPreferencesUpdate() {
        // This check runs from the constructor, so every new manager reads the version before it
        // hands out any store.
        int oldVersion = getAppStore().getInt("kv_version");
        if (oldVersion != 3) {
            onPreferencesUpgrade(oldVersion, 3);
        }
    }

    /**
     * Cases 0 and 1 share one step that resets the electra store's lastUpdatedTimestamp to 0. Any
     * other old version, such as 2, only records the new version. For example, a stored 1 resets
     * the timestamp and then writes 3.
     */
    private void onPreferencesUpgrade(int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 0:
            case 1:
                getElectraStore().putLong("lastUpdatedTimestamp", 0);
        }
        getAppStore().putInt("kv_version", newVersion);
    }

    private KeyValueStore getStore(String name) {
        return new BasicKVStore(context, name);
    }

    public JsonKVStore getJsonStore(String name) {
        return new JsonKVStore(context, name);
    }

    public KeyValueStore getUpdateStore() {
        return getStore("update_store");
    }

    public KeyValueStore getElectraStore() {
        return getStore("electra_store");
    }

    public KeyValueStore getNotificationCenterStore() {
        return getStore("notification_center_store");
    }

    public KeyValueStore getPresenceStore() { return getStore("presence_store"); }

    public KeyValueStore getAutoGameDownloaderStore() { return getStore("auto_game_downloader_store"); }

    public JsonKVStore getFeedbackStore() {
        return getJsonStore("feedback_store");
    }

    private KeyValueStore getAppStore() {
        return getStore("app_store");
    }

    /**
     * The app store is not in this list, so kv_version survives a clear and the migration does not
     * run again afterwards.
     */
    public void clearAllStores() {
        final List<String> stores = new ArrayList<>();
        stores.add("phonebook");
        stores.add("update_store");
        stores.add("notification_center_store");
        stores.add("electra_store");
        stores.add("presence_store");
        stores.add("feedback_store");
        stores.add("auto_game_downloader_store");
        for (String name : stores) {
            getStore(name).clearAll();
        }
    }
}
