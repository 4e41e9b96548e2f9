package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config's settings. TEMPORARY: issue 4 owns the Firebase stand-ins.
 */
public class FirebaseRemoteConfigSettings {
    private final boolean _developerModeEnabled;

    private FirebaseRemoteConfigSettings(boolean developerModeEnabled) {
        _developerModeEnabled = developerModeEnabled;
    }

    public boolean isDeveloperModeEnabled() {
        return _developerModeEnabled;
    }

    public static class Builder {
        private boolean _developerModeEnabled;

        public Builder setDeveloperModeEnabled(boolean enabled) {
            _developerModeEnabled = enabled;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(_developerModeEnabled);
        }
    }
}
