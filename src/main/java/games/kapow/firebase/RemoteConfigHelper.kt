/*
 * Fetches Firebase Remote Config values as soon as an instance is created, activates them if the
 * fetch succeeds and logs the outcome. The cache expiry is 0 seconds in developer mode and 3600
 * seconds otherwise. RemoteConfigManager's settings decide which mode applies.
 */
package games.kapow.firebase

import android.content.Context

import to.talk.logging.LoggerFactory

class RemoteConfigHelper(context: Context) {

    companion object {
        private val logger = LoggerFactory.getTrimmer(RemoteConfigHelper::class.java.simpleName)
    }

    private val firebaseStore = FirebaseKvStore(context)

    init {
        // Fetch values
        val firebaseRemoteConfig = RemoteConfigManager.firebaseRemoteConfig
        val cacheExpiration: Long =
            if (firebaseRemoteConfig.info.configSettings.isDeveloperModeEnabled)
                0
            else
                3600

        firebaseRemoteConfig
            .fetch(cacheExpiration)
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    // Fetched values reach the getters only after activation.
                    firebaseRemoteConfig.activateFetched()
                    logger.debug("Firebase config successfully fetched")
                } else {
                    logger.error("Firebase config fetch failed ${it.exception}")
                }
            }

    }

}
