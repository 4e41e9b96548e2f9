package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config (not served at a version the code fits). TEMPORARY: issue 4
 * owns the Firebase stand-ins and writes the full one (defaults read from the resource); this
 * holds only what RemoteConfigManager calls, so the door code can compile and run until then. A
 * key with no value reads false / 0, as in Firebase.
 */
public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> _values = new HashMap<>();
    private FirebaseRemoteConfigSettings _settings;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        _settings = settings;
    }

    public void setDefaults(int resourceId) {
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(_values.get(key));
    }

    public long getLong(String key) {
        String value = _values.get(key);
        return value == null ? 0L : Long.parseLong(value);
    }
}
