package games.kapow.db_stores

import games.kapow.db_stores.entities.Games
import games.kapow.db_stores.entities.IGames
import games.kapow.db_stores.entities.IRooms
import games.kapow.db_stores.entities.Players
import games.kapow.db_stores.entities.Rooms
import io.requery.kotlin.WhereAndOr
import io.requery.kotlin.`in`
import io.requery.kotlin.eq
import io.requery.kotlin.notIn
import io.requery.reactivex.KotlinReactiveEntityStore
import io.requery.reactivex.ReactiveResult

/**
 * Every query here is scoped to jid, matched against the player profile id.
 */
class RoomStore(private val data: KotlinReactiveEntityStore<Any>, private val jid: String) {
    /**
     * Distinct is needed because the join yields one row per player in a room, and without it a
     * room would repeat once for each of its players.
     */
    private fun getInvitedRoomsQuery(): WhereAndOr<ReactiveResult<Rooms>> {
        // This represents joining the rooms table with the players table on
        // the room's room jid and the players room id field.
        val joinRoomsPlayersOn = data.select(Rooms::class)
                .distinct()
                .join(Players::class)
                .on(Rooms.ROOM_JID.eq(Players.ROOM_ID))

        // Ids of the rooms in which the current player's affiliation is INVITED.
        val roomsSelectedJid = data.select(
                Players.ROOM_ID)
                .where(Players.AFFILIATION.eq("INVITED").and(Players.PLAYER_PROFILE_ID.eq(this.jid)))
        // Keeps rooms whose own invited flag is false but where this player's affiliation row is
        // INVITED, so the room-level flag and the player's affiliation are checked separately.
        val selectedRoomsInvited = (IRooms::invited
                eq false
                ) and (IRooms::roomJid
                `in` roomsSelectedJid
                ) and (IRooms::invited
                eq false)

        // Ids of the games whose invited flag is false
        val roomsWithoutInvitedGames = data.select(
                Games.ID)
                .where(IGames::invited eq false)

        // Leave out rooms whose jid is one of those game ids
        val notInNestedGames = IRooms::roomJid notIn roomsWithoutInvitedGames

        // finally slap it all together
        return joinRoomsPlayersOn.where(selectedRoomsInvited and notInNestedGames)
    }
}
