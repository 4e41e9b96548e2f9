/*
 * Keeps a local store of a user's per-game pursuits in step with a remote pursuit client. Values
 * changed locally through the store are pushed to the server whenever the stream reports it can
 * send data, and each accepted or rejected push marks the row synced. A caller can also push
 * pending values first and then replace local rows with the server's list, split into active and
 * inactive. Store work is scheduled on the DB thread executor.
 */
package games.kapow.pursuit

import games.kapow.db_stores.PursuitStore
import games.kapow.db_stores.entities.IPursuits
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.pursuit.exceptions.BadRequest
import games.kapow.stream.StreamService
import games.kapow.utils.rxjava.emptySubscribe

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import to.talk.logging.LoggerFactory
import to.talk.utils.threading.ExecutorUtils

class PursuitService(
    internal val pursuitClient: PursuitClient,
    private val pursuitStore: PursuitStore,
    private val userJid: Jid,
    private val streamService: StreamService
) {

    /**
     * Only true readiness values start a sync, and retry resubscribes after any sync error so
     * later readiness events still trigger pushes.
     */
    init {
        // Push unsynced values each time the stream becomes ready to send data
        streamService.dataReadinessObservable
            .filter { it }
            .flatMap { syncValuesToServer() }
            .retry()
            .subscribe()
    }

    fun syncAndFetchIfConnected(gameId: String) {
        // Pushes finish before the fetch starts, and defer builds the fetch only then, so the
        // fetched values already include local changes; when the stream is not ready, nothing
        // runs.
        if (streamService.isReadyToSendData())
            syncValuesToServer()
                .ignoreElements()
                .andThen(Completable.defer { fetchAllPursuitsForUser(gameId) })
                .emptySubscribe()
    }

    /**
     * The type check ignores case, so "Currency" and "CURRENCY" are dropped too.
     */
    fun getAllNonCurrencyPursuits(gameId: String): Observable<IPursuits> =
        pursuitStore
            .getAll(gameId)
            .observable()
            .subscribeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
            .filter { pursuit -> !pursuit.type.equals("currency", ignoreCase = true) }

    fun getPursuit(gameId: String, name: String): Maybe<IPursuits> =
        pursuitStore
            .get(gameId, name)
            .maybe()
            .subscribeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))

    /**
     * Zero rows updated means no matching pursuit, so the Maybe completes empty; otherwise the row
     * is re-read to return its stored state.
     */
    fun updateUserPursuitValue(gameId: String, name: String, value: Any): Maybe<IPursuits> =
        pursuitStore
            .update(gameId, name, value)
            .subscribeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
            .flatMapMaybe { rowsUpdated ->
                if (rowsUpdated > 0) {
                    pursuitStore.get(gameId, name).maybe()
                } else
                    Maybe.empty()
            }

    /**
     * A null pursuits list or null active flag throws through the !! and fails the Completable.
     * For example, three pursuits flagged true, false, true become two active entities and one
     * inactive entity before the store update.
     */
    private fun fetchAllPursuitsForUser(gameId: String): Completable {
        val userJid = userJid.bareJid
        return pursuitClient
            .getPursuits(userJid, gameId)
            .map { getPursuitsResponse -> getPursuitsResponse.pursuits!! }
            .map { pursuits ->
                pursuits
                    .partition { pursuit -> pursuit.active!! }
            }
            .map { (activePursuits, inactivePursuits) ->
                val activePursuitsEntities = activePursuits.map { it.convertToDbEntity(gameId, userJid) }
                val inactivePursuitsEntities = inactivePursuits.map { it.convertToDbEntity(gameId, userJid) }
                Pair(activePursuitsEntities, inactivePursuitsEntities)
            }
            .observeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
            .doOnSuccess { (activePursuits, inactivePursuits) -> pursuitStore.updateItems(activePursuits, inactivePursuits) }
            .doOnError { throwable -> logger.error("Unable to fetch pursuits. Error: $throwable") }
            .toCompletable()
    }

    private fun syncValuesToServer(): Observable<IPursuits> {
        val userJid = userJid.bareJid
        // Pushes each unsynced pursuit of this user; any error other than BadRequest ends the
        // stream, leaving the remaining rows unsynced for the next attempt.
        return pursuitStore.getAllUnsyncedPursuits(userJid)
            .observable()
            .flatMapSingle { pursuit ->
                pursuitClient.updatePursuitValue(pursuit.gameId, pursuit.userJid, pursuit.name, pursuit.value)
                    .map { pursuit }
                    // A rejected value is treated as synced so it is not sent again
                    .onErrorResumeNext { throwable ->
                        if (throwable is BadRequest) Single.just(pursuit) else Single.error(throwable)
                    }
            }
            .subscribeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
            .doOnNext { pursuit -> pursuitStore.markPursuitAsSynced(pursuit.gameId, pursuit.name) }
            .doOnError { throwable -> logger.error("Unable to sync pursuit values: $throwable") }
    }

    companion object {
        private val logger = LoggerFactory.getTrimmer(PursuitService::class.java.simpleName)
    }
}
