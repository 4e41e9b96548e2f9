/*
 * Builds the rows of a tournament leaderboard list from the tournament held in an observable
 * field. loadData recomputes the rows on each value of that field: it records whether the
 * signed-in user appears among the leaders, takes the ordered entries from getLeadersListToShow,
 * and wraps each entry in a leader row view model. When the leaderboard is finalized with at least
 * three winners, the first three entries are grouped into one top-three header item.
 */
package games.kapow.app.ui.view_models

import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableInt

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

import games.kapow.app.ui.view_models.contracts.ItemViewModel
import games.kapow.db_stores.entities.ILeaders
import games.kapow.db_stores.entities.ITournaments
import games.kapow.db_stores.entities.Leaders
import games.kapow.db_stores.entities.Profiles
import games.kapow.db_stores.models.Gender
import games.kapow.db_stores.models.Tournament
import games.kapow.tournament.TournamentService
import games.kapow.utils.rxjava.DataBindingUtils
import games.kapow.zeus.ZeusService

import io.reactivex.Observable

import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

@AutoFactory
class TournamentLeaderboardListViewModel(
        @Provided private val zeusService: ZeusService,
        @Provided private val tournamentService: TournamentService,
        @Provided private val leaderViewModelFactory: LeaderViewModelFactory,
        tournament: ITournaments
) : ListViewModel<ItemViewModel>() {
    override val id: String = javaClass.simpleName
    val tournament = ObservableField<ITournaments>(tournament)
    val isUserHavingRank = ObservableBoolean(false)
    /**
     * Read once at construction from the tournament passed in, so later values of the tournament
     * field do not change it.
     */
    val subscriberCount = ObservableInt(tournamentService.getTournamentSubscriberCount(tournament.tournamentId))

    // Binding variable id and layout ids for leader rows and the top three winners header
    val itemBind = OnItemBindClass<ItemViewModel>()
            .map(LeaderViewModel::class.java, 56, 2131034214)
            .map(TopThreeWinnersViewModel::class.java, 56, 2131034230)

    init {
        // Kotlin runs property initializers and init blocks in declaration order, so every field
        // above is already set when this runs.
        updateItems()
    }

    override fun loadData(): Observable<List<ItemViewModel>> =
        DataBindingUtils.fromObservableField(this.tournament)
                .doOnNext { tournament -> isUserHavingRank.set(tournament.leaders.any { it.profile?.jid == zeusService.userJid.bareJid }) }
                .map { tournament -> getItemsList(tournament, tournament.leaders) }

    private fun getItemsList(tournament: ITournaments, leaders: List<ILeaders>): List<ItemViewModel> {
        val items = mutableListOf<ItemViewModel>()
        // Every leader must have a non-null rank here, or the !! throws. Winners are counted from
        // the real leaders, so placeholder podium spots added later never count toward the three.
        val winners = leaders.filter { it.rank!! <= tournament.winnerCount }
        val listToShow = getLeadersListToShow(tournament, leaders, zeusService)

        // Example: finalized, winnerCount 5, four ranked winners gives one header holding ranks 1
        // to 3, followed by rows for the remaining entries.
        if (tournament.leaderboardFinalized && winners.size >= 3) {
            items.add(TopThreeWinnersViewModel(listToShow.take(3).map { leaderViewModelFactory.create(it) }, listToShow.size))
            items.addAll(listToShow.drop(3).map { leaderViewModelFactory.create(it) })
        } else {
            items.addAll(listToShow.map { leaderViewModelFactory.create(it) })
        }

        return items
    }

    companion object {
        fun getLeadersListToShow(tournament: ITournaments, leaders: List<ILeaders>, zeusService: ZeusService): List<ILeaders> {
            val items = mutableListOf<ILeaders>()
            var isUserInWinners = false
            var isUserHavingRank = false

            // The first pass only decides whether the user is ranked at all and whether that rank
            // is within the winners. Both flags choose what is appended after the winners.
            leaders.forEach {
                val isUserProfile = zeusService.userJid.bareJid == it.profile?.jid
                if (isUserProfile) isUserHavingRank = true
                if (it.rank!! <= tournament.winnerCount && isUserProfile) {
                    isUserInWinners = true
                }
            }

            // Adding top tournament.winnerCount winners to the list.
            leaders.asSequence()
                    .filter {
                        // Winners are all entries ranked at or above winnerCount, sorted by
                        // ascending rank.
                        it.rank!! <= tournament.winnerCount
                    }
                    .sortedBy { it.rank!! }
                    .forEach { items.add(it) }

            // In case number of winners in the leaders list is less than expected number during or before the tournament end,
            // the fake Leaders objects will be added to the list.
            // They will be equivalent to free spots on the podium where prize winners could be located
            if (tournament.status != Tournament.Status.ENDED && items.size < tournament.winnerCount) {
                (items.size + 1..tournament.winnerCount).mapTo(items) {
                    // Example: winnerCount 5 with two real winners gives placeholders ranked 3, 4
                    // and 5, each with a null profile and score. Placeholders are never added once
                    // the status is ENDED.
                    var leaderEntity = Leaders()
                    leaderEntity.setTournament(tournament)
                    leaderEntity.setProfile(null)
                    leaderEntity.setRank(it)
                    leaderEntity.setScore(null)
                    leaderEntity
                }
            }

            // in case where user has no place on winner list, he will be added under
            if (!isUserInWinners && !isUserHavingRank && tournament.isSubscribed) {
                // A subscribed user with no leaderboard entry gets an entry built from the
                // session's own profile data. Its null rank and score show that no place has been
                // earned.
                var emptyLeader = Leaders()
                emptyLeader.setTournament(tournament)
                emptyLeader.setProfile(Profiles().apply {
                    setJid(zeusService.userJid.bareJid)
                    setFirstName(zeusService.userFirstName)
                    setLastName(zeusService.userLastName)
                    setImageUri(zeusService.userImageUri)
                    setCountryCode(zeusService.userCountryCode)
                    setGender(Gender.OTHER)
                })
                emptyLeader.setRank(null)
                emptyLeader.setScore(null)
                items += emptyLeader
            } else if (isUserHavingRank && !isUserInWinners) {
                // isUserHavingRank guarantees a matching entry exists, so first does not throw. A
                // user already among the winners is not appended a second time.
                items += leaders.first { it.profile?.jid == zeusService.userJid.bareJid }
            }

            return items
        }
    }
}
