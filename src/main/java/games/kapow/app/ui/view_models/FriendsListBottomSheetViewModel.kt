package games.kapow.app.ui.view_models

import android.databinding.Observable
import android.databinding.Observable.OnPropertyChangedCallback
import android.databinding.ObservableBoolean
import android.databinding.ObservableList
import android.databinding.ObservableList.OnListChangedCallback

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

import games.kapow.app.R
import games.kapow.app.ui.decorators.HorizontalDividerItemDecorationFactory
import games.kapow.app.ui.handlers.ExceptionHandler
import games.kapow.app.ui.handlers.InviteHandler
import games.kapow.app.ui.handlers.RoomInviteHandler
import games.kapow.app.ui.view_models.contracts.CardViewModel
import games.kapow.db_stores.entities.IFriends
import games.kapow.electra.models.RoomManager
import games.kapow.roster.RosterService
import games.kapow.utils.rxjava.errorSubscribe

/**
 * Friends list shown in a bottom sheet, used to pick the friends to challenge.
 *
 */
@AutoFactory
class FriendsListBottomSheetViewModel(
        @Provided private val bottomSheetFriendItemViewModelFactory: BottomSheetFriendItemViewModelFactory,
        @Provided private val friendSelectionItemViewModelFactory: FriendSelectionItemViewModelFactory,
        @Provided private val roomManager: RoomManager,
        @Provided inviteViewModelFactory: InviteViewModelFactory,
        @Provided rosterService: RosterService,
        @Provided exceptionHandler: ExceptionHandler,
        @Provided themeViewModel: ThemeViewModel,
        @Provided horizontalDividerItemDecorationFactory: HorizontalDividerItemDecorationFactory,
        private val inviteHandler: RoomInviteHandler,
        minPlayers: Int,
        maxPlayers: Int,
        fbReAuthenticateViewModel: FbReAuthenticateViewModel) : FriendsListViewModel(
        rosterService,
        inviteViewModelFactory.create(inviteHandler as InviteHandler, themeViewModel), fbReAuthenticateViewModel,
        exceptionHandler, minPlayers, maxPlayers, themeViewModel,
        horizontalDividerItemDecorationFactory.create(R.color.alphaBlack_14)) {

    /**
     * Listens to items being added to or removed from the list of the view model to keep
     * selectedFriends in sync with the selection of each friend item.
     *
     * Any item changes in the list are not tracked here. This does mean that in case the size of the
     * list has not changed but the options are changed, selectedFriends will still have the players
     * that are selected in it.
     */
    private var listChangeCallback: OnListChangedCallback<ObservableList<CardViewModel>>? = null

    init {
        // With maxPlayers of 1 the friend items invite directly, so selection is not tracked and
        // listChangeCallback stays null.
        if(maxPlayers > 1) {
            listChangeCallback = addFriendSelectedListener()
        }
        // This runs after the listener is registered, so any insertion into the list that it
        // causes reaches onItemRangeInserted.
        updateItems()
    }

    override fun performExtraCleanup() {
        // The list listener is detached before the base cleanup runs. Nothing is detached when
        // maxPlayers is 1.
        listChangeCallback?.run {
            list.removeOnListChangedCallback(this)
        }
        super.performExtraCleanup()
    }

    override fun onClickChallengeButton() {
        // Too few friends selected
        if (selectedFriends.size in 0..minPlayers - 1) TODO("show toast?")
        val room = roomManager.room
        // Without a current room, a new one is created with the selected friends and errors show a
        // toast. Otherwise the selected friends are added to the existing room.
        if(room == null) {
            inviteHandler.createRoom(selectedFriends).errorSubscribe {
                exceptionHandler.showToastOnError()
            }
        } else {
            inviteHandler.addPlayers(selectedFriends)
        }
    }

    override fun createFriendItemViewModel(friend: IFriends): FriendItemViewModel =
            when(maxPlayers) {
                1 -> bottomSheetFriendItemViewModelFactory.create(inviteHandler, friend)
                else -> friendSelectionItemViewModelFactory.create(friend)
            }

    private fun addFriendSelectedListener(): OnListChangedCallback<ObservableList<CardViewModel>> {
        val callback = object: OnListChangedCallback<ObservableList<CardViewModel>>() {
            // Holds each listed friend's item and selection callback, keyed by jid, so they can be
            // detached when the item leaves the list.
            private val callbacks = mutableMapOf<String, Pair<FriendSelectionItemViewModel, OnPropertyChangedCallback>>()
            override fun onChanged(sender: ObservableList<CardViewModel>) {}
            override fun onItemRangeMoved(sender: ObservableList<CardViewModel>, fromPosition: Int, toPosition: Int, itemCount: Int) {}
            override fun onItemRangeChanged(sender: ObservableList<CardViewModel>, positionStart: Int, itemCount: Int) {}

            // The list already holds all of its new items when it reports a change, so the
            // positions given may not name the items removed or inserted: both look at the whole
            // list instead.
            override fun onItemRangeRemoved(sender: ObservableList<CardViewModel>, positionStart: Int, itemCount: Int) {
                (callbacks.keys - sender.map { it.id }).forEach { jid ->
                    val (item, callback) = callbacks.remove(jid)!!
                    item.isSelected.removeOnPropertyChangedCallback(callback)
                    // Dropping the jid keeps a friend who is no longer listed out of the
                    // challenge.
                    selectedFriends.remove(jid)
            } }

            override fun onItemRangeInserted(sender: ObservableList<CardViewModel>, positionStart: Int, itemCount: Int) {
                sender.forEach {
                    val item = it as? FriendSelectionItemViewModel ?: return@forEach
                    val jid = item.friend.profile.jid
                    if (callbacks.containsKey(jid)) return@forEach
                    // Mirrors isSelected into selectedFriends: true adds the jid and false removes
                    // it.
                    val callback = object: OnPropertyChangedCallback() {
                        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                            if((sender as ObservableBoolean).get()) {
                                selectedFriends += jid
                            } else {
                                selectedFriends -= jid
                            }
                    } }
                    callbacks[jid] = Pair(item, callback)
                    item.isSelected.addOnPropertyChangedCallback(callback)
            } }
        }
        // The callback is returned so performExtraCleanup can unregister it from the same list.
        list.addOnListChangedCallback(callback)
        return callback
    }
}
