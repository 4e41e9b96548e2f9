/*
 * Builds the game list for a bottom sheet aimed at one friend. It loads all multiplayer games from
 * the service and wraps each one in a GameItemViewModel that carries the friend's jid. Every item
 * is bound to the item_game layout. Loading starts from the constructor through updateItems, so
 * the provided service and handler are used during construction.
 */
package games.kapow.app.ui.view_models

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

import games.kapow.app.BR
import games.kapow.app.R
import games.kapow.app.ui.handlers.GameInitHandler
import games.kapow.db_stores.entities.IGames
import games.kapow.db_stores.models.GlobalConstants
import games.kapow.heracles.HeraclesService

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

@AutoFactory
class GamesListBottomSheetViewModel(@Provided private val gameInitHandler: GameInitHandler,
                                    @Provided private val heraclesService: HeraclesService,
                                    private val friendJid: String): ListViewModel<GameItemViewModel>() {

    override val id: String = GamesListBottomSheetViewModel::class.java.simpleName

    val itemBind: OnItemBindClass<GameItemViewModel> = OnItemBindClass<GameItemViewModel>()
                        .map(GameItemViewModel::class.java, BR.viewModel, R.layout.item_game)

    init {
        updateItems()
    }

    /**
     * zipWith pairs each game with a counter starting at 0, giving each item its list position:
     * the first game gets 0, the second 1. toList emits the whole list once, only after the game
     * stream completes.
     */
    override fun loadData(): Observable<List<GameItemViewModel>> =
            heraclesService.getAllGames(GlobalConstants.GameType.MULTI_PLAYER)
                    .zipWith(Observable.range(0, Int.MAX_VALUE),
                            BiFunction<IGames, Int, GameItemViewModel> {
                                game, index ->
                                GameItemViewModel(arrayListOf(friendJid), game, index, gameInitHandler)
                            })
                    .toList()
                    .toObservable()
}
