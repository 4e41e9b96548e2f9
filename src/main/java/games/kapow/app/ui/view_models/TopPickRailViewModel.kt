/*
 * Holds a fixed list of top-pick game rows as a list view model. loadData emits that list once,
 * and itemBind binds each TopPickGameViewModel row to the top_pick_game layout.
 */
package games.kapow.app.ui.view_models

import games.kapow.app.ui.view_models.contracts.ItemViewModel
import games.kapow.app.BR
import games.kapow.app.R
import io.reactivex.Observable
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

data class TopPickRailViewModel(private val topPickGames: List<TopPickGameViewModel>)
    : ListViewModel<ItemViewModel>() {

    /**
     * Every instance shares this id, since it is the class name.
     */
    override val id: String = TopPickRailViewModel::class.java.simpleName

    val itemBind: OnItemBindClass<ItemViewModel> = OnItemBindClass<ItemViewModel>()
            .map(TopPickGameViewModel::class.java, BR.viewModel, R.layout.top_pick_game)

    init {
        updateItems()
    }

    override fun loadData(): Observable<List<ItemViewModel>> = Observable.just(topPickGames)
}
