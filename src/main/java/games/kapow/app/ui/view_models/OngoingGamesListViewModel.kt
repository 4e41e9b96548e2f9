/*
 * Builds the ongoing-games list for one game from three room streams (waiting, your turn, invited)
 * and turns them into one flat list of card view models with section headings. loadData combines
 * the streams, and getItemList orders the sections invited, your turn, then waiting, each behind
 * its heading. Every row view model shares the isDismissed flag, which an invited row sets on
 * click. In init, gameId is assigned before updateItems runs, and loadData reads it.
 */
package games.kapow.app.ui.view_models

import android.databinding.ObservableBoolean
import android.support.v7.widget.RecyclerView

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

import games.kapow.app.BR
import games.kapow.app.R
import games.kapow.app.ui.decorators.CardBackgroundItemDecoration
import games.kapow.app.ui.decorators.HorizontalDividerItemDecorationFactory
import games.kapow.app.ui.view_models.contracts.CardViewModel
import games.kapow.db_stores.entities.Rooms
import games.kapow.electra.ElectraService
import games.kapow.electra.models.RoomManager
import games.kapow.medusa.EventConstants

import io.reactivex.Observable
import io.reactivex.functions.Function3

import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

@AutoFactory
class OngoingGamesListViewModel(
        @Provided private val electraService: ElectraService,
        @Provided private val horizontalDividerItemDecorationFactory: HorizontalDividerItemDecorationFactory,
        @Provided private val ongoingHeadingViewModelFactory: OngoingHeadingViewModelFactory,
        @Provided private val ongoingAcceptedRoomViewModelFactory: OngoingAcceptedRoomViewModelFactory,
        @Provided private val ongoingInvitedRoomViewModelFactory: OngoingInvitedRoomViewModelFactory,
        @Provided val themeViewModel: ThemeViewModel,
        @Provided roomManager: RoomManager,
        private val source: EventConstants.Source
) : ListViewModel<CardViewModel>() {
    override val id: String = OngoingGamesListViewModel::class.java.simpleName
    /**
     * Binds each of the three row classes to the same viewModel binding variable but its own
     * layout; a CardViewModel of any other class has no mapping here.
     */
    val itemBind = OnItemBindClass<CardViewModel>()
            .map(OngoingHeadingViewModel::class.java, BR.viewModel, R.layout.item_heading_ongoing_game)
            .map(OngoingAcceptedRoomViewModel::class.java, BR.viewModel, R.layout.item_ongoing_accepted)
            .map(OngoingInvitedRoomViewModel::class.java, BR.viewModel, R.layout.item_ongoing_invited)

    /**
     * Starts false and is passed to every invited and accepted row built in getItemList, so a
     * click on any invited row flips it for the whole list.
     */
    val isDismissed = ObservableBoolean(false)

    val itemDecorations: List<RecyclerView.ItemDecoration>

    private val gameId: String

    init {
        // The card background decoration comes first, then a divider with 8dp start and end
        // margins.
        itemDecorations = (
                arrayOf(CardBackgroundItemDecoration(themeViewModel),
                        horizontalDividerItemDecorationFactory.create(R.color.divider).apply {
                            setMarginStartInDp(8)
                            setMarginEndInDp(8)
                        })).toList()

        // Captured once at construction, so every stream in loadData is keyed to the game the room
        // manager held at that moment.
        gameId = roomManager.game.id

        updateItems()
    }

    /**
     * combineLatest emits nothing until each of the three streams has emitted at least once. After
     * that it rebuilds the whole list whenever any of them emits, and isLoading is cleared after
     * each emission is delivered.
     */
    override fun loadData(): Observable<List<CardViewModel>> =
            Observable.combineLatest(
                    electraService.getWaitingRoomsForGame(gameId),
                    electraService.getYourTurnRoomsForGame(gameId),
                    electraService.getInvitedRoomsForGame(gameId),
                    Function3<List<Rooms>, List<Rooms>, List<Rooms>, List<CardViewModel>>
                    { waitingRoomList, yourTurnRoomsList, invitedRoomsList ->
                        getItemList(waitingRoomList, yourTurnRoomsList, invitedRoomsList)
                    })
                    .doAfterNext { isLoading.set(false) }

    /**
     * Each non-empty list adds a heading followed by its rows, and its last row is flagged to
     * close the card. For example, 1 invited, 0 your turn and 2 waiting give 5 items: challenge
     * heading, invited row, waiting heading and two waiting rows, with the invited row and the
     * second waiting row flagged. If all three lists are empty, the result is empty.
     */
    private fun getItemList(waitingRoomsList: List<Rooms>, yourTurnRoomsList: List<Rooms>,
                            invitedRoomsList: List<Rooms>): List<CardViewModel> {
        val itemList = mutableListOf<CardViewModel>()

        if (invitedRoomsList.isNotEmpty()) {
            itemList.add(ongoingHeadingViewModelFactory.create(R.string.heading_challenge))
            itemList.addAll(invitedRoomsList.map {
                ongoingInvitedRoomViewModelFactory.create(it, isDismissed, source)
            })
            // The section is non-empty, so last() is always its final row, never the heading.
            itemList.last().isLastItemOfCard = true
        }

        if (yourTurnRoomsList.isNotEmpty()) {
            itemList.add(ongoingHeadingViewModelFactory.create(R.string.heading_your_turn))
            itemList += yourTurnRoomsList.map { ongoingAcceptedRoomViewModelFactory.create(it, isDismissed) }
            itemList.last().isLastItemOfCard = true
        }

        if (waitingRoomsList.isNotEmpty()) {
            itemList.add(ongoingHeadingViewModelFactory.create(R.string.heading_waiting))
            itemList += waitingRoomsList.map { ongoingAcceptedRoomViewModelFactory.create(it, isDismissed) }
            itemList.last().isLastItemOfCard = true
        }

        return itemList
    }
}
