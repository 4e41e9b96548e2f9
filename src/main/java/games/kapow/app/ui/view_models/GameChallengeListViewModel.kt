/*
 * Backs the list of game invitations from friends: accepting hands the room's jid, game id and
 * room to GameInitHandler, tagged with the your-games source and screen, while image and text
 * lookups go to RoomListTextUtils.
 */
package games.kapow.app.ui.view_models

import android.databinding.ObservableBoolean
import android.text.SpannableStringBuilder
import android.view.View

import games.kapow.app.ui.RoomListTextUtils
import games.kapow.app.ui.handlers.GameInitHandler
import games.kapow.db_stores.entities.IRooms
import games.kapow.medusa.EventConstants

/**
 * ViewModel to represent the view to accept game challenge from friends.
 *
 */
class GameChallengeListViewModel(private val gameInitHandler: GameInitHandler) {
    /**
     * Starts false; nothing in this class sets it.
     */
    val isRoomsLoaded = ObservableBoolean(false)

    fun onClickChallengeAcceptButton(room: IRooms) {
        gameInitHandler.acceptInvite(room.roomJid, room.game.id, room,
            source = EventConstants.Source.YOUR_GAMES, primaryScreen = EventConstants.PrimaryScreen.YOUR_GAMES)
    }

    fun getInviterImageUri(room: IRooms) = RoomListTextUtils.getInviterImageUri(room)

    fun setInvitationText(view: View, room: IRooms): SpannableStringBuilder = RoomListTextUtils.getInvitedRoomTextForGame(view, room)
}
