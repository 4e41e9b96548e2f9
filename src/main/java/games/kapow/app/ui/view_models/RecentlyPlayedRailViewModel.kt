/*
 * Rail of recently played games. The constructor's list becomes the items of ListViewModel, and
 * itemBind tells the binding adapter which layout and binding variable each item uses.
 */
package games.kapow.app.ui.view_models

import games.kapow.app.BR
import games.kapow.app.R
import games.kapow.app.ui.view_models.contracts.ItemViewModel

import io.reactivex.Observable

import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

data class RecentlyPlayedRailViewModel(
        private val recentlyPlayedGames: List<RecentlyPlayedGameViewModel>
) : ListViewModel<ItemViewModel>() {

    override val id: String = RecentlyPlayedRailViewModel::class.java.simpleName

    /**
     * Only RecentlyPlayedGameViewModel has a layout mapped here, bound through BR.viewModel.
     */
    val itemBind: OnItemBindClass<ItemViewModel> = OnItemBindClass<ItemViewModel>()
            .map(RecentlyPlayedGameViewModel::class.java, BR.viewModel, R.layout.recently_played_game)

    /**
     * This runs after id and itemBind are set, because Kotlin initializes in declaration order, so
     * updateItems already sees them.
     */
    init {
        updateItems()
    }

    /**
     * Emits the whole list once as a single item, then completes.
     */
    override fun loadData(): Observable<List<ItemViewModel>> {
        return Observable.just(recentlyPlayedGames)
    }
}
