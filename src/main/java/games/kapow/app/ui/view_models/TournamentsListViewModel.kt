/*
 * Builds the tournaments screen as one list of item view models that is rebuilt from scratch on
 * every change. loadData combines six streams (running, upcoming and ended tournaments,
 * categories, the per-category expanded flags and the ended-tournaments last-seen time) and hands
 * each combined emission to getItemList. Tapping a "more tournaments" row writes into the
 * expanded-flag map, which feeds back into the same combined stream and redraws that section in
 * full. Remote refreshes run on resume and on swipe-to-refresh. Errors show a full error view only
 * while the list is empty.
 */
package games.kapow.app.ui.view_models

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import android.content.Intent
import android.databinding.ObservableArrayMap
import android.support.v4.widget.SwipeRefreshLayout

import games.kapow.app.BR
import games.kapow.app.R
import games.kapow.app.ui.activities.GenericWebViewActivity
import games.kapow.app.ui.handlers.ExceptionHandler
import games.kapow.app.ui.view_models.contracts.ItemViewModel
import games.kapow.db_stores.entities.ITournamentCategories
import games.kapow.db_stores.entities.ITournaments
import games.kapow.stream.StreamService
import games.kapow.tournament.TournamentService
import games.kapow.utils.ColorUtils
import games.kapow.utils.network.NetworkUtils
import games.kapow.utils.rxjava.DataBindingUtils

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function6

import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

class TournamentsListViewModel(
    private val context: Context,
    internal val tournamentItemViewModelFactory: TournamentItemViewModelFactory,
    private val endedTournamentsViewModelFactory: EndedTournamentViewModelFactory,
    private val tournamentService: TournamentService,
    private val exceptionHandler: ExceptionHandler,
    streamService: StreamService,
    networkUtils: NetworkUtils
) : ListWithFetchCapabilityViewModel<ItemViewModel>(networkUtils, streamService) {
    //region Public Accessors
    override val id = TournamentsListViewModel::class.java.simpleName!!

    /**
     * Maps each item view model class to its layout. The empty placeholder binds no variable, so
     * its layout gets no viewModel.
     */
    val itemBind = OnItemBindClass<ItemViewModel>()
        .map(HeadingViewModel::class.java, BR.viewModel, R.layout.heading_view)
        .map(TournamentItemViewModel::class.java, BR.viewModel, R.layout.item_tournament)
        .map(MoreTournamentsItemViewModel::class.java, BR.viewModel, R.layout.item_more_tournaments)
        .map(EndedTournamentViewModel::class.java, BR.viewModel, R.layout.item_ended_tournaments)
        .map(EmptyTournamentItemViewModel::class.java, ItemBinding.VAR_NONE, R.layout.item_tournaments_empty)
    // endregion

    //region Private Variables
    /**
     * Map set up for maintaining the expand/collapse state of the
     * tournament section lists when user taps on the more tournaments view
     */
    private val tournamentSectionExpandedMap = ObservableArrayMap<String, Boolean>()
    //endregion

    //region ViewModel Overrides
    override fun loadData(): Observable<List<ItemViewModel>> {
        // combineLatest emits nothing until all six sources have emitted at least once. After
        // that, any change in any source, including a section being expanded, rebuilds the whole
        // list.
        return Observable.combineLatest(
                tournamentService.getRunningTournaments(),
                tournamentService.getUpcomingTournaments(),
                tournamentService.getEndedTournaments(),
                tournamentService.getAllCategories(),
                DataBindingUtils.fromObservableMap(tournamentSectionExpandedMap),
                tournamentService.getEndedTournamentsLastSeenTimestamp(),
                Function6<List<ITournaments>, List<ITournaments>, List<ITournaments>, List<ITournamentCategories>, Map<String, Boolean>, Long, List<ItemViewModel>>
                { runningTournaments, upcomingTournaments,
                  endedTournaments, categories, tournamentSectionExpandedMapLocal,
                  endedTournamentsLastSeenTimestamp ->
                    // Loading the items
                    getItemList(
                            runningTournaments,
                            upcomingTournaments,
                            endedTournaments,
                            categories,
                            tournamentSectionExpandedMapLocal,
                            endedTournamentsLastSeenTimestamp
                    )
                })
    }

    override fun fetchData(): Completable {
        // Only completion or failure of the fetch matters here; the fetched value itself is
        // dropped.
        return tournamentService.fetchCategoriesAndTournaments().toCompletable()
    }

    override fun onError(throwable: Throwable) {
        // With nothing on screen, a full error view takes over. Once items exist, only a toast
        // appears, so the older list stays visible.
        if (list.isEmpty()) {
            showErrorView(context, throwable)
        } else {
            exceptionHandler.showToastOnError(R.string.msg_cant_connect)
        }
    }
    //endregion

    //region Public Methods
    fun onClickFaqButton(context: Context) {
        // Opens the FAQ page in the in-app web view, with the localized FAQ title in the toolbar.
        val intent = Intent(context, GenericWebViewActivity::class.java)
        intent.putExtra("ARG_URL", "https://app.example/tournaments/")
        intent.putExtra("ARG_TOOLBAR_TITLE", context.getString(R.string.text_faq))
        context.startActivity(intent)
    }
    //endregion

    //region Private Methods
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    internal fun onResume() {
        // Runs each time the observed lifecycle reaches ON_RESUME, the same refresh path as
        // swipe-to-refresh.
        fetchUpdatedDataIfConnected()
    }

    /**
     * Output order: an ended-tournaments row at the top if there are unseen ended tournaments.
     * Then, for each category that has running or upcoming tournaments, come a heading, its
     * running items, a capped number of upcoming items and an optional "more" row. Otherwise the
     * ended row goes at the very bottom.
     */
    private fun getItemList(
            runningTournaments: List<ITournaments>,
            upcomingTournaments: List<ITournaments>,
            endedTournaments: List<ITournaments>,
            allCategories: List<ITournamentCategories>,
            tournamentSectionExpandedMap: Map<String, Boolean>,
            tournamentsLastSeenTimestamp: Long
    ): List<ItemViewModel> {
        val itemList = ArrayList<ItemViewModel>()

        val addTournamentSection = { category: ITournamentCategories,
                                     runningTournamentsForCategory: List<ITournaments>,
                                     upcomingTournamentsForCategory: List<ITournaments> ->
            val heading = category.categoryName
            val logo = R.drawable.img_generic_category_banner
            val textColor = category.theme?.textColor?.let { ColorUtils.parseColor(it) }
            val description = category.description

            itemList.add(HeadingViewModel(heading, logo, textColor, description))

            // Add running and 'maxDisplayCount - size of running list' items
            val previousItemListSize = itemList.size

            runningTournamentsForCategory.forEach {
                // Running tournaments are never capped; only upcoming ones are limited.
                itemList.add(tournamentItemViewModelFactory.create(it))
            }

            var displayCount: Int = if (tournamentSectionExpandedMap[category.categoryId] == true) {
                // An expanded section shows every upcoming tournament.
                Int.MAX_VALUE
            } else {
                // Two upcoming slots per section unless the category sets its own limit
                Math.max((category.maxDisplayCount
                        ?: 2) - runningTournamentsForCategory.size, 0)
            }
            upcomingTournamentsForCategory.take(displayCount).forEach {
                // With the default limit of 2 and one running tournament, one upcoming is shown.
                // With three running, 2 - 3 is clamped to 0, so no upcoming ones show.
                itemList.add(tournamentItemViewModelFactory.create(it))
            }
            val moreTournamentsCount = runningTournamentsForCategory.size +
                    upcomingTournamentsForCategory.size - (itemList.size - previousItemListSize)
            if (moreTournamentsCount > 0) {
                // The hidden count is the category total minus the items just added. For example,
                // 1 running and 4 upcoming under the default cap adds 2 items, giving 5 - 2 = 3
                // more.
                itemList.add(MoreTournamentsItemViewModel(moreTournamentsCount, Runnable {
                    // Expansion is one-way: the flag is set to true and nothing in this class
                    // resets it.
                    expandSection(category.categoryId)
                }))
            }
        }

        if (runningTournaments.isEmpty() && upcomingTournaments.isEmpty()) {
            // On an empty list, inserting at index 0 is the same as appending; the ended row may
            // still be placed before it.
            itemList.add(0, EmptyTournamentItemViewModel())
        } else {
            // Group the tournaments according to their categoryId
            val groupedRunningTournaments = runningTournaments.groupBy { it.categoryId }
            // groupBy keeps each tournament's original order within its category group.
            val groupedUpcomingTournaments = upcomingTournaments.groupBy { it.categoryId }
            // The list of categories to display
            val categories = allCategories.filter {
                // Section order follows allCategories. Tournaments whose categoryId matches no
                // category are never shown.
                groupedRunningTournaments.containsKey(it.categoryId) ||
                        groupedUpcomingTournaments.containsKey(it.categoryId)
            }
            categories.forEach { category ->
                addTournamentSection(
                        category,
                        groupedRunningTournaments[category.categoryId] ?: listOf(),
                        groupedUpcomingTournaments[category.categoryId] ?: listOf()
                )
            }
        }

        // Add item for ended tournaments
        if (endedTournaments.isNotEmpty()) {
            // Only tournaments whose endTime is strictly after the last-seen timestamp count as
            // new; an equal time counts as already seen.
            val endedTournamentsCountAfterLastUpdate = endedTournaments
                    .filter { it.endTime > tournamentsLastSeenTimestamp }
                    .count()

            val endedTournamentsItemModel = endedTournamentsViewModelFactory.create(
                    endedTournamentsCountAfterLastUpdate)
            if (endedTournamentsCountAfterLastUpdate != 0) {
                // A nonzero new count puts the ended row first; with zero it is appended after all
                // sections.
                itemList.add(0, endedTournamentsItemModel)
            } else {
                itemList.add(endedTournamentsItemModel)
            }
        }

        return itemList

    }

    internal fun expandSection(categoryId: String) {
        // This map is one of loadData's combined sources, so this write re-runs getItemList with
        // the section expanded.
        tournamentSectionExpandedMap[categoryId] = true
    }

    val onSwipeToRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        // Takes the same refresh path as onResume.
        fetchUpdatedDataIfConnected()
    }

    //endregion

    //region Initializers
    init {
        // Kotlin runs init blocks in declaration order, so itemBind and the expanded-flag map
        // already exist when loading starts.
        updateItems()
    }
    //endregion
}
