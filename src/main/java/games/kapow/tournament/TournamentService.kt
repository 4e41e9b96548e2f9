/*
 * Keeps a local tournament database in step with a remote tournament client and serves reactive
 * views of the stored data. Fetch methods call the client with the user's guid and add game data
 * from heraclesService and currency conversion rates from kuberService. They then write the
 * results to tournamentStore, mostly on the DB thread executor. Getter streams re-run a store
 * query whenever its tables change. Construction registers a winning-push listener and starts a
 * long-lived subscription that refetches categories and tournaments when stream data becomes ready
 * and shortly after the nearest tournament start or end time.
 */
package games.kapow.tournament

import games.kapow.db_stores.TournamentStore
import games.kapow.db_stores.entities.IGames
import games.kapow.db_stores.entities.ILeaders
import games.kapow.db_stores.entities.ITournamentCategories
import games.kapow.db_stores.entities.ITournaments
import games.kapow.db_stores.entities.IWinnings
import games.kapow.db_stores.entities.Tournaments
import games.kapow.db_stores.models.Tournament
import games.kapow.db_stores.models.Winning
import games.kapow.heracles.HeraclesService
import games.kapow.kuber.KuberService
import games.kapow.stream.StreamService
import games.kapow.tournament.responses.GetAllTournamentsResponse
import games.kapow.tournament.responses.WinningsResponse
import games.kapow.utils.rxjava.emptySubscribe
import games.kapow.zeus.ZeusService

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.requery.reactivex.ReactiveResult

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import to.talk.logging.LoggerFactory
import to.talk.utils.threading.ExecutorUtils

/**
 * guid is sent with every client request; tournamentKvStore holds timestamps and per-tournament
 * subscriber counts, while tournamentStore holds the tournament, category, leader and winning
 * rows.
 */
class TournamentService(
    private val guid: String,
    private val tournamentClient: TournamentClient,
    internal val heraclesService: HeraclesService,
    internal val kuberService: KuberService,
    internal val zeusService: ZeusService,
    private val streamService: StreamService,
    private val tournamentKvStore: TournamentKvStore,
    internal val tournamentStore: TournamentStore
) {

    /**
     * Reads the createdAt value last stored by updateLastSeenWinningCreatedTimestamp.
     */
    val lastSeenWinningCreatedTimestamp: Long
        get() = tournamentKvStore.lastSeenWinningCreatedTimestamp.get()

    init {

        tournamentClient.setListener(object : TournamentClient.Listener {
            // The pushed winning itself is not used; any push triggers a full winnings refetch,
            // which also refetches categories and tournaments first.
            override fun onReceiveWinningPush(winning: Winning) {
                fetchWinnings().emptySubscribe()
            }
        })

        // Runs during construction, so the refetch subscription is active as soon as the service
        // exists; its Disposable is not kept.
        fetchTournamentsOnStreamConnectionAndPossibleStatusChange()
    }

    fun getRunningTournaments(): Observable<List<Tournaments>> {
        // observableResult emits whenever the query's tables change; the emitted result is ignored
        // and the query is run again on the DB executor to produce a plain list for each change.
        return tournamentStore.getRunningTournaments().observableResult()
            .observeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
            // need this map to convert the ReactiveResult to a normal list
            .map { tournamentStore.getRunningTournaments().toList() }
    }

    /**
     * Same change-then-requery pattern as getRunningTournaments.
     */
    fun getUpcomingTournaments(): Observable<List<Tournaments>> {
        return tournamentStore.getUpcomingTournaments().observableResult()
            .observeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
            .map { tournamentStore.getUpcomingTournaments().toList() }
    }

    fun getEndedTournaments(): Observable<List<Tournaments>> {
        return tournamentStore.getEndedTournaments().observableResult()
            .observeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
            .map { tournamentStore.getEndedTournaments().toList() }
    }

    /**
     * Runs the query synchronously on the caller's thread, unlike the Observable overload.
     */
    fun getRunningTournaments(gameId: String): List<Tournaments> {
        return tournamentStore.getRunningTournaments(gameId).toList()
    }

    /**
     * fetchCategories and fetchTournaments each turn their own errors into fallback values, so the
     * zip itself does not fail on a network error; the check below is what stops a failed fetch
     * from reaching the store.
     */
    fun fetchCategoriesAndTournaments(): Single<Pair<List<ITournaments>, Long>> {
        return Single.zip(fetchCategories(),
            fetchTournaments(),
            BiFunction { categories: List<ITournamentCategories>, tournamentsResponse: GetAllTournamentsResponse ->
                if (categories.isEmpty() || tournamentsResponse.timestamp == null) {
                    // An empty category list or a missing timestamp fails the Single, so neither
                    // insertOrUpdateCategories nor updateTournamentsList runs and the stored
                    // timestamp is not advanced.
                    throw Exception()
                }
                Pair(categories, tournamentsResponse)
            })
            .observeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
            .doOnSuccess { categoriesAndTournaments: Pair<List<ITournamentCategories>, GetAllTournamentsResponse> ->
                tournamentStore.insertOrUpdateCategories(categoriesAndTournaments.first)
            }
            .flatMap { categoriesAndTournaments: Pair<List<ITournamentCategories>, GetAllTournamentsResponse> ->
                val tournamentsResponse = categoriesAndTournaments.second
                // flatMapSingle resolves each tournament's game concurrently, so the collected
                // list may not follow the response order; a missing gameId throws and fails the
                // whole fetch.
                Observable.fromIterable(tournamentsResponse.tournaments)
                    .flatMapSingle { tournament: Tournament ->
                        heraclesService.getOrFetchGame(tournament.gameId!!)
                            .map { game: IGames -> TournamentStore.getTournamentEntity(tournament, game) }
                    }.toList()
                    .map { Pair(it, tournamentsResponse.timestamp!!) }
            }
            .doOnError { logger.error("Error fetching tournament data $it") }
            .doOnSuccess { tournamentsAndTimestamp: Pair<List<ITournaments>, Long> ->
                tournamentStore.updateTournamentsList(tournamentsAndTimestamp.first)
                // This timestamp is sent with the next getAllTournaments request.
                tournamentKvStore.tournamentsLastUpdatedTimestamp.set(tournamentsAndTimestamp.second)
            }
    }

    /**
     * zipWith waits for the categories and tournaments refresh to be stored before the winnings
     * are processed, so each winning's tournament lookup reads fresh rows; a failure in either
     * source fails the whole stream.
     */
    fun fetchWinnings(): Observable<Pair<List<ILeaders>, IWinnings>> {
        return fetchCategoriesAndTournaments().toObservable()
            .zipWith(tournamentClient.getWinnings(guid).toObservable(),
                BiFunction { _: Pair<List<ITournaments>, Long>, winningsResponse: WinningsResponse ->
                    winningsResponse.winnings
                })
            .flatMap { winnings: List<Winning> ->
                Observable.fromIterable(winnings)
            }
            .flatMap { winning: Winning ->
                fetchSubscriptionCount(winning.tournamentId!!)
                    .observeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
                    .flatMapObservable {
                        // The subscription count is fetched and cached first, but its value is
                        // discarded; a tournament with no stored row emits nothing, so that
                        // winning is skipped.
                        tournamentStore.getTournament(winning.tournamentId!!).observable()
                    }
                    .map { tournaments: ITournaments ->
                        val userProfileEntity = zeusService.userProfileEntity
                        // Leader entities are built from the winning, the current user's profile
                        // and the stored tournament, then saved together with the winning entity.
                        val leaderboard: List<ILeaders> =
                            TournamentStore.getLeaderboardEntities(winning, userProfileEntity, tournaments)
                        val winningEntity = TournamentStore.getWinningEntity(winning, tournaments)
                        Pair(leaderboard, winningEntity)
                    }
            }
            .doOnNext { leaderboardsAndWinnings: Pair<List<ILeaders>, IWinnings> ->
                tournamentStore.insertOrUpdateWinnings(leaderboardsAndWinnings.first, leaderboardsAndWinnings.second)
            }
            .doOnError { logger.error("Error fetching winnings: $it") }
    }

    /**
     * Reads only the cached value written by fetchSubscriptionCount; no network call is made.
     */
    fun getTournamentSubscriberCount(tournamentId: String): Int {
        return tournamentKvStore.getTournamentSubscriberCount(tournamentId)
    }

    /**
     * The tournament passes through getRelevantDataAndConvertToDbEntity, so a conversion-rate
     * failure for its prize currency also fails this call.
     */
    fun fetchTournament(tournamentId: String): Single<ITournaments> {
        return tournamentClient.getTournament(guid, tournamentId)
            .flatMap { tournament: Tournament ->
                getRelevantDataAndConvertToDbEntity(tournament)
            }
            .doOnSuccess { tournament: ITournaments ->
                tournamentStore.insertOrUpdateTournament(tournament)
            }
            .doOnError { logger.error("Unable to get tournament: $it") }
    }

    fun getTournamentFromStore(tournamentId: String): ReactiveResult<ITournaments> {
        return tournamentStore.getTournament(tournamentId)
    }

    fun fetchSubscriptionCount(tournamentId: String): Single<Int> {
        return tournamentClient.getSubscriptionCount(guid, tournamentId)
            .doOnSuccess {
                // Caches the count per tournament id for getTournamentSubscriberCount.
                tournamentKvStore.setTournamentSubscriberCount(tournamentId, it)
            }
            .doOnError { logger.error("Unable to get subscription count: $it") }
    }

    /**
     * Each leaders map key is parsed with toInt, e.g. key "3" becomes 3; a non-numeric key throws
     * NumberFormatException and fails the Single before anything is stored.
     */
    fun fetchLeaderboard(tournament: ITournaments): Single<List<ILeaders>> {
        return tournamentClient.getLeaderboard(guid, tournament.tournamentId)
            .observeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
            .map { response ->
                response.leaders!!.entries.map {
                    // The stored leaderboard is written together with the tournament's
                    // winnerCount.
                    TournamentStore.getLeaderboardEntity(
                        it.value,
                        it.key.toInt(),
                        tournament
                    )
                }
            }
            .doOnSuccess { leaders: List<ILeaders> ->
                tournamentStore.insertOrUpdateLeaderboard(leaders, tournament.winnerCount)
            }
            .doOnError { logger.error("Unable to fetch leaderboard: $it") }
    }

    /**
     * Re-queries the leaders for this id on every change to their table.
     */
    fun getLeaders(tournamentId: String): Observable<List<ILeaders>> {
        return tournamentStore.getLeaders(tournamentId).observableResult()
            .observeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
            .map { tournamentStore.getLeaders(tournamentId).toList() }
    }

    fun subscribeTournament(tournamentId: String): Single<ITournaments> {
        // Unlike fetchTournament, no conversion rate is fetched; only the game is resolved before
        // storing.
        return tournamentClient.subscribeTournament(guid, tournamentId)
            .observeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
            .flatMap { tournament: Tournament ->
                heraclesService
                    .getOrFetchGame(tournament.gameId!!)
                    .map { game -> TournamentStore.getTournamentEntity(tournament, game) }
            }
            .doOnSuccess { tournaments: ITournaments ->
                tournamentStore.insertOrUpdateTournament(tournaments)
            }
            .doOnError { logger.error("Unable to subscribe tournament: $it") }
    }

    fun updateNotificationStatus(status: Boolean, tournamentId: String) {
        tournamentStore.updateTournamentNotificationSchedule(status, tournamentId)
    }

    fun finalizeLeaderboard(tournamentId: String) {
        tournamentStore.finalizeLeaderboard(tournamentId)
    }

    fun getWinnings(): ReactiveResult<IWinnings> {
        return tournamentStore.getWinnings()
    }

    fun getLatestWinning(): Observable<IWinnings> {
        // Each change runs the query up to three times: observing, checking for rows and reading
        // the first, so nothing is emitted while no winning is stored.
        return tournamentStore.getLatestWinning().observableResult()
            .observeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
            .filter {
                tournamentStore.getLatestWinning().toList().isNotEmpty()
            }
            .map {
                tournamentStore.getLatestWinning().first()
            }
    }

    fun getWinning(tournamentId: String): ReactiveResult<IWinnings> {
        return tournamentStore.getWinning(tournamentId)
    }

    fun updateLastSeenWinningCreatedTimestamp(winning: IWinnings) {
        // Stores the winning's createdAt, not the current time, and
        // lastSeenWinningCreatedTimestamp reads it back.
        tournamentKvStore.lastSeenWinningCreatedTimestamp.set(winning.createdAt)
    }

    fun getAllCategories(): Observable<List<ITournamentCategories>> {
        return tournamentStore.getAllCategories().observableResult()
            .observeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
            .map { tournamentStore.getAllCategories().toList() }
    }

    fun getCategory(categoryId: String): ITournamentCategories {
        return tournamentStore.getCategory(categoryId)
    }

    fun updateEndedTournamentsLastSeenTimestamp() {
        // Uses the device wall clock, so the stored value follows any change to the system time.
        val now = System.currentTimeMillis()
        tournamentKvStore.endedTournamentsLastSeenTimestamp.set(now)
    }

    /* This method returns a dummy tournament if there are no running tournaments */
    fun getHighestPriorityLongestRunningTournament(): Observable<ITournaments> {
        // Emits on every tournament or category change, mapping an empty query result to the
        // shared DUMMY_TOURNAMENT.
        return returnObservableOnChangesInTournaments()
            .observeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
            .map { tournamentStore.getHighestPriorityLongestRunningTournament().firstOr(DUMMY_TOURNAMENT) }
    }

    /* Gives a tournament which is starting within the next hour and has the highest priority */
    fun getTournamentStartingWithinNextHourWithHighestPriority(): Observable<ITournaments> {
        return returnObservableOnChangesInTournaments()
            .observeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
            .map {
                // With no matching tournament this yields the dummy tournament, so the stream
                // keeps running for later tournament changes.
                tournamentStore.getClosestStartingTournamentWithHighestPriority()
                    .firstOr(DUMMY_TOURNAMENT)
            }
            /* Recreate a new observable which emits the tournament an hour before the actual start */
            .switchMap { tournament: ITournaments ->
                val hour = TimeUnit.HOURS.toMillis(1L)
                // Delay is start minus one hour minus now; e.g. a start at 10:00 checked at 8:30
                // waits 30 minutes. RxJava treats a negative delay as zero, so a tournament
                // starting within the hour is emitted at once. switchMap drops a pending timer
                // whenever the store changes.
                Observable.timer(
                    tournament.startTime - hour - System.currentTimeMillis(),
                    TimeUnit.MILLISECONDS
                )
                    /* The above Observable just emits 0L on completion, map it to the tournament */
                    .map { tournament }
                    /* Emit the dummy tournament until the timer fires */
                    .startWith(DUMMY_TOURNAMENT)
            }
            .onErrorReturn { DUMMY_TOURNAMENT }
    }

    fun getEndedTournamentsLastSeenTimestamp(): Observable<Long> {
        // Emits the stored value set by updateEndedTournamentsLastSeenTimestamp and its later
        // changes.
        return tournamentKvStore.endedTournamentsLastSeenTimestamp.asObservable()
    }

    private fun getRelevantDataAndConvertToDbEntity(tournament: Tournament): Single<ITournaments> {
        // The conversion rate value is not used; the call only runs before the game fetch, and its
        // failure fails the conversion.
        return kuberService.getOrFetchConversionRate(tournament.winnings!!.currency!!, zeusService.userCurrencyCode)
            .flatMap {
                heraclesService
                    .getOrFetchGame(tournament.gameId!!)
            }
            .map { game: IGames ->
                TournamentStore.getTournamentEntity(tournament, game)
            }
    }

    /**
     * Any client error becomes an empty list, which fetchCategoriesAndTournaments then rejects.
     */
    private fun fetchCategories(): Single<List<ITournamentCategories>> {
        return tournamentClient.getCategories(guid)
            .map { categories -> categories.map { TournamentStore.getTournamentCategoryEntity(it) } }
            .doOnError {
                logger.error("Unable to fetch tournament categories: $it")
            }
            .onErrorReturn { emptyList() }
    }

    /* This method gets the tournaments of a user and fetches the conversion rates of their prize currencies to the user's currency */
    private fun fetchTournaments(): Single<GetAllTournamentsResponse> {
        // Conversion rates for every prize currency are requested and discarded, then the response
        // is passed on unchanged. Any error, including a null winnings or currency, yields a
        // default-constructed response.
        return tournamentClient.getAllTournaments(guid, tournamentKvStore.tournamentsLastUpdatedTimestamp.get())
            .flatMap { getAllTournamentsResponse: GetAllTournamentsResponse ->
                Observable.fromIterable(getAllTournamentsResponse.tournaments)
                    .flatMapSingle {
                        kuberService.getOrFetchConversionRate(
                            it.winnings!!.currency!!,
                            zeusService.userCurrencyCode
                        )
                    }
                    .toList()
                    .map { getAllTournamentsResponse }
            }
            .doOnError { logger.error("Unable to fetch tournaments: $it") }
            .onErrorReturn { GetAllTournamentsResponse() }
    }

    /* This method returns an observable on all tournaments and categories changes */
    private fun returnObservableOnChangesInTournaments(): Observable<Unit> {
        // Mapping both results to Unit lets a change in either table trigger a recompute, without
        // passing query results downstream.
        return tournamentStore.getAllTournaments()
            .observableResult()
            .map { }
            .mergeWith(tournamentStore.getAllCategories()
                .observableResult()
                .map { })

    }

    /**
     * combineLatest emits only after both the readiness stream and the status timer have emitted.
     * Merging the readiness stream itself also refetches on each readiness emission. Only true
     * values pass, and fetch errors become an empty pair so the stream is not terminated.
     */
    private fun fetchTournamentsOnStreamConnectionAndPossibleStatusChange() {
        /* Refetches when data is ready and whenever a tournament start time/end time is reached */
        Observable.combineLatest(streamService.dataReadinessObservable,
            getTournamentStatusChangeObservable(),
            BiFunction { dataReadiness: Boolean, _: Long ->
                dataReadiness
            })
            .mergeWith(streamService.dataReadinessObservable)
            .filter { it }
            .flatMapSingle { fetchCategoriesAndTournaments().onErrorReturnItem(Pair(ArrayList(), 0L)) }
            .subscribe()
    }

    /**
     * Recomputes on every tournament change: null or zero times are dropped and the rest reduced
     * to their minimum. If none remain, nothing is emitted and the earlier timer keeps running.
     * The timer fires 3 seconds after that time, e.g. a start 60 seconds away fires in 63 seconds.
     * distinctUntilChanged avoids restarting the timer for an unchanged minimum.
     */
    private fun getTournamentStatusChangeObservable(): Observable<Long> {
        return tournamentStore.getAllTournaments().observableResult()
            .switchMap {
                /* Returns the smallest non-zero start or end time */
                tournamentStore.getMinimumStartAndEndTime()
                    .observable()
                    .subscribeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
                    .map { tuple ->
                        // A MIN over no rows reads as null: no time, as 0 is.
                        tuple.get<Long>(0) ?: 0L
                    }
                    .filter { it != 0L }
                    .reduce { minTime, currMinTime ->
                        minOf(minTime, currMinTime)
                    }
                    .toObservable()
            }
            .distinctUntilChanged()
            .switchMap { minTime ->
                /* Fires 3 seconds after the closest start or end time */
                Observable.timer(minTime - System.currentTimeMillis() + 3000, TimeUnit.MILLISECONDS)
            }
    }

    companion object {
        private val logger = LoggerFactory.getTrimmer(TournamentService::class.java.name)

        /**
         * One shared instance built with the default constructor; every fallback emission returns
         * this same object.
         */
        val DUMMY_TOURNAMENT = Tournaments()
    }
}
