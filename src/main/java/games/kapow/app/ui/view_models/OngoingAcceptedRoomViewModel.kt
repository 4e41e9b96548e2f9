package games.kapow.app.ui.view_models

import android.databinding.ObservableBoolean
import android.text.SpannableStringBuilder
import android.view.View

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

import games.kapow.app.ui.RoomListTextUtils
import games.kapow.app.ui.handlers.GameInitHandler
import games.kapow.app.ui.view_models.contracts.CardViewModel
import games.kapow.db_stores.entities.IRooms
import games.kapow.db_stores.entities.Rooms
import games.kapow.medusa.EventConstants
import games.kapow.olympus_commons.businessObjects.Jid

/**
 * Expose list of players within a room through model thus representing details of the ongoing accepted room.
 */
@AutoFactory
class OngoingAcceptedRoomViewModel(@param:Provided private val themeViewModel: ThemeViewModel,
                                   @param:Provided private val jid: Jid,
                                   @param:Provided private val gameInitHandler: GameInitHandler,
                                   private val room: Rooms,
                                   private val isDismissed: ObservableBoolean) : CardViewModel() {

    /**
     * The room JID is the item id, so the same room keeps its id across list refreshes.
     */
    override val id: String = room.roomJid

    val playersList = PlayersCircularSeriesViewModel(jid, room)

    /**
     * Fetch the room details using [RoomListTextUtils] for setting the status
     * message of the room.
     *
     * @param view [View] reference
     * @return Status message
     */
    fun getRoomStatus(view: View): SpannableStringBuilder {
        return RoomListTextUtils.getAcceptedRoomText(view, room, jid)
    }

    /**
     * Handler function from the data binding for launching the game once the ongoing room
     * is clicked on from the card.
     */
    fun onClick() {
        // The caller owns this flag; it is set before the room starts, so the container is
        // dismissed even when launching takes time.
        isDismissed.set(true)
        gameInitHandler.startRoom(room.game.id, room.roomJid, room, EventConstants.Source.ONGOING_BOTTOMSHEET,
                EventConstants.PrimaryScreen.WEBVIEW)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OngoingAcceptedRoomViewModel) {
            return false
        }

        // Only the room decides equality; theme, jid and handler are ignored, so two view models
        // built from equal rooms count as the same item.
        return if (room != other.room) false else true
    }

    override fun hashCode(): Int {
        // Matches equals by hashing the room alone.
        return room.hashCode()
    }

}
