/*
 * Builds the status line for a room in a list. The sentence is chosen from the room's lock state,
 * its match type and its players' affiliations, or it is an invitation sentence naming the room
 * creator. DateAndTimeUtil then combines that text, room.lastModified and the view into a
 * SpannableStringBuilder. getRoomString makes the status choice, and the public methods differ
 * only in which sentence they pass on. The inviter is found by matching each player's profile jid
 * against room.creator.jid.
 */
package games.kapow.app.ui

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View

import games.kapow.db_stores.entities.IPlayers
import games.kapow.db_stores.entities.IRooms
import games.kapow.db_stores.models.MatchType
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.electra.models.responses.Player
import games.kapow.utils.DateAndTimeUtil

import to.talk.droid.R

object RoomListTextUtils {

    /**
     * getRoomString compares the bare JID against each player's profile jid to leave out the
     * current user.
     */
    fun setRoomStatusText(room: IRooms, view: View, jid: Jid): SpannableStringBuilder {
        val text = getRoomString(view.context, room, jid.bareJid)
        return DateAndTimeUtil.getTimestampEndSpannableStringAndSetToView(
            text,
            room.lastModified,
            view,
            2131755102,
            2131755118
        )
    }

    /**
     * Produces the same result as setRoomStatusText; only the parameter order differs.
     */
    fun getAcceptedRoomText(view: View, room: IRooms, jid: Jid): SpannableStringBuilder {
        val text = getRoomString(view.context, room, jid.bareJid)
        return DateAndTimeUtil.getTimestampEndSpannableStringAndSetToView(
            text,
            room.lastModified,
            view,
            2131755102,
            2131755118
        )
    }

    /**
     * If the creator is not among room.players, the placeholder gets an empty name.
     */
    fun getInvitedRoomText(view: View, room: IRooms): SpannableStringBuilder {
        val text = view.context.getString(R.string.list_item_room_invited_text, getInviterName(room))
        return DateAndTimeUtil.getTimestampEndSpannableStringAndSetToView(
            text,
            room.lastModified,
            view,
            2131755102,
            2131755118
        )
    }

    /**
     * room.game.name is the second format argument, after the inviter's first name.
     */
    fun getInvitedRoomTextForGame(view: View, room: IRooms): SpannableStringBuilder {
        val text = view.context.getString(R.string.list_item_room_invited_text_for_game, getInviterName(room), room.game.name)
        return DateAndTimeUtil.getTimestampEndSpannableStringAndSetToView(
            text,
            room.lastModified,
            view,
            2131755102,
            2131755118
        )
    }

    /**
     * Uses the first player whose profile jid equals the creator's jid; with no match it returns
     * an empty string.
     */
    private fun getInviterName(room: IRooms): String {
        val owner: IPlayers? = room.players.find { w -> w.playerProfile.jid == room.creator.jid }
        return owner?.playerProfile?.firstName ?: ""
    }

    /**
     * Unlocked rooms always show the awaiting text. Locked SOLO rooms show the solo text. Other
     * locked rooms list invited players first, and only when there are none do they list the other
     * players who accepted, left or rejected. Example: a locked non-solo room with A INVITED and B
     * ACCEPTED yields waiting-for with "A".
     */
    private fun getRoomString(context: Context, room: IRooms, userJid: String): String {
        return if (room.isLocked) {
            if (room.matchType == MatchType.SOLO) {
                context.getString(R.string.playing_solo)
            } else {
                // Affiliation is held as a string, so it is compared with the enum constant's
                // name.
                val invitedPlayers: List<String> =
                    room.players.filter { w -> w.affiliation == Player.Affiliation.INVITED.name }.map { p -> p.playerProfile.firstName }
                if (invitedPlayers.isNotEmpty()) {
                    context.getString(R.string.list_item_room_waiting_for, invitedPlayers.joinToString(", "))
                } else {
                    // If no other player matches, joinToString gives an empty string, which is
                    // still passed into the format.
                    val playerArray: Array<String> = room.players.filter { w -> w.playerProfile.jid != userJid }.filter { w ->
                        w.affiliation in arrayOf(
                            Player.Affiliation.ACCEPTED.name,
                            Player.Affiliation.LEFT.name,
                            Player.Affiliation.REJECTED.name
                        )
                    }
                        .map { p ->
                            p.playerProfile.firstName
                        }.toTypedArray()
                    context.getString(R.string.list_item_room_user_left_room, playerArray.joinToString(", "))
                }
            }
        } else {
            context.getString(R.string.awaiting_opponent)
        }
    }

    /**
     * Does the same creator lookup as getInviterName but returns imageUri, or an empty string when
     * nothing matches.
     */
    fun getInviterImageUri(room: IRooms): String {
        val owner: IPlayers? = room.players.find { w -> w.playerProfile.jid == room.creator.jid }
        return owner?.playerProfile?.imageUri ?: ""
    }
}
