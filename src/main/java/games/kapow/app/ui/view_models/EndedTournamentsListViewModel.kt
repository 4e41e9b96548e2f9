/*
 * Feeds a bound list of ended tournaments. loadData turns each tournament from TournamentService
 * into an item view model through the injected factory. itemBind renders every item with
 * item_tournament, bound to the viewModel variable. When the screen is destroyed, the service
 * updates the ended tournaments' last-seen timestamp.
 */
package games.kapow.app.ui.view_models

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.OnLifecycleEvent

import games.kapow.app.BR
import games.kapow.app.R
import games.kapow.tournament.TournamentService

import io.reactivex.Observable

import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

class EndedTournamentsListViewModel(private val tournamentService: TournamentService,
                                    private val tournamentItemViewModelFactory: TournamentItemViewModelFactory) : ListViewModel<TournamentItemViewModel>() {

    override val id = EndedTournamentsListViewModel::class.java.simpleName

    val itemBind = OnItemBindClass<TournamentItemViewModel>()
            .map(TournamentItemViewModel::class.java, BR.viewModel, R.layout.item_tournament)

    init {
        // Properties and init blocks run in declaration order, so id and itemBind are already set
        // when the inherited updateItems is called here.
        updateItems()
    }

    override fun loadData(): Observable<List<TournamentItemViewModel>> {
        // Each emitted tournament list becomes a new list of item view models with the same order
        // and size; an empty list maps to an empty list.
        return tournamentService.getEndedTournaments()
                .map { tournaments ->
                    tournaments.map {
                        tournament ->
                        tournamentItemViewModelFactory.create(tournament)
                    }
                }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun onDestroy() {
        /*
        * Marks ended tournaments as seen as soon as the screen is destroyed.
        * */
        tournamentService.updateEndedTournamentsLastSeenTimestamp()
    }
}
