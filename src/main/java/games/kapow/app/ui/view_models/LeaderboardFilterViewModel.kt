/*
 * Holds the state shared by leaderboard filter screens. This covers a list of standing and loader
 * items with their layout bindings, a loading/error/empty state, and texts and an icon for the
 * empty or error view. It also manages a sticky row for the signed-in user's own standing.
 * Subclasses fill the list, set the state and update loggedInUserItemPosition and
 * isAllStandingsFetched. The UI then calls updateLoggedInUserStickyRankVisibility as the list
 * scrolls.
 */
package games.kapow.app.ui.view_models

import android.content.Context
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.graphics.drawable.Drawable
import android.support.v7.content.res.AppCompatResources

import games.kapow.app.BR
import games.kapow.app.R
import games.kapow.app.ui.view_models.contracts.ItemViewModel
import games.kapow.db_stores.models.Board
import games.kapow.kratos.models.Filter
import games.kapow.kratos.models.responses.Standing
import games.kapow.zeus.ZeusService

import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

abstract class LeaderboardFilterViewModel constructor(context: Context,
                                                      filter: Filter,
                                                      zeusService: ZeusService,
                                                      standingViewModelFactory: StandingViewModelFactory,
                                                      val themeViewModel: ThemeViewModel,
                                                      val board: Board): ListViewModel<ItemViewModel>() {

    protected val emptyTitle: String = context.getString(R.string.empty_standings_title)
    protected val emptyMessage: String = context.getString(R.string.empty_standings_message)
    protected val emptyIcon: Drawable? = AppCompatResources.getDrawable(context, R.drawable.ic_stamp_white_64dp)
    /**
     * Built from only the user's jid and image, it is the initial value of userStandingViewModel
     * until a subclass sets a real standing.
     */
    protected val dummyUserStandingViewModel: StandingViewModel = standingViewModelFactory.create(filter, board,
            Standing(userJid = zeusService.userJid.bareJid,
                    imageUri = zeusService.userImageUri))
    protected var isAllStandingsFetched = false
    protected var loggedInUserItemPosition: Int? = null

    /**
     * Only these two item types have layouts mapped; any other ItemViewModel in the list has no
     * binding here.
     */
    val itemBind: OnItemBindClass<ItemViewModel> = OnItemBindClass<ItemViewModel>()
            .map(StandingViewModel::class.java, BR.viewModel, R.layout.item_standing)
            .map(StandingLoaderViewModel::class.java, BR.viewModel, R.layout.item_standing_loader)

    val state: ObservableField<State> = ObservableField(State.LOADING)
    val isLoggedInUserStickyRankHidden = ObservableBoolean(true)

    val errorOrEmptyTitle = ObservableField<String>(emptyTitle)
    val errorOrEmptyMessage = ObservableField<String>(emptyMessage)
    val errorOrEmptyIcon = ObservableField<Drawable>(emptyIcon)
    val userStandingViewModel = ObservableField<StandingViewModel>(dummyUserStandingViewModel)

    /**
     * With a known user row, the sticky row is hidden once that row is fully visible. For example,
     * user row 12 with last visible item 10 shows it, and last visible 12 hides it. Without a
     * known row, it is hidden only when the list is empty or all standings have been fetched.
     */
    fun updateLoggedInUserStickyRankVisibility(lastCompletelyVisibleItemPosition: Int) {
        loggedInUserItemPosition?.let {
            isLoggedInUserStickyRankHidden.set(it <= lastCompletelyVisibleItemPosition)
        } ?: run {
            isLoggedInUserStickyRankHidden.set(list.isEmpty() || isAllStandingsFetched)
        }
    }

    /**
     * Resets the state and hides the sticky row so it does not linger over a list being reloaded.
     */
    protected fun setLoadingState() {
        state.set(LeaderboardFilterViewModel.State.LOADING)
        isLoggedInUserStickyRankHidden.set(true)
    }

    abstract fun onClickRetryButton()

    enum class State {
        ERROR, NO_INTERNET,
        LOADING,
        EMPTY
    }
}
