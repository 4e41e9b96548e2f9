/*
 * Keeps the local friend database in step with the server. Each ROSTER_UPDATE event or change in
 * stream readiness, once readiness is true, runs a fetch: friends changed since the stored
 * timestamp go into FriendStore, then the timestamp, jid list and friend count are updated. After
 * that, friend presence is fetched. Pushed presence lists also update last-seen times. The
 * key-value store links the stages, keeping the timestamp between fetches and the expired-session
 * flag.
 */
package games.kapow.roster

import games.kapow.db_stores.FriendStore
import games.kapow.db_stores.entities.IFriends
import games.kapow.firebase.AnalyticsManager
import games.kapow.presence.PresenceService
import games.kapow.presence.models.responses.PresenceResponse
import games.kapow.roster.exceptions.FbSessionExpiredException
import games.kapow.roster.models.EventType
import games.kapow.stream.StreamService
import games.kapow.utils.event.EventBus
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.requery.reactivex.ReactiveResult
import to.talk.logging.LoggerFactory
import to.talk.utils.threading.ExecutorUtils

class RosterService(private val rosterClient: RosterClient,
                    private val rosterKvStore: RosterKvStore,
                    private val analyticsManager: AnalyticsManager,
                    private val presenceService: PresenceService,
                    private val friendStore: FriendStore,
                    eventBus: EventBus,
                    streamService: StreamService) {
    val isFbSessionExpired = rosterKvStore.isFbSessionExpired.asObservable()
    val friendJids: Observable<List<String>> = rosterKvStore.friendJids.asObservable()

    init {
        presenceService.presenceObservable
                .subscribe(this::handleFriendsPresenceList)

        // combineLatest emits only after both sources have produced a value, then again on every
        // later value from either source.
        Observable.combineLatest(
                eventBus.observable(EventType.ROSTER_UPDATE::class.java),
                streamService.dataReadinessObservable,
                BiFunction { rosterUpdate: EventType, dataReadiness: Boolean ->
                    logger.debug("RosterUpdate: $rosterUpdate, DataReadiness: $dataReadiness")
                    // Passing readiness through lets the filter drop the false values. For
                    // example, an update while readiness is false waits, and the fetch runs when
                    // readiness turns true.
                    dataReadiness // propagate dataReadiness downstream
                })
                .filter { it }
                // A failed fetch ends only itself; the next update or readiness fetches again.
                .flatMapCompletable { fetchFriendsAndPresence().onErrorComplete() }
                .subscribe()

        // Posted after the subscription above, so the combined stream already has a roster value
        // and a first fetch can run when data becomes ready.
        eventBus.post(EventType.ROSTER_UPDATE)
    }

    fun getAllFbFriends(): ReactiveResult<IFriends> = friendStore.getAllFriends()

    /**
     * Clearing also resets the stored timestamp to its default, so the next fetch starts over.
     */
    fun doOnLogout() {
        rosterKvStore.clear()
    }

    /**
     * Presence is requested only after the friend fetch completes, so a failed friend fetch also
     * skips presence.
     */
    fun fetchFriendsAndPresence(forceFetch: Boolean = false): Completable {
        return fetchFriends(forceFetch)
                .andThen(presenceService.getFriendsPresence())
                .observeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
                .doOnSuccess(this::handleFriendsPresenceList)
                .toCompletable()
    }

    private fun fetchFriends(forceFetch: Boolean): Completable {
        // Sends the latestTimestamp saved by the previous successful fetch.
        return rosterClient.getFriends(rosterKvStore.rosterUpdateTimestamp.get(), forceFetch)
                .observeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
                .doOnSuccess { fragmentMarkerResponse ->
                    val friends = fragmentMarkerResponse.friends
                    // Each friend is converted and written in one batch before the timestamp moves
                    // forward.
                    friendStore.insertOrUpdateFriends(friends.map {
                        it.convertToDbEntity()
                    })
                    logger.debug("Roster updated at ${fragmentMarkerResponse.latestTimestamp}")
                    // latestTimestamp must be present; a null throws here and fails the fetch.
                    rosterKvStore.rosterUpdateTimestamp.set(fragmentMarkerResponse.latestTimestamp!!)
                    // Reads the whole store after the insert, so the saved jid list covers all
                    // friends, not only this batch.
                    updateFriendsList()
                    rosterKvStore.isFbSessionExpired.set(false)
                }
                .doOnError { throwable: Throwable? ->
                    logger.error("Failed to fetch friends. Error: $throwable")
                    // Only this exception sets the flag; other errors leave it unchanged, and the
                    // next successful fetch clears it.
                    if (throwable is FbSessionExpiredException) {
                        rosterKvStore.isFbSessionExpired.set(true)
                    }
                }
                .toCompletable()
    }

    private fun handleFriendsPresenceList(friendsPresence: List<PresenceResponse>) {
        friendsPresence.forEach {
            // One store update per entry; an empty list changes nothing.
            friendStore.updateLastSeenTimestamp(it.jid, it.lastSeenTimestamp)
        }
    }

    private fun updateFriendsList() {
        friendStore.getAllFriends()
                .observable()
                .map({ it.profile.jid })
                .toList()
                .subscribe(
                        { friendJids ->
                            rosterKvStore.friendJids.set(friendJids)
                            // The friend count equals the number of stored friends, for example 3
                            // rows give 3.
                            analyticsManager.setFriendCount(friendJids.size)
                        },
                        { throwable ->
                            logger.error("Unable to update friends list. Error: $throwable")
                        })
    }

    companion object {
        private val logger = LoggerFactory.getTrimmer(RosterService::class.java.simpleName)
    }
}
