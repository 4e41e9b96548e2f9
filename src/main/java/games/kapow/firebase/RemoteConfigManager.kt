/*
 * Gives one access point to Firebase Remote Config. On first use it turns on developer mode for
 * debuggable builds and installs in-app defaults from an XML resource. It then exposes typed flags
 * read from the shared FirebaseRemoteConfig instance. Each getter reads the currently activated
 * value, which is the default until a fetch has been activated.
 */
package games.kapow.firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import games.kapow.config_module.AppConfig

object RemoteConfigManager {

    init {
        val firebaseRemoteConfig: FirebaseRemoteConfig = this.firebaseRemoteConfig
        firebaseRemoteConfig.setConfigSettings(
            FirebaseRemoteConfigSettings
                .Builder()
                .setDeveloperModeEnabled(AppConfig.isAppDebuggable())
                .build()
        )
        firebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults)
    }

    internal val firebaseRemoteConfig: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()

    val isSocketLoggingEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("socket_logging")

    val isDoorLoggingEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("door_logging")

    val rematchRequestTimeoutPeriodInMilliSeconds: Long
        get() = firebaseRemoteConfig
            .getLong("android_rematch_request_timeout_period_in_milli_seconds")

}
