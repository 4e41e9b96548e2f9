/*
 * Loads one board's standings for one filter, page by page, into a bindable list of item view
 * models, and also drives loading, error, no-internet and empty states. Each fetch zips the
 * logged-in player's own standing with the next page of ranks after lastRankIndex. Both results
 * are observed on the main thread and disposed with the lifecycle through AutoDispose. Scroll
 * callbacks start later pages, and a trailing loader item shows their progress or a retry. Between
 * start and stop, a network listener refetches when connectivity returns after a no-internet
 * state.
 */
package games.kapow.app.ui.view_models

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import android.databinding.ObservableArrayList
import android.os.Handler
import android.os.Looper
import android.support.v7.content.res.AppCompatResources

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.uber.autodispose.AutoDispose

import games.kapow.app.R
import games.kapow.app.ui.handlers.ExceptionHandler
import games.kapow.app.ui.view_models.contracts.ItemViewModel
import games.kapow.db_stores.models.Board
import games.kapow.kratos.KratosEvents
import games.kapow.kratos.KratosService
import games.kapow.kratos.models.Filter
import games.kapow.kratos.models.exceptions.ScoreNotFoundException
import games.kapow.kratos.models.responses.GetStandingsResponse
import games.kapow.kratos.models.responses.Standing
import games.kapow.medusa.EventConstants
import games.kapow.olympus_commons.exceptions.ServerTimeoutException
import games.kapow.utils.network.NetworkUtils
import games.kapow.utils.network.objects.NetworkListener
import games.kapow.utils.network.objects.NetworkState
import games.kapow.zeus.ZeusService

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

import java.util.concurrent.TimeoutException

/**
 * View model for the leaderboard standings
 */
@AutoFactory
class GenericLeaderboardFilterViewModel(board: Board,
                     private val filter: Filter,
                     @Provided themeViewModel: ThemeViewModel,
                     @Provided context: Context,
                     @Provided private val kratosService: KratosService,
                     @Provided private val standingLoaderViewModelFactory: StandingLoaderViewModelFactory,
                     @Provided private val zeusService: ZeusService,
                     @Provided private val standingViewModelFactory: StandingViewModelFactory,
                     @Provided private val exceptionHandler: ExceptionHandler,
                     @Provided private val networkUtils: NetworkUtils,
                     @Provided private val kratosEvents: KratosEvents)
    : LeaderboardFilterViewModel(context, filter, zeusService, standingViewModelFactory, themeViewModel, board) {

    companion object {
        /**
         * Shared by all instances; posts paging fetches to the main thread's queue so they run
         * after the current scroll callback returns.
         */
        private val handler = Handler(Looper.getMainLooper())
    }

    override val id: String = GenericLeaderboardFilterViewModel::class.java.simpleName

    override val list: ObservableArrayList<ItemViewModel> = ObservableArrayList()

    /**
     * Set while a paging fetch is posted but not yet run, so repeated scroll callbacks don't queue
     * duplicates.
     */
    private var isMoreStandingsRequestPending: Boolean = false
    /**
     * Subscription of the latest fetch; null or disposed means no fetch is in flight, which is
     * what allows paging.
     */
    private var standingsDisposable: Disposable? = null

    private val noInternetTitle = context.getString(R.string.title_no_internet)
    private val noInternetMessage = context.getString(R.string.message_no_internet)
    private val noInternetIcon = AppCompatResources.getDrawable(context, R.drawable.ic_no_internet)

    private val errorTitle = context.getString(R.string.title_unknown_error)
    private val errorMessage = context.getString(R.string.message_unknown_error)
    private val errorIcon = AppCompatResources.getDrawable(context, R.drawable.ic_thunderbolt)

    /**
     * Number of standings loaded so far. The next page starts at lastRankIndex + 1, and 0 marks
     * the first page, which selects the full-screen loading and error states over the trailing
     * loader item.
     */
    internal var lastRankIndex = 0
    /**
     * Set once a page comes back shorter than requested, which stops further paging.
     */
    private var noMoreStandings = false

    /**
     * Lazy, so the same instance is added in onStart and removed in onStop.
     */
    private val networkListener: NetworkListener by lazy {
        object : NetworkListener {
            override fun networkStateChanged(networkState: NetworkState) {
                // Only recovers from the no-internet state; connecting while in any other state
                // does nothing.
                if (networkState == NetworkState.Connected
                        && state.get() == LeaderboardFilterViewModel.State.NO_INTERNET) {
                    fetchStandings()
                }
            }
        }
    }

    init {
        if (networkUtils.isCurrentlyConnected()) {
            fetchStandings()
        } else {
            showNoInternetState()
        }
    }

    override fun loadData(): Observable<List<ItemViewModel>> {
        // Always fails, because this model fills list itself in fetchStandings.
        return Observable.error(RuntimeException("Doesn't support DiffObservableList"))
    }

    override fun onClickRetryButton() {
        // Drops any in-flight fetch first so two responses can't both append to list.
        standingsDisposable?.dispose()
        // The sticky user row shows the placeholder until the retry returns the user's standing.
        userStandingViewModel.set(dummyUserStandingViewModel)

        if (networkUtils.isCurrentlyConnected()) {
            fetchStandings(true)
        } else {
            showNoInternetState()
        }
    }

    fun fetchMoreStandingsIfRequired(lastCompletelyVisibleItemPosition: Int) {
        if (noMoreStandings) return
        // Pages only when no fetch is running or posted and something is already listed.
        if ((standingsDisposable == null || standingsDisposable?.isDisposed ?: false)
                && !isMoreStandingsRequestPending && list.isNotEmpty()) {
            // A loader or placeholder as the last item means a page is loading, has failed, or all
            // pages are loaded.
            if (list.last() !is StandingViewModel) return
            // The last standing must have a rank and be fully visible; for example, with 50 items,
            // position 49 triggers the next page.
            if ((list.last() as StandingViewModel).standing.rank != null && lastCompletelyVisibleItemPosition == list.lastIndex) {
                isMoreStandingsRequestPending = true
                // Defer the fetch to the next main-thread loop
                handler.post {
                    fetchStandings()
                    // Cleared after subscribing, by which time standingsDisposable is set and
                    // blocks further paging.
                    isMoreStandingsRequestPending = false
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    internal fun onStart() {
        networkUtils.addNetworkListener(networkListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    internal fun onStop() {
        networkUtils.removeNetworkListener(networkListener)
    }

    /**
     * Fetches count standings after lastRankIndex together with the player's standing; retry only
     * reaches the analytics event.
     */
    private fun fetchStandings(retry: Boolean = false, count: Int = 50) {

        standingsDisposable = Observable.zip(
                kratosService.fetchStandingsOfPlayer(
                        board.gameId!!,
                        board.boardId!!,
                        zeusService.getUserJid().bareJid,
                        filter
                ).onErrorResumeNext {
                    // A missing score for the player becomes an empty Standing so the page still
                    // loads; any other error fails the whole zip.
                    when (it) {
                        is ScoreNotFoundException -> Single.just(Standing())
                        else -> Single.error(it)
                    }
                }.toObservable(),
                kratosService.fetchStandings(
                        board.gameId!!,
                        board.boardId!!,
                        filter,
                        lastRankIndex + 1,
                        count
                ).toObservable(),
                BiFunction { standing: Standing, standingsResponse: GetStandingsResponse -> Pair(standing, standingsResponse) })
                .doOnSubscribe {
                    // Later pages show progress on the trailing loader, while the first page puts
                    // the whole view into the loading state.
                    if (lastRankIndex != 0) {
                        // Reuses the loader left by a failed page, or appends one whose retry
                        // refetches the same page.
                        if (list.last() is StandingLoaderViewModel) {
                            (list.last() as StandingLoaderViewModel).isLoading.set(true)
                        } else {
                            list.add(standingLoaderViewModelFactory.create(loggedInUserItemPosition) {
                                fetchStandings(true)
                            })
                        }
                    } else {
                        setLoadingState()
                    }
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({ (userStanding, standingsResponse) ->
                    kratosEvents.sendLeaderboardAccessedEvent(EventConstants.Status.SUCCESS, retry)
                    // For example, requesting 50 and receiving 37 marks the end.
                    noMoreStandings = standingsResponse.standings.count() < count
                    // Only a standing that belongs to the current user replaces the sticky row.
                    if (userStanding.userJid == zeusService.getUserJid().bareJid) {
                        userStandingViewModel.set(
                                standingViewModelFactory.create(filter, board,
                                        userStanding))
                    }

                    // Runs before lastRankIndex grows, so updateList can still tell the first page
                    // from later ones.
                    updateList(standingsResponse)
                    lastRankIndex += standingsResponse.standings.count()
                }, {
                    kratosEvents.sendLeaderboardAccessedEvent(EventConstants.Status.FAILURE, retry)
                    // A first-page failure replaces the view with a no-internet state (on
                    // timeouts) or an error state; a later failure keeps loaded rows and returns
                    // the loader to its retry form.
                    when (lastRankIndex) {
                        0 -> when (it) {
                            is TimeoutException, is ServerTimeoutException -> showNoInternetState()
                            else -> showErrorState()
                        }
                        else -> {
                            exceptionHandler.showToastOnError(R.string.title_unknown_error)
                            (list.last() as StandingLoaderViewModel).isLoading.set(false)
                        }
                    }
                })
    }

    private fun updateList(standingsResponse: GetStandingsResponse) {
        // On later pages the last item is the loader added in doOnSubscribe, so it is removed
        // before appending.
        if (lastRankIndex > 0) {
            list.removeAt(list.size - 1)
        }

        standingsResponse.standings.forEach {
            if (it.userJid == zeusService.getUserJid().bareJid) {
                // Taken before the add, so it is the index the user's row lands at.
                loggedInUserItemPosition = list.size
            }
            list.add(standingViewModelFactory.create(filter, board, it))
        }

        // Only the first page can leave the list empty.
        if (list.size == 0) {
            showEmptyState()
        } else if (loggedInUserItemPosition == null && noMoreStandings) {
            loggedInUserItemPosition = list.size
            list.add(dummyUserStandingViewModel)
            isAllStandingsFetched = true
        }
    }

    /**
     * The network listener watches for this state to refetch once connected.
     */
    private fun showNoInternetState() {
        state.set(LeaderboardFilterViewModel.State.NO_INTERNET)
        isLoggedInUserStickyRankHidden.set(true)
        errorOrEmptyTitle.set(noInternetTitle)
        errorOrEmptyMessage.set(noInternetMessage)
        errorOrEmptyIcon.set(noInternetIcon)
    }

    private fun showErrorState() {
        state.set(LeaderboardFilterViewModel.State.ERROR)
        isLoggedInUserStickyRankHidden.set(true)
        errorOrEmptyTitle.set(errorTitle)
        errorOrEmptyMessage.set(errorMessage)
        errorOrEmptyIcon.set(errorIcon)
    }

    private fun showEmptyState() {
        state.set(LeaderboardFilterViewModel.State.EMPTY)
        isLoggedInUserStickyRankHidden.set(true)
        errorOrEmptyTitle.set(emptyTitle)
        errorOrEmptyMessage.set(emptyMessage)
        errorOrEmptyIcon.set(emptyIcon)
    }
}
