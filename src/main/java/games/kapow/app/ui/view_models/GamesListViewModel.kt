/*
 * Builds the item list for a games screen by combining four streams (the onboarding flag,
 * categories by priority, all games and recently played games) into one ordered list of view
 * models. Each combined emission rebuilds the whole list in getItemList: a welcome message, a
 * top-pick rail, a recently-played rail, one heading and game items per category, then a full
 * collection sorted by FullGamesComparator. The list shows in a three-column grid where only
 * single games take one cell. Construction and swipe-to-refresh both go through
 * fetchUpdatedDataIfConnected. onError picks between a toast and a full error view.
 */
package games.kapow.app.ui.view_models

import android.content.Context
import android.databinding.ObservableBoolean
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager

import games.kapow.app.BR
import games.kapow.app.R
import games.kapow.app.services.OnboardingService
import games.kapow.app.ui.handlers.ExceptionHandler
import games.kapow.app.ui.handlers.GameInitHandler
import games.kapow.app.ui.view_models.contracts.ItemViewModel
import games.kapow.db_stores.entities.Games
import games.kapow.db_stores.entities.IGameCategories
import games.kapow.db_stores.entities.IGames
import games.kapow.db_stores.models.ReleaseStatus
import games.kapow.electra.ElectraService
import games.kapow.heracles.HeraclesService
import games.kapow.medusa.EventConstants
import games.kapow.stream.StreamService
import games.kapow.utils.network.NetworkUtils
import games.kapow.zeus.ZeusService

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function4

import java.util.Comparator

import me.tatarka.bindingcollectionadapter2.LayoutManagers
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

class GamesListViewModel(
    internal val context: Context,
    private val gameInitHandler: GameInitHandler,
    private val exceptionHandler: ExceptionHandler,
    private val onboardingService: OnboardingService,
    private val heraclesService: HeraclesService,
    private val electraService: ElectraService,
    private val zeusService: ZeusService,
    streamService: StreamService,
    networkUtils: NetworkUtils
) : ListWithFetchCapabilityViewModel<ItemViewModel>(networkUtils, streamService) {
    override val id: String = GamesListViewModel::class.java.simpleName

    /**
     * Maps each row class to its layout, always binding the item as BR.viewModel; the per-game
     * top-pick and recently-played view models are not mapped because the list holds only their
     * rails.
     */
    val itemBind: OnItemBindClass<ItemViewModel> = OnItemBindClass<ItemViewModel>()
        .map(WelcomeMessageViewModel::class.java, BR.viewModel, R.layout.partial_welcome_message_layout)
        .map(TopPickRailViewModel::class.java, BR.viewModel, R.layout.top_pick_rail)
        .map(RecentlyPlayedRailViewModel::class.java, BR.viewModel, R.layout.recently_played_rail)
        .map(GameItemViewModel::class.java, BR.viewModel, R.layout.item_game)
        .map(HeadingViewModel::class.java, BR.viewModel, R.layout.heading_view)

    val layoutManagerFactory = LayoutManagers.LayoutManagerFactory {
        GridLayoutManager(context, 3)
            .apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int =
                        try {
                            // Single games take one of the three columns, and every other row
                            // (welcome message, rails, headings) spans the full width.
                            if (list[position] is GameItemViewModel) 1 else 3
                        } catch (ex: IndexOutOfBoundsException) {
                            // A position outside the current list gets span 1 instead of throwing.
                            1
                        }
                }
            }
    }

    /**
     * Starts from the onboarding flag, but after the first emission loadData sets it from whether
     * the games list is empty, so the onboarding flag no longer decides it.
     */
    val isOnlyWelcomeMessageVisible: ObservableBoolean = ObservableBoolean(!onboardingService.hasSeenGamesListFragment.get())

    val hasVisitedGamesListFragment: ObservableBoolean = ObservableBoolean(onboardingService.hasSeenGamesListFragment.get())

    val onSwipeToRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        // The loading indicator is raised before the fetch so the refresh spinner stays visible
        // while it runs.
        isLoading.set(true)
        fetchUpdatedDataIfConnected()
    }

    init {
        // The list is built before the refresh starts, and the refresh uses the same fetch path as
        // swipe-to-refresh.
        updateItems()
        fetchUpdatedDataIfConnected()
    }

    /**
     * combineLatest waits until all four sources have emitted once, then rebuilds the list
     * whenever any one of them emits again.
     */
    override fun loadData(): Observable<List<ItemViewModel>> =
        Observable.combineLatest(
            onboardingService.hasSeenGamesListFragment.asObservable(),
            heraclesService.getCategoriesSortedByPriority(),
            heraclesService.getGamesList(),
            // Recently played games only re-emit when the most recent game changes
            electraService.getRecentlyPlayedGames(5).distinctUntilChanged { previousValue, currentValue ->
                previousValue.getOrNull(0)?.id == currentValue.getOrNull(0)?.id
            },
            Function4<Boolean, List<IGameCategories>, List<Games>, List<Games>, List<ItemViewModel>>
            { hasSeenGamesListFragment, categoriesSortedByPriority, allGames, recentlyPlayedGames ->
                hasVisitedGamesListFragment.set(hasSeenGamesListFragment)
                // True whenever no games arrive, even if the user has already seen the screen;
                // onError uses it to choose how to report a failure.
                isOnlyWelcomeMessageVisible.set(allGames.isEmpty())
                getItemList(
                    hasSeenGamesListFragment,
                    categoriesSortedByPriority,
                    allGames,
                    recentlyPlayedGames
                )
            }
        )

    /**
     * Refreshes the games from the service; the Completable reports only success or failure and
     * returns no list.
     */
    override fun fetchData(): Completable = heraclesService.updateGames()

    override fun onError(throwable: Throwable) {
        // A toast is enough when games are already on screen, but a first load with no games gets
        // the full error view.
        if (list.isNotEmpty() && !isOnlyWelcomeMessageVisible.get()) {
            exceptionHandler.showToastOnError(R.string.error_fetch_new_games)
        } else {
            showErrorView(context, throwable)
        }
    }

    fun hideWelcomeMessage() {
        // Writes the same flag that loadData combines, so any emission of the new value rebuilds
        // the list without the welcome item.
        onboardingService.hasSeenGamesListFragment.set(true)
    }

    /**
     * Appends sections in a fixed order, skipping each empty one; with no games, the list can hold
     * only the welcome message and the recently-played rail.
     */
    private fun getItemList(
        hasSeenGamesListFragment: Boolean,
        categoriesSortedByPriority: List<IGameCategories>,
        allGames: List<IGames>,
        recentlyPlayedGames: List<IGames>
    ): List<ItemViewModel> {
        val itemList = mutableListOf<ItemViewModel>()

        if (!hasSeenGamesListFragment) {
            val userFirstName = zeusService.userFirstName
            itemList += WelcomeMessageViewModel(userFirstName)
        }

        val topPickGames = mutableListOf<IGames>()
        allGames.forEach {
            // A topPickPosition of -1 marks a game that is not a top pick.
            if (it.categoryInfo.topPickPosition != -1) {
                topPickGames.add(it)
            }
        }
        if (topPickGames.isNotEmpty()) {
            // Positions are sorted ascending and then renumbered from zero; for example, positions
            // 4, 1 and 7 become items at 0, 1 and 2 in the order 1, 4, 7.
            val topPickList = topPickGames
                .sortedBy { it.categoryInfo.topPickPosition }
                .mapIndexed { position, game -> TopPickGameViewModel(gameInitHandler, position, game) }
            val topPickedRail = TopPickRailViewModel(topPickList)
            itemList += topPickedRail
        }

        if (recentlyPlayedGames.isNotEmpty()) {
            // Recently played games keep the order the service gives them, with no sorting here.
            val recentlyPlayedList = recentlyPlayedGames
                .mapIndexed { position, game -> RecentlyPlayedGameViewModel(gameInitHandler, position, game) }
            val recentlyPlayedRail = RecentlyPlayedRailViewModel(recentlyPlayedList)
            itemList += recentlyPlayedRail
        }

        if (allGames.isNotEmpty()) {
            // Games without a category id are dropped from the category sections, and within each
            // group games keep their order from allGames.
            val gamesMappedByCategoryId = allGames
                .asSequence()
                .filter { it.categoryInfo.categoryId != null }
                .groupBy(
                    { it.categoryInfo.categoryId },
                    { it }
                )

            // Categories follow priority order, and a category with no games gets no heading at
            // all.
            categoriesSortedByPriority.forEach { category ->
                // ignoring nullability on IGames.categoryInfo.categoryId
                gamesMappedByCategoryId[category.categoryId]?.let { games ->
                    itemList += HeadingViewModel(category.name, R.drawable.heading_icon)
                    itemList += games.mapIndexed { position, item ->
                        GameItemViewModel(
                            null,
                            position = position,
                            gameInitHandler = gameInitHandler,
                            game = item,
                            section = EventConstants.Section(category.name)
                        )
                    }
                }
            }

            // The full collection lists every game again, including those already shown under a
            // category and those without a category id.
            itemList += HeadingViewModel(context.getString(R.string.full_collection), R.drawable.heading_icon)
            itemList += allGames.sortedWith(FullGamesComparator())
                .mapIndexed { position, game ->
                    GameItemViewModel(
                        null,
                        game = game,
                        position = position,
                        gameInitHandler = gameInitHandler,
                        section = EventConstants.Section.FULL_COLLECTION
                    )
                }
        }

        return itemList
    }

    /**
     * Orders games RELEASED first, then IN_REVIEW, then every other status with null grouped in;
     * games in the same group fall back to compareGamesWithSameReleaseStatus.
     */
    private class FullGamesComparator : Comparator<IGames> {
        override fun compare(firstGame: IGames, secondGame: IGames): Int {
            return when {
                // The null check keeps two null statuses out of this branch, but they still reach
                // the same secondary rules through the else branch.
                firstGame.releaseStatus != null && firstGame.releaseStatus == secondGame.releaseStatus -> {
                    compareGamesWithSameReleaseStatus(firstGame, secondGame)
                }
                firstGame.releaseStatus == ReleaseStatus.RELEASED -> {
                    // regardless of what the second game's release status is, the first game will always appear first
                    -1
                }
                firstGame.releaseStatus == ReleaseStatus.IN_REVIEW -> {
                    // if the second game is released, it will appear first instead
                    if (secondGame.releaseStatus == ReleaseStatus.RELEASED) 1 else -1
                }
                else -> {
                    // both games fall into the last group, so the secondary rules decide the order
                    if (secondGame.releaseStatus == ReleaseStatus.RELEASED ||
                        secondGame.releaseStatus == ReleaseStatus.IN_REVIEW
                    ) 1 else compareGamesWithSameReleaseStatus(firstGame, secondGame)
                }
            }
        }

        /**
         * New games come first and sort by name among themselves; then, if either game is popular,
         * popularPosition decides, and otherwise cataloguePosition does, with ties broken by name.
         * For example, a new game always sorts before an older popular one.
         */
        private fun compareGamesWithSameReleaseStatus(firstGame: IGames, secondGame: IGames): Int {
            return when {
                firstGame.categoryInfo.newGame && !secondGame.categoryInfo.newGame -> -1

                !firstGame.categoryInfo.newGame && secondGame.categoryInfo.newGame -> 1

                firstGame.categoryInfo.newGame && secondGame.categoryInfo.newGame -> {
                    // String.compareTo is case-sensitive, so "Zap" sorts before "bolt".
                    firstGame.name.compareTo(secondGame.name)
                }

                // If only one game is popular, the other game's popularPosition is still compared
                // as it stands.
                firstGame.categoryInfo.popularGame || secondGame.categoryInfo.popularGame -> {
                    if (firstGame.categoryInfo.popularPosition == secondGame.categoryInfo.popularPosition) {
                        firstGame.name.compareTo(secondGame.name)
                    } else {
                        firstGame.categoryInfo.popularPosition.compareTo(secondGame.categoryInfo.popularPosition)
                    }
                }

                firstGame.categoryInfo.cataloguePosition == secondGame.categoryInfo.cataloguePosition -> {
                    firstGame.name.compareTo(secondGame.name)
                }

                else -> {
                    firstGame.categoryInfo.cataloguePosition.compareTo(secondGame.categoryInfo.cataloguePosition)
                }
            }
        }
    }

    companion object
}
