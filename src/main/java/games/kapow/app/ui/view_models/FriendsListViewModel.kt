/*
 * Builds the card list for a friends screen from the roster service. loadData pairs the Facebook
 * session-expired flag with the friend list and rebuilds the items on each change: an optional
 * re-authentication item first, then one item per friend from the subclass's
 * createFriendItemViewModel, then the invite item last. isLoading is cleared after each emitted
 * list and after a forced fetch ends. selectedFriends holds friend jids for subclasses to fill and
 * read.
 */
package games.kapow.app.ui.view_models

import android.databinding.ObservableArrayList
import android.support.v7.widget.RecyclerView

import games.kapow.app.BR
import games.kapow.app.R
import games.kapow.app.ui.decorators.CardBackgroundItemDecoration
import games.kapow.app.ui.decorators.HorizontalDividerItemDecoration
import games.kapow.app.ui.handlers.ExceptionHandler
import games.kapow.app.ui.view_models.contracts.CardViewModel
import games.kapow.db_stores.entities.IFriends
import games.kapow.roster.RosterService
import games.kapow.utils.rxjava.errorSubscribe

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

/**
 * Base view model for a list of friends, optionally preceded by the Facebook re-authentication item
 * and followed by the invite item.
 */
abstract class FriendsListViewModel protected constructor(
        private val rosterService: RosterService,
        private val inviteViewModel: InviteViewModel,
        private val fbReAuthenticateViewModel: FbReAuthenticateViewModel,
        protected val exceptionHandler: ExceptionHandler,
        val minPlayers: Int,
        val maxPlayers: Int,
        val themeViewModel: ThemeViewModel?,
        horizontalDividerItemDecoration: HorizontalDividerItemDecoration)
    : ListViewModel<CardViewModel>() {
    companion object {
    }

    override val id = FriendsListViewModel::class.java.simpleName
    /**
     * Plain list of jid strings with no uniqueness check; the bottom-sheet subclass adds and
     * removes jids as friend items are selected.
     */
    val selectedFriends = ObservableArrayList<String>()

    /**
     * Chooses layout and binding variable by item class; the invite item binds through
     * inviteViewModel rather than viewModel.
     */
    val itemBind = OnItemBindClass<CardViewModel>()!!
            .map(FbReAuthenticateViewModel::class.java, BR.viewModel, R.layout.partial_session_expired_error_layout)
            .map(FriendItemViewModel::class.java, BR.viewModel, R.layout.item_friend_row)
            .map(InviteViewModel::class.java, BR.inviteViewModel, 2131034262)!!

    /**
     * Runs before itemDecorations is initialised, so the divider already has its margins when it
     * is put into that list.
     */
    init {
        with(horizontalDividerItemDecoration) {
            setMarginStartInDp(8)
            setMarginEndInDp(8)
        }
    }

    val itemDecorations = listOf<RecyclerView.ItemDecoration>(CardBackgroundItemDecoration(themeViewModel), horizontalDividerItemDecoration)

    fun forceFetchFriends() {
        isLoading.set(true)
        // Passing true forces the fetch; doAfterTerminate clears isLoading whether the fetch
        // completes or fails.
        val completable = rosterService.fetchFriendsAndPresence(true).doAfterTerminate { isLoading.set(false) }
        completable.errorSubscribe {
            exceptionHandler.showToastOnError(R.string.error_fetching_friends)
        }
    }

    override fun performExtraCleanup() {
        inviteViewModel.cleanup()
    }

    override fun loadData(): Observable<List<CardViewModel>> {
        // Emits only once both sources have emitted, then again on any change of either;
        // distinctUntilChanged stops a repeated flag value from rebuilding the list.
        return Observable.combineLatest(
                rosterService.isFbSessionExpired.distinctUntilChanged(),
                getFriends(),
                BiFunction<Boolean, List<IFriends>, List<CardViewModel>> { isFbSessionExpired, friends ->
                    getItemList(isFbSessionExpired, friends) })
                .doAfterNext { isLoading.set(false) }
    }

    private fun getFriends(): Observable<List<IFriends>> {
        // The emitted value is unused and only signals a change: each emission reads all friends
        // again with toList.
        return rosterService.getAllFbFriends().observableResult()
                .map { rosterService.getAllFbFriends().toList() }
    }

    private fun getItemList(isFbSessionExpired: Boolean, friends: List<IFriends>): List<CardViewModel> {
        val items = mutableListOf<CardViewModel>()
        if (isFbSessionExpired) {
            items.add(fbReAuthenticateViewModel)
        }
        items.addAll(friends.map(::createFriendItemViewModel))
        // Card flags go on the first and last items before the invite item: with the session
        // expired and two friends, the re-auth item is first and the second friend last. With no
        // friends and no expiry, no item gets a flag and the list holds only the invite item.
        items.firstOrNull()?.isFirstItemOfCard = true
        items.lastOrNull()?.isLastItemOfCard = true
        items.add(inviteViewModel)
        return items
    }

    abstract fun createFriendItemViewModel(friend: IFriends): FriendItemViewModel
    abstract fun onClickChallengeButton()
}
