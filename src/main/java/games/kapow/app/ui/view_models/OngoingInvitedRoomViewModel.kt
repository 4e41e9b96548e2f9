/*
 * A row for one room invitation. Its status text and inviter image come from the room through
 * RoomListTextUtils. A click raises the list's shared dismissed flag, then accepts the invite
 * through gameInitHandler with this list's source and the web view as primary screen. Equality and
 * hashing rely only on the room.
 */
package games.kapow.app.ui.view_models

import android.databinding.ObservableBoolean
import android.text.SpannableStringBuilder
import android.view.View

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

import games.kapow.app.ui.RoomListTextUtils
import games.kapow.app.ui.handlers.GameInitHandler
import games.kapow.app.ui.view_models.contracts.CardViewModel
import games.kapow.db_stores.entities.Rooms
import games.kapow.medusa.EventConstants

@AutoFactory
class OngoingInvitedRoomViewModel(@Provided val themeViewModel: ThemeViewModel,
                                  @Provided private val gameInitHandler: GameInitHandler,
                                  private val room: Rooms,
                                  private val isDismissed: ObservableBoolean,
                                  private val source: EventConstants.Source)
    : CardViewModel() {
    /**
     * Uses the room's jid, so rows for different rooms get distinct ids.
     */
    override val id: String = room.roomJid

    fun getRoomStatus(view: View): SpannableStringBuilder = RoomListTextUtils.getInvitedRoomText(view, room)

    fun getInviterImageUri(): String? = RoomListTextUtils.getInviterImageUri(room)

    fun onClick() {
        // Set before acceptInvite is called, and this is the flag shared by every row of the
        // owning list.
        isDismissed.set(true)
        gameInitHandler.acceptInvite(room.roomJid, room.game.id, room,
                source = source, primaryScreen = EventConstants.PrimaryScreen.WEBVIEW)
    }

    override fun equals(other: Any?): Boolean =
            when {
                this === other -> true
                other !is OngoingInvitedRoomViewModel -> false
                else -> room == other.room
            }

    override fun hashCode(): Int = room.hashCode()
}
