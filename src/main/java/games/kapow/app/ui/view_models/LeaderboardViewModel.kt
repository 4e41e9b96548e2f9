/*
 * Feeds two linked spinners for a leaderboard screen. The first lists board names: tournament
 * boards under a heading come first, then game boards filtered by metric. The second lists the
 * intervals for the selected name. Construction collects running tournaments and game boards and
 * builds a cache of boards grouped by tournament id or metric. Selecting a name rebuilds the
 * interval list from that cache, and selecting an interval updates the observable board. Each list
 * remembers its previous selection and deselects it, and both lists are cleared on destroy.
 */
package games.kapow.app.ui.view_models

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import android.databinding.Observable
import android.databinding.ObservableArrayList
import android.databinding.ObservableBoolean
import android.databinding.ObservableField

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

import games.kapow.app.BR
import games.kapow.app.R
import games.kapow.db_stores.models.Board
import games.kapow.electra.models.RoomManager
import games.kapow.tournament.TournamentService
import games.kapow.utils.Country
import games.kapow.zeus.ZeusService

import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

@AutoFactory
class LeaderboardViewModel(
        @param:Provided val themeViewModel: ThemeViewModel,
        @Provided zeusService: ZeusService,
        @Provided private val context: Context,
        @Provided private val tournamentService: TournamentService,
        @Provided private val boardNameSpinnerItemViewModelFactory: BoardNameSpinnerItemViewModelFactory,
        @Provided private val boardIntervalSpinnerItemViewModelFactory: BoardIntervalSpinnerItemViewModelFactory,
        @Provided private val roomManager: RoomManager,
        private val metrics: List<String>,
        defaultBoard: Board
) : LifecycleObserver {

    /**
     * Index, within the matched key's cache list, of the board equal to the current board.
     * updateBoardsIntervalList uses it to pick the default interval for whichever name is
     * selected.
     */
    private var initialIntervalAdapterPosition: Int = 0

    internal var previousSelectedIntervalSpinnerViewModel : BoardIntervalSpinnerItemViewModel? = null
    internal var previousSelectedNameSpinnerViewModel : BoardNameSpinnerItemViewModel? = null
    /**
     * Keyed by tournament id or metric, with boards kept in input order. Filled once during
     * construction and read by the name callbacks.
     */
    internal val boardsCache = mutableMapOf<String, MutableList<Board>>()

    val board: ObservableField<Board> = ObservableField(defaultBoard)
    val countryFlag: Int = Country.getCountryByCode(zeusService.userCountryCode).flagRes
    val boardNamesList = ObservableArrayList<SpinnerItemViewModel>()
    val boardIntervalsList = ObservableArrayList<BoardIntervalSpinnerItemViewModel>()
    val itemBind = OnItemBindClass<Any>()
            .map(BoardNameSpinnerItemViewModel::class.java, BR.viewModel, R.layout.item_spinner)
            .map(BoardIntervalSpinnerItemViewModel::class.java, BR.viewModel, R.layout.item_spinner)
            .map(SpinnerHeadingItemViewModel::class.java, BR.viewModel, R.layout.item_spinner_heading)

    init {
        val allTournaments = tournamentService.getRunningTournaments(roomManager.game.id)
        val tournamentBoards = allTournaments.map { tournament ->
            TournamentLeaderboardFilterViewModel.TournamentBoard(tournament)
        }
        val gameBoards = roomManager.game.boards.map {
            it.board
        }

        // When any tournament is running, the first tournament board replaces the constructor's
        // default board as the current board.
        if (tournamentBoards.isNotEmpty()) {
            board.set(tournamentBoards.first())
        }

        createBoardNamesList(tournamentBoards, gameBoards)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun onDestroy() {
        // Both lists are emptied on destroy so bound adapters release their items.
        boardNamesList.clear()
        boardIntervalsList.clear()
    }

    private fun createBoardsCacheAndGetBoardNamesList(boards: List<Board>): List<SpinnerItemViewModel> {
        val boardNamesList = mutableListOf<SpinnerItemViewModel>()
        val nameSpinnerViewModels = mutableMapOf<String, BoardNameSpinnerItemViewModel>()
        var selectedNameSpinnerViewModel: BoardNameSpinnerItemViewModel? = null
        boards.asSequence().filter { board ->
            if (board !is TournamentLeaderboardFilterViewModel.TournamentBoard) {
                // When metrics is non-empty, a game board is kept only if its metric, lowercased
                // or uppercased, appears in metrics. For example, metrics ["kills"] keeps metric
                // "Kills", but metrics ["Kills"] drops it because neither "kills" nor "KILLS"
                // matches. A null metric throws here.
                if (metrics.isNotEmpty() && !(metrics.contains(board.metric!!.toLowerCase()) || metrics.contains(board.metric!!.toUpperCase()))) {
                    false
                } else {
                    true
                }
            } else {
                true
            }
        }.forEach { board ->
            board.apply {
                // Game boards that share a metric collapse into one name entry with several
                // intervals. Each tournament gets its own entry. A null key throws.
                val boardMapKey = if (this is TournamentLeaderboardFilterViewModel.TournamentBoard) {
                    tournament.tournamentId
                } else {
                    metric
                }!!

                val existingBoards = boardsCache[boardMapKey]
                if (existingBoards != null) {
                    existingBoards.add(board)
                } else {
                    val boardNameSpinnerItemViewModel = boardNameSpinnerItemViewModelFactory.create(board)
                    // On becoming true, the callback deselects the previously selected name, whose
                    // own callback sees false and does nothing. It then rebuilds the interval list
                    // from the cached boards for this key.
                    boardNameSpinnerItemViewModel.isSelected.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                            if ((sender as ObservableBoolean).get()) {
                                previousSelectedNameSpinnerViewModel?.isSelected?.set(false)
                                previousSelectedNameSpinnerViewModel = boardNameSpinnerItemViewModel

                                updateBoardsIntervalList(boardsCache[boardMapKey]!!)
                            }
                        }
                    })
                    boardNamesList.add(boardNameSpinnerItemViewModel)
                    boardsCache[boardMapKey] = mutableListOf(board)
                    nameSpinnerViewModels[boardMapKey] = boardNameSpinnerItemViewModel
                }

                // A board matching the current board marks its name entry as selected. Setting it
                // to true runs the callback above once the cache is complete, which rebuilds the
                // interval list from the cache.
                if (board.boardId == this@LeaderboardViewModel.board.get().boardId) {
                    // The matching board was just appended, so its index is the list's last index.
                    // For example, if it is the third board with its metric, the index is 2.
                    initialIntervalAdapterPosition = boardsCache[boardMapKey]!!.lastIndex
                    selectedNameSpinnerViewModel = nameSpinnerViewModels[boardMapKey]
                }
            }
        }

        selectedNameSpinnerViewModel?.let {
            it.isSelected.set(true)
            previousSelectedNameSpinnerViewModel = it
        }

        return boardNamesList
    }

    private fun createBoardNamesList(tournamentBoards: List<Board>, gameBoards: List<Board>) {
        val boardNames = createBoardsCacheAndGetBoardNamesList(tournamentBoards + gameBoards).toMutableList()
        if (tournamentBoards.isNotEmpty()) {
            boardNames.add(0, SpinnerHeadingItemViewModel(
                    context.getString(R.string.heading_tournament), themeViewModel))
            // The offset of 1 accounts for the heading at index 0. With two tournament entries,
            // the tournament heading sits at 0, the entries at 1 and 2, and the generic heading at
            // 3.
            boardNames.add(tournamentBoards.size + 1, SpinnerHeadingItemViewModel(
                    context.getString(R.string.heading_generic), themeViewModel))
        }
        boardNames.firstOrNull()?.isFirstItem = true
        boardNames.lastOrNull()?.isLastItem = true
        // Everything is added in one call after the list is complete, so bound adapters receive a
        // single insertion.
        this.boardNamesList.addAll(boardNames)
    }

    internal fun updateBoardsIntervalList(boards: List<Board>) {
        // Old entries are dropped before the new ones are built, so the list only ever shows
        // intervals for one name.
        boardIntervalsList.clear()

        val boardIntervalViewModels = boards.map { board ->
            boardIntervalSpinnerItemViewModelFactory.create(board).apply {
                isSelected.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                        if ((sender as ObservableBoolean).get()) {
                            previousSelectedIntervalSpinnerViewModel?.isSelected?.set(false)
                            previousSelectedIntervalSpinnerViewModel = this@apply
                            // This is where a user's interval choice reaches the observable board.
                            this@LeaderboardViewModel.board.set(this@apply.board)
                        }
                    }
                })
            }
        }

        // Both the first() and last() calls require a non-empty list. Every cache list holds at
        // least the board that created its key.
        boardIntervalViewModels.first().isFirstItem = true
        boardIntervalViewModels.last().isLastItem = true

        // The stored position can exceed this key's list. For example, position 2 against a
        // single-board key falls back to the first interval.
        val defaultBoard = boardIntervalViewModels.getOrNull(initialIntervalAdapterPosition) ?: boardIntervalViewModels.first()
        defaultBoard.let {
            // Selection happens before the entries are published. The callback still deselects the
            // previous list's selection and sets the board.
            it.isSelected.set(true)
            previousSelectedIntervalSpinnerViewModel = it
        }

        boardIntervalsList.addAll(boardIntervalViewModels)
    }
}
