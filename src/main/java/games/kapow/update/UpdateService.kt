/*
 * Keeps the "update available" and "critical update" flags in a key-value store and republishes
 * them through two BehaviorSubjects. On construction it records the first-run time and clears both
 * flags if the installed version name has changed. It then emits the stored flags and starts
 * fetches from UpdateClient: one immediately, and one each time the network becomes connected.
 * Every successful response overwrites both flags and stamps the check time.
 */
package games.kapow.update

import games.kapow.config_module.AppConfig
import games.kapow.kvstore.KVStoreManager
import games.kapow.kvstore.KeyValueStore
import games.kapow.update.UpdateClient.GetUpdateVersionResponse
import games.kapow.utils.network.NetworkUtils
import games.kapow.utils.network.objects.NetworkState
import games.kapow.utils.rxjava.emptySubscribe

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class UpdateService constructor(private val updateClient: UpdateClient, kvStoreManager: KVStoreManager, networkUtils: NetworkUtils) {
    /**
     * BehaviorSubject replays the latest value, so late subscribers still get the stored flag
     * emitted in init.
     */
    val toBeUpdatedObservable = BehaviorSubject.create<Boolean>()
    val criticalUpdateAvailableObservable = BehaviorSubject.create<Boolean>()
    private val store: KeyValueStore = kvStoreManager.getUpdateStore()

    /**
     * Order matters here. The version check must run before the stored flags are emitted, so that
     * after an upgrade subscribers first see false rather than the stale values from the old
     * version.
     */
    init {
        setupAppInstallTime()
        checkIfAppHasBeenUpdated()
        toBeUpdatedObservable.onNext(isToBeUpdated)
        criticalUpdateAvailableObservable.onNext(isCriticalUpdateAvailable)
        // retry() resubscribes on any error, with no limit. A failed fetch inside flatMap would
        // otherwise end the network listener for good.
        networkUtils.networkChangeObservable
            .filter { networkState -> networkState == NetworkState.Connected }
            .flatMap { fetchVersionUpdate() }
            .retry()
            .emptySubscribe()

        fetchVersionUpdate()
            .emptySubscribe()
    }

    var appInstallTime: Long
        get() = store.getLong(FIRST_UPDATE_SCHEDULE_TIME_KEY)
        set(value) {
            store.putLong(FIRST_UPDATE_SCHEDULE_TIME_KEY, value)
        }
    private val isCriticalUpdateAvailable: Boolean
        get() = store.getBoolean(CRITICAL_KEY)

    private fun setCriticalUpdateAvailable(value: Boolean) {
        store.putBoolean(CRITICAL_KEY, value)
        criticalUpdateAvailableObservable.onNext(value)
    }

    private val isToBeUpdated: Boolean
        get() = store.getBoolean(TO_BE_UPDATED_KEY)

    private fun setToBeUpdated(value: Boolean) {
        store.putBoolean(TO_BE_UPDATED_KEY, value)
        toBeUpdatedObservable.onNext(value)
    }

    private fun fetchVersionUpdate(): Observable<GetUpdateVersionResponse> {
        // `version` is the app version name cut at the first "-". For example, "2.4.1-beta" is
        // sent as "2.4.1".
        return updateClient.getVersionUpdate(version).observeOn(Schedulers.computation())
            .doOnSuccess { updateResponse -> addResponseToStore(updateResponse) }
            .toObservable()
    }

    private fun addResponseToStore(getUpdateResponse: GetUpdateVersionResponse) {
        setToBeUpdated(getUpdateResponse.toBeUpdated)
        setCriticalUpdateAvailable(getUpdateResponse.critical)
        store.putLong(
            LAST_SUCCESSFUL_UPDATE_CHECK_TIME_KEY,
            System.currentTimeMillis()
        )
    }

    private fun checkIfAppHasBeenUpdated() {
        if (hasApplicationBeenUpdated()) {
            //app was updated
            setToBeUpdated(false)
            setCriticalUpdateAvailable(false)
            // The previous installed version is copied to LAST_VERSION_KEY before it is
            // overwritten. Reversing these two writes would lose it.
            store.putString(
                LAST_VERSION_KEY,
                store.getString(INSTALLED_VERSION_KEY)
            )
            store.putString(
                INSTALLED_VERSION_KEY,
                AppConfig.getAppVersionName()
            )
        }
    }

    private fun hasApplicationBeenUpdated(): Boolean {
        val oldVersion = store.getString(INSTALLED_VERSION_KEY)
        val presentVersion = AppConfig.getAppVersionName()
        // Any difference counts as an update, including a downgrade or the first run when no
        // version has been stored yet.
        return presentVersion != oldVersion
    }

    private fun setupAppInstallTime() {
        // The time is set only when the key is absent, so later launches keep the original value.
        if(!store.contains(FIRST_UPDATE_SCHEDULE_TIME_KEY)) {
            appInstallTime = System.currentTimeMillis()
        }
    }

    companion object {
        private val version: String = AppConfig.getAppVersionName().split("-")[0]
        private const val TO_BE_UPDATED_KEY = "toBeUpdated"
        private const val CRITICAL_KEY = "critical"
        private const val FIRST_UPDATE_SCHEDULE_TIME_KEY = "firstUpdateScheduleTime"
        private const val INSTALLED_VERSION_KEY = "installedVersion"
        private const val LAST_VERSION_KEY = "lastVersion"
        private const val LAST_SUCCESSFUL_UPDATE_CHECK_TIME_KEY = "lastSuccessfulUpdateCheckTime"
    }
}
