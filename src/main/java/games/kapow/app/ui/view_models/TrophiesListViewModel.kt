/*
 * Builds the items for a trophies list and rebuilds them whenever the winnings stream emits or the
 * drop-down flag changes. combineLatest in loadData pairs the latest value of each and passes them
 * to getItemList. When collapsed, at most four trophies show, and a list of one to four is padded
 * with empty placeholder items. When expanded, every trophy shows.
 */
package games.kapow.app.ui.view_models

import android.databinding.ObservableBoolean
import android.databinding.ObservableInt

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

import games.kapow.app.ui.view_models.contracts.ItemViewModel
import games.kapow.db_stores.entities.IWinnings
import games.kapow.tournament.TournamentService
import games.kapow.utils.rxjava.DataBindingUtils

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

@AutoFactory
class TrophiesListViewModel(
        @Provided private val tournamentService: TournamentService,
        @Provided private val trophyItemViewModelFactory: TrophyItemViewModelFactory
) : ListViewModel<ItemViewModel>() {
    override val id = TrophiesListViewModel::class.java.simpleName
    // Binding variable id and layout resource ids for each item type
    val itemBind: OnItemBindClass<ItemViewModel> = OnItemBindClass<ItemViewModel>().map(TrophyItemViewModel::class.java,
            56, 2131034232).map(EmptyTrophyItemViewModel::class.java, 0, 2131034233)
    /**
     * Holds the expanded state of the list and is one of the two inputs combined in loadData.
     */
    val isDropDownVisible: ObservableBoolean = ObservableBoolean(false)
    /**
     * Holds the full count of winnings from the latest rebuild, including any trophies hidden
     * while the list is collapsed.
     */
    val fetchedTrophiesListSize: ObservableInt = ObservableInt(0)

    override fun loadData(): Observable<List<ItemViewModel>> = Observable.combineLatest(
            tournamentService.getWinnings()
                    .observableResult()
                    .map { tournamentService.getWinnings().toList() },
            DataBindingUtils.fromObservableBoolean(isDropDownVisible),
            BiFunction<List<IWinnings>, Boolean, List<ItemViewModel>>({ list, isExpanded -> getItemList(list, isExpanded) })
    )

    init {
        updateItems()
    }

    fun toggleDropDown() = isDropDownVisible.set(!isDropDownVisible.get())

    private fun getItemList(fetchedTrophies: List<IWinnings>, isDropDownVisible: Boolean): List<ItemViewModel> {
        // Set on every rebuild as a side effect, and set to 0 when there are no winnings, which
        // also leaves the returned list empty.
        fetchedTrophiesListSize.set(fetchedTrophies.size)
        val itemList = ArrayList<ItemViewModel>()
        if (fetchedTrophies.isNotEmpty()) {
            val trophiesList = fetchedTrophies.map(trophyItemViewModelFactory::create)
            // A list of 1 to 4 takes the padded branch: 2 winnings give 2 trophy items plus 2
            // empty items. The else branch is only reached with 5 or more, so subList(0, 4) stays
            // in range. With 6 winnings, the collapsed list shows the first 4 and the expanded
            // list shows all 6.
            val fetchedTrophiesSize = IntRange(1, 4)
            when {
                trophiesList.size in fetchedTrophiesSize -> {
                    itemList.addAll(trophiesList)
                    while (itemList.size < 4)
                        itemList.add(EmptyTrophyItemViewModel())
                }
                isDropDownVisible -> {
                    itemList.addAll(trophiesList)
                }
                else -> {
                    itemList.addAll(trophiesList.subList(0, 4))
                }
            }
        }
        return itemList
    }

    companion object
}
