/*
 * Drives the profile screen's loading. On construction it starts one merged request for balance,
 * friends and presence, the public profile and winnings, and holds `isLoading` true until that
 * request ends. It also keeps the minimum payout amount current in the earnings view model. Both
 * subscriptions are tied to this view model's lifecycle through AutoDispose.
 */
package games.kapow.app.ui.view_models

import android.databinding.ObservableBoolean
import com.uber.autodispose.AutoDispose
import games.kapow.app.ui.handlers.NavigationHandler
import games.kapow.app.ui.view_models.contracts.LifecycleAwareViewModel
import games.kapow.kuber.KuberService
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.roster.RosterService
import games.kapow.tournament.TournamentService
import games.kapow.zeus.ZeusService
import io.reactivex.Observable
import to.talk.logging.LoggerFactory

class ProfileViewModel(val userProfileViewModel: UserProfileViewModel,
                       val earningsLayoutViewModel: EarningsLayoutViewModel,
                       val trophiesListViewModel: TrophiesListViewModel,
                       val navigationHandler: NavigationHandler,
                       private val jid: Jid,
                       private val kuberService: KuberService,
                       private val rosterService: RosterService,
                       private val zeusService: ZeusService,
                       private val tournamentService: TournamentService) : LifecycleAwareViewModel() {
    /**
     * Starts true so the screen shows loading before the first fetch finishes.
     */
    val isLoading = ObservableBoolean(true)

    companion object {
        private val logger = LoggerFactory.getTrimmer(ProfileViewModel::class.java.simpleName)
    }

    init {
        // Both calls run during construction, so requests begin as soon as the view model exists.
        fetchData()
        updateMinimumBalanceForPayout()
    }

    override fun performExtraCleanup() {
        // The earnings child holds its own state, and is cleaned up together with this view model.
        earningsLayoutViewModel.cleanup()
    }

    fun fetchData() {
        isLoading.set(true)

        // `mergeDelayError` lets every source finish even if one fails, and reports the error only
        // at the end. This way `doOnTerminate` clears `isLoading` exactly once, on success or
        // failure. The balance request also records its own outcome in `fetchingDataFailed`.
        Observable.mergeDelayError(
                kuberService.fetchCurrentBalance()
                        .doOnSuccess { earningsLayoutViewModel.fetchingDataFailed.set(false) }
                        .doOnError { earningsLayoutViewModel.fetchingDataFailed.set(true) }
                        .toObservable(),
                rosterService.fetchFriendsAndPresence().toObservable(),
                zeusService.getPublicProfile(jid.bareJid).toObservable(),
                tournamentService.fetchWinnings()
        )
                .doOnTerminate { isLoading.set(false) }
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({

                }, {
                    // Emitted values are ignored here, and only a failure is logged.
                    logger.error("Updating data failed. Error: $it")
                })
    }

    private fun updateMinimumBalanceForPayout() {
        // Each emitted minimum payout amount is pushed into the earnings view model.
        kuberService.minPayoutAmount
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    earningsLayoutViewModel.minPayoutAmount.set(it)
                })
    }
}
