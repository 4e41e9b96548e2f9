/*
 * Backs a list of finished rooms shown through a binding adapter. roomsList holds the rows and
 * finishedRoomBinding wires each one to its layout. Each row's layout calls setRoomFinishedText
 * with its room to get the text of the game and the opponents, followed by a timestamp.
 */
package games.kapow.app.ui.view_models

import android.content.Context
import android.databinding.ObservableArrayList
import android.databinding.ObservableBoolean
import android.text.SpannableStringBuilder
import android.view.View
import games.kapow.app.BR
import games.kapow.app.R
import games.kapow.app.ui.handlers.GameInitHandler
import games.kapow.db_stores.entities.IRooms
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.utils.DateAndTimeUtil
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind

class FinishedRoomsListViewModel(
        private val context: Context,
        private val jid: Jid,
        private val gameInitHandler: GameInitHandler
) {
    val roomsList = ObservableArrayList<IRooms>()
    val isRoomsLoaded = ObservableBoolean(false)

    /**
     * Runs each time a row is bound, so every bind creates a new PlayersCircularSeriesViewModel
     * for that room.
     */
    val finishedRoomBinding: ItemBinding<IRooms> = ItemBinding.of<IRooms>(OnItemBind { binding, _, item ->
        binding.set(BR.room, R.layout.item_finished_room_row)
        binding.bindExtra(BR.gameInitHandler, gameInitHandler)
        binding.bindExtra(BR.recentlyFinished, this)
        binding.bindExtra(BR.playersList, PlayersCircularSeriesViewModel(jid, item))
    })

    /**
     * The room's lastModified time is appended as the end timestamp, styled with the two colours.
     */
    fun setRoomFinishedText(room: IRooms, view: View): SpannableStringBuilder {
        val mainText = getRoomFinishedText(room)
        return DateAndTimeUtil.getTimestampEndSpannableStringAndSetToView(mainText, room.lastModified, view, R.color.text_level_one_black, R.color.text_level_two_black)
    }

    private fun getRoomFinishedText(room: IRooms): String {
        // Opponents are the players whose bare jid differs from this user's. For players Me, Ana
        // and Raj the result is "Ana, Raj"; if only the user is in the room, the name list is
        // empty.
        val opponentPlayerNames = room.players.asSequence()
                .filter { player -> player.playerProfile.jid != jid.bareJid }
                .map { player -> player.playerProfile.firstName }.joinToString(", ")
        return context.getString(R.string.room_finished, room.game.name, opponentPlayerNames)
    }
}
