/*
 * Shows a tournament's leaderboard through the shared leaderboard filter view model, using no
 * filter and a board built from the tournament. On creation it loads items and starts a
 * leaderboard fetch from the tournament service. loadData turns the service's leaders into
 * standing rows, marks all standings as fetched, and records the logged-in user's standing and row
 * position when the user is in the list. TournamentBoard and TournamentStanding adapt tournament
 * entities to the Board and Standing types the parent works with.
 */
package games.kapow.app.ui.view_models

import android.content.Context
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import games.kapow.app.ui.view_models.contracts.ItemViewModel
import games.kapow.db_stores.entities.ILeaders
import games.kapow.db_stores.entities.ITournaments
import games.kapow.db_stores.models.Board
import games.kapow.kratos.models.Filter
import games.kapow.kratos.models.responses.Standing
import games.kapow.tournament.TournamentService
import games.kapow.utils.rxjava.emptySubscribe
import games.kapow.zeus.ZeusService
import io.reactivex.Observable

@AutoFactory
class TournamentLeaderboardFilterViewModel(private val tournamentBoard: TournamentBoard,
                                           @Provided context: Context,
                                           @Provided private val standingViewModelFactory:
                                           StandingViewModelFactory,
                                           @Provided private val zeusService: ZeusService,
                                           @Provided private val tournamentService: TournamentService,
                                           @Provided themeViewModel: ThemeViewModel)
    : LeaderboardFilterViewModel(
        context,
        Filter.NONE,
        zeusService,
        standingViewModelFactory,
        themeViewModel,
        tournamentBoard
) {

    override val id = TournamentLeaderboardFilterViewModel::class.java.simpleName

    init {
        updateItems()
        // The fetch is subscribed to and its result discarded; the rows come from getLeaders in
        // loadData.
        tournamentService.fetchLeaderboard(tournamentBoard.tournament).toObservable().emptySubscribe()
    }

    override fun loadData(): Observable<List<ItemViewModel>> =
            tournamentService.getLeaders(tournamentBoard.tournament.tournamentId)
                    .map { leaders ->
                        TournamentLeaderboardListViewModel.getLeadersListToShow(
                                tournamentBoard.tournament, leaders, zeusService) }
                    .doOnNext { leaders ->
                isAllStandingsFetched = true
                // The user is matched by bare jid, and leaders without a profile never match. The
                // index is taken on the list after getLeadersListToShow, so it matches the row
                // order built below; for example, a match at index 3 gives position 3.
                leaders.firstOrNull { it.profile?.jid == zeusService.userJid.bareJid }
                        ?.let { leader ->
                            userStandingViewModel.set(
                                    standingViewModelFactory.create(
                                            Filter.NONE,
                                            tournamentBoard,
                                            TournamentStanding(leader)
                                    )
                            )

                    loggedInUserItemPosition = leaders.indexOfFirst {
                        it.profile?.jid == zeusService.userJid.bareJid
                    }
                } ?: kotlin.run {
                    // With no match the stored position is cleared, while userStandingViewModel
                    // keeps whatever it held before.
                    loggedInUserItemPosition = null
                }
            }.map { leaders -> leaders.map { standingViewModelFactory.create(Filter.NONE,
                        tournamentBoard,
                        TournamentStanding(it))
            } }

    override fun onClickRetryButton() {
    }

    /**
     * Fixed board settings give an all-time leaderboard sorted ascending that cannot be added; the
     * short name falls back to the metric when the tournament has no display name.
     */
    class TournamentBoard(val tournament: ITournaments) : Board(
            gameId = tournament.game.id,
            boardId = tournament.tournamentId,
            displayName = tournament.tournamentName,
            shortDisplayName = tournament.attributes.displayName ?: tournament.attributes.metric,
            type = Type.LEADERBOARD,
            interval = Interval.ALLTIME,
            sortOrder = SortOrder.ASC,
            addable = false,
            metric = tournament.attributes.metric
    )

    /**
     * A null profile leaves jid, image, names and country null; the leader's rank fills both
     * rankIndex and rank.
     */
    class TournamentStanding(private val leader: ILeaders) : Standing(
            userJid = leader.profile?.jid,
            score = leader.score,
            imageUri = leader.profile?.imageUri,
            firstName = leader.profile?.firstName,
            lastName = leader.profile?.lastName,
            countryCode = leader.profile?.countryCode,
            rankIndex = leader.rank,
            rank = leader.rank
    )
}
