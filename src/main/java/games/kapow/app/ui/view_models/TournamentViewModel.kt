/*
 * Shows one tournament, read from the local store at construction, and keeps it current by
 * watching the store and fetching from the network. Each store change is pushed to the child
 * bounty, leaderboard and share-button view models. User actions (join, start game, toggle
 * reminder, expand description) go through the tournament service and show error toasts. All Rx
 * subscriptions except the leaderboard zip are bound to this view model's lifecycle through
 * AutoDispose. While the tournament is running, the visible subscriber count is polled every 15
 * seconds and stepped smoothly toward the fetched value.
 */
package games.kapow.app.ui.view_models

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.OnLifecycleEvent
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.view.View
import android.view.animation.AccelerateInterpolator

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.uber.autodispose.AutoDispose

import games.kapow.app.R
import games.kapow.app.modules.work_manager.TournamentStartedRemindWorker
import games.kapow.app.ui.handlers.ExceptionHandler
import games.kapow.app.ui.handlers.GameInitHandler
import games.kapow.app.ui.handlers.InviteHandler
import games.kapow.app.ui.handlers.TournamentInviteHandlerFactory
import games.kapow.app.ui.view_models.contracts.LifecycleAwareViewModel
import games.kapow.db_stores.entities.ILeaders
import games.kapow.db_stores.entities.ITournaments
import games.kapow.db_stores.models.Tournament
import games.kapow.medusa.EventConstants
import games.kapow.tournament.TournamentEvents
import games.kapow.tournament.TournamentService
import games.kapow.tournament.exceptions.TournamentNotRunningException
import games.kapow.utils.ColorUtils
import games.kapow.utils.network.NetworkUtils
import games.kapow.utils.ui.UIUtils

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

import java.util.concurrent.TimeUnit

@AutoFactory
class TournamentViewModel(@Provided private val bountyListViewModelFactory: BountyListViewModelFactory, @Provided private val gameInitHandler: GameInitHandler,
                          @Provided private val networkUtils: NetworkUtils, @Provided private val exceptionHandler: ExceptionHandler,
                          @Provided private val tournamentService: TournamentService, @Provided private val tournamentLeaderboardListViewModelFactory: TournamentLeaderboardListViewModelFactory,
                          @Provided private val shareButtonViewModelFactory: ShareButtonViewModelFactory,
                          @Provided private val tournamentInviteHandlerFactory: TournamentInviteHandlerFactory,
                          @Provided private val tournamentEvents: TournamentEvents, private val tournamentId: String) : LifecycleAwareViewModel() {

    /**
     * Holds the current tournament entity; it is replaced whenever the store emits a change after
     * the first.
     */
    val tournament: ObservableField<ITournaments>

    /**
     * Parses the theme's primaryNormal colour string again on every read, so it follows the latest
     * tournament.
     */
    val statusBarColor: Int
        get() = ColorUtils.parseColor(tournament.get().theme.primaryNormal)

    /**
     * Counter shown on screen; refreshSubscriptionCount moves it step by step instead of jumping
     * to the fetched total.
     */
    val subscriberCount: ObservableInt

    val isDescriptionExpanded: ObservableBoolean

    /**
     * Becomes true once the countdown timer finishes and changes which title
     * countDownTitleResource picks.
     */
    val stateTransition: ObservableBoolean

    val isLoading: ObservableBoolean

    /**
     * Starts true for a tournament the user is already subscribed to; otherwise only the end of
     * the slide-out animation sets it.
     */
    val isJoinTransitionCompleted: ObservableBoolean

    val bountyListViewModel: BountyListViewModel

    val tournamentLeaderboardListViewModel: TournamentLeaderboardListViewModel

    val shareButtonViewModel: ObservableField<ShareButtonViewModel>

    init {
        this.tournament = ObservableField(tournamentService.getTournamentFromStore(tournamentId).first())
        subscriberCount = ObservableInt(tournamentService.getTournamentSubscriberCount(tournamentId))
        isDescriptionExpanded = ObservableBoolean(false)
        stateTransition = ObservableBoolean(false)
        isLoading = ObservableBoolean(false)
        isJoinTransitionCompleted = ObservableBoolean(tournament.get().isSubscribed)
        bountyListViewModel = bountyListViewModelFactory.create(tournament.get())
        tournamentLeaderboardListViewModel = tournamentLeaderboardListViewModelFactory.create(tournament.get())
        shareButtonViewModel = ObservableField(shareButtonViewModelFactory.create(tournamentInviteHandlerFactory.create(tournament.get(),
                EventConstants.Source.TOURNAMENT) as InviteHandler, EventConstants.Source.TOURNAMENT))
        // The first store emission is skipped, and each later one re-reads the entity with
        // first(). The children then get the new entity, and the share button view model is
        // rebuilt so its invite handler uses it.
        tournamentService.getTournamentFromStore(tournamentId)
                .observableResult()
                .skip(1)
                .map { tournamentService.getTournamentFromStore(tournamentId).first() }
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({ tournamentEntity ->
                    tournament.set(tournamentEntity)
                    bountyListViewModel.tournament.set(tournamentEntity)
                    tournamentLeaderboardListViewModel.tournament.set(tournamentEntity)
                    shareButtonViewModel.set(shareButtonViewModelFactory.create(tournamentInviteHandlerFactory
                            .create(tournamentEntity, EventConstants.Source.TOURNAMENT) as InviteHandler,
                            EventConstants.Source.TOURNAMENT))
                })

        // An ended tournament gets no network refresh. Only a running one starts the 15-second
        // subscriber polling.
        if (tournament.get().status != Tournament.Status.ENDED) {
            refreshTournamentIfConnected(false)
        }
        if (tournament.get().status == Tournament.Status.RUNNING) {
            refreshSubscriptionCount()
        }
    }

    /**
     * The child view models are cleaned up here because this class created them in init.
     */
    override fun performExtraCleanup() {
        bountyListViewModel.cleanup()
        tournamentLeaderboardListViewModel.cleanup()
    }

    fun toggleDescriptionExpand() {
        isDescriptionExpanded.set(!isDescriptionExpanded.get())
    }

    fun onTimerFinish() {
        stateTransition.set(true)
        // Passes true so the fetched result is delayed 5 seconds and an unchanged UPCOMING status
        // is reported as an error.
        refreshTournamentIfConnected(true)
    }

    val countDownTitleResource: Int
        get() = if (stateTransition.get()) {
            if (tournament.get().status == Tournament.Status.UPCOMING) {
                R.string.tv_tournament_count_down_status_live
            } else if (tournament.get().status == Tournament.Status.RUNNING) {
                R.string.tv_tournament_count_down_status_complete
            } else {
                R.string.tv_tournament_count_down_status_maintenance
            }
        } else {
            if (tournament.get().status == Tournament.Status.UPCOMING) {
                R.string.tv_tournament_count_down_status_live
            } else if (tournament.get().status == Tournament.Status.RUNNING) {
                R.string.tv_tournament_count_down_status
            } else {
                R.string.tv_tournament_count_down_status_maintenance
            }
        }

    /**
     * Runs on every resume and after a successful refresh; once the leaderboard is finalized it
     * does nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    internal fun refreshLeaderboardAndSubscriberCount() {
        if (!tournament.get().leaderboardFinalized) {
            updateLeaderboardAndSubscriberCount()
        }
    }

    fun toggleNotificationStatus() {
        // The new state is the inverse of the stored flag. The analytics event gets the tournament
        // before the store update, and the worker is then scheduled or unscheduled to match.
        val shouldSchedule = !tournament.get().isNotificationScheduled
        tournamentEvents.sendTournamentReminderTappedEvent(tournament.get(), shouldSchedule)
        tournamentService.updateNotificationStatus(shouldSchedule, tournamentId)
        if (shouldSchedule) {
            TournamentStartedRemindWorker.schedule(tournament.get())
        } else {
            TournamentStartedRemindWorker.unschedule(tournament.get())
        }
    }

    fun joinTournament() {
        // Does nothing if the user is already subscribed. Offline, only a toast is shown and no
        // request is made.
        if (!tournament.get().isSubscribed) {
            if (networkUtils.isCurrentlyConnected) {
                subscribeTournament()
            } else {
                exceptionHandler.showToastOnError(R.string.no_internet_connection_error)
            }
        }
    }

    fun startGame() {
        if (networkUtils.isCurrentlyConnected) {
            // When online, the tournament is fetched first so an ended one is refused. When
            // offline, the toast is shown and the game still starts with the cached tournament.
            refreshTournamentAndStartGame()
        } else {
            exceptionHandler.showToastOnError(R.string.no_internet_tournament_start_error)
            startTournament()
        }
    }

    fun performSlideAnimations(slideOutView: View, slideInView: View) {
        // Both animators use a 100 dp offset and 300 ms. playSequentially runs the slide-in only
        // after the slide-out finishes.
        val slideOut = ObjectAnimator.ofFloat(slideOutView, "translationY", 0f, UIUtils.dpToPx(100.0).toFloat())
        slideOut.duration = 300
        slideOut.interpolator = AccelerateInterpolator()
        slideOut.addListener(object : Animator.AnimatorListener {
            // Fires when the slide-out ends, before the slide-in starts, so bound views can switch
            // to the joined state mid-sequence.
            override fun onAnimationEnd(animator: Animator?) {
                isJoinTransitionCompleted.set(true)
            }

            override fun onAnimationRepeat(animator: Animator?) {

            }

            override fun onAnimationCancel(animator: Animator?) {

            }

            override fun onAnimationStart(animator: Animator?) {

            }
        })
        val slideIn = ObjectAnimator.ofFloat(slideInView, "translationY", UIUtils.dpToPx(100.0).toFloat(), 0f)
        slideIn.duration = 300
        slideIn.interpolator = AccelerateInterpolator()
        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(slideOut, slideIn)
        animatorSet.start()
    }

    private fun refreshTournamentIfConnected(timerEnd: Boolean) {
        if (networkUtils.isCurrentlyConnected) {
            // delay affects only when the fetched result is delivered. With timerEnd it arrives
            // 5000 ms later; otherwise it arrives at once.
            tournamentService.fetchTournament(tournamentId)
                    .delay(if (timerEnd) 5000L else 0L, TimeUnit.MILLISECONDS)
                    .`as`(AutoDispose.autoDisposable(this))
                    .subscribe({ tournamentEntity ->
                        if (tournamentEntity.status == tournament.get().status && tournamentEntity.status == Tournament.Status.UPCOMING && timerEnd) {
                            exceptionHandler.showToastOnError(R.string.error_gametime_active_tournament)
                        } else {
                            refreshLeaderboardAndSubscriberCount()
                        }
                    }, {
                        exceptionHandler.showToastOnError(R.string.something_went_wrong)
                    })
        } else {
            exceptionHandler.showToastOnError(R.string.no_internet_connection_error)
        }
    }

    private fun startTournament() {
        // The game id and game object both come from the current tournament. The last two
        // arguments are always null.
        gameInitHandler.startGame(tournament.get().game.id, tournament.get().game, EventConstants.Source.TOURNAMENT,
                EventConstants.PrimaryScreen.TOURNAMENTS, null, null)
    }

    private fun refreshTournamentAndStartGame() {
        // isLoading is cleared in doFinally, so it resets after success, error or disposal.
        isLoading.set(true)
        tournamentService.fetchTournament(tournamentId)
                .doFinally { isLoading.set(false) }
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({ tournamentEntity ->
                    if (tournamentEntity.status == Tournament.Status.ENDED) {
                        exceptionHandler.showToastOnError(R.string.error_tournament_not_running)
                    } else {
                        startTournament()
                    }
                }, {
                    exceptionHandler.showToastOnError(R.string.something_went_wrong)
                })
    }

    private fun subscribeTournament() {
        isLoading.set(true)
        // On success the join event uses the entity the server returned, and the child view models
        // are not touched here. On failure the event uses the cached tournament.
        tournamentService.subscribeTournament(tournamentId).`as`(AutoDispose.autoDisposable(this))
                .subscribe({ tournamentEntity ->
                    tournamentEvents.sendTournamentJoinTappedEvent(tournamentEntity, tournamentService.getCategory(tournamentEntity.categoryId),
                            EventConstants.Status.SUCCESS)
                    isLoading.set(false)
                }, { throwable ->
                    isLoading.set(false)
                    // A not-running failure gets its own message; every other error falls back to
                    // the generic toast.
                    if (throwable is TournamentNotRunningException) {
                        exceptionHandler.showToastOnError(R.string.error_tournament_not_running)
                    } else {
                        exceptionHandler.showToastOnError(R.string.something_went_wrong)
                    }
                    tournamentEvents.sendTournamentJoinTappedEvent(tournament.get(), tournamentService.getCategory(tournament.get().categoryId), EventConstants.Status.FAILURE)
                })
    }

    private fun updateLeaderboardAndSubscriberCount() {
        // The status is read before either request, so the finalize check uses the status from
        // when the refresh began.
        val status = tournament.get().status
        // Neither source can fail the zip: a leaderboard error shows a toast and becomes an empty
        // list, and a count error becomes -1. The -1 is passed on unchanged to the leaderboard
        // view model.
        Single.zip(tournamentService.fetchLeaderboard(tournament.get())
                .doOnError { exceptionHandler.showToastOnError(R.string.something_went_wrong) }
                .onErrorReturn { arrayListOf<ILeaders>() },
                tournamentService.fetchSubscriptionCount(tournament.get().tournamentId)
                        .onErrorReturn { -1 },
                BiFunction({ leaders: List<ILeaders>, subscriptionCount: Int -> Pair(leaders, subscriptionCount) }))
                .subscribe({ (leaders, subscriptionCount) ->
                    tournamentLeaderboardListViewModel.subscriberCount.set(subscriptionCount)
                    // The leaderboard is finalized only for an ended tournament with at least one
                    // leader and a real count. After that, resume refreshes stop.
                    if (status == Tournament.Status.ENDED && !leaders.isEmpty() && subscriptionCount != -1) {
                        tournamentService.finalizeLeaderboard(tournamentId)
                    }
                })
    }

    private fun refreshSubscriptionCount() {
        // Ticks at 0 s and then every 15 s. switchMap drops any 15-tick window still running when
        // the next tick arrives. The next diff is measured against whatever count has been reached
        // by then.
        Observable.interval(0, 15, TimeUnit.SECONDS)
                .switchMap { getSubscribersDiff() }
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({ (subscribeDiff, extraDiff) ->
                    val leftSubscriberCount = subscriberCount.get() + subscribeDiff
                    // extraDiff counts down from the remainder, so the first remainder ticks add
                    // one extra subscriber.
                    if (extraDiff > 0)
                        subscriberCount.set(leftSubscriberCount + 1)
                    else
                        subscriberCount.set(leftSubscriberCount)
                })
    }

    // Spreads the change in subscriber count evenly over the next 15 seconds
    private fun getSubscribersDiff(): Observable<Pair<Int, Long>> {
        // retry() resubscribes without limit, so a failed count fetch is repeated rather than
        // ending the polling.
        return tournamentService.fetchSubscriptionCount(tournament.get().tournamentId)
                .retry()
                .toObservable()
                .flatMap { newSubscriptionCount ->
                    val diff = newSubscriptionCount - subscriberCount.get()
                    // Integer division and remainder split the difference into 15 per-second
                    // steps. Example: a diff of 32 gives 2 per tick and a remainder of 2. The
                    // emitted extras are 2, 1, 0, -1 and so on, so ticks 0 and 1 add 3 and the
                    // other 13 add 2, for 32 in total. The +1 only applies while the remainder
                    // minus the tick index is positive.
                    val subscribersAdded = diff / 15
                    val extraSubscribers = diff % 15
                    Observable.interval(0, 1, TimeUnit.SECONDS)
                            .take(15)
                            .map { Pair(subscribersAdded, extraSubscribers - it) }
                }
    }

    companion object
}
