package games.kapow.db_stores

import games.kapow.db_stores.entities.IGames
import games.kapow.db_stores.entities.IRooms
import games.kapow.db_stores.entities.Players
import games.kapow.db_stores.entities.Rooms
import io.reactivex.Observable
import io.requery.kotlin.`in`
import io.requery.kotlin.desc
import io.requery.kotlin.eq
import io.requery.reactivex.KotlinReactiveEntityStore
import io.requery.reactivex.ReactiveResult

// Queries that fetch rooms: all rooms in waiting, invited rooms, and the active rooms of a game.
class RoomStore(
        final private val data: KotlinReactiveEntityStore<Any>,
        private val jid: String
) {

    /**
     * Most recently modified rooms come first.
     */
    fun getAllRoomsInWaiting(): ReactiveResult<Rooms> =
            getAllRoomsInWaitingQuery()
                    .orderBy(IRooms::lastModified.desc())
                    .get()

    /**
     * Most recently modified rooms come first.
     */
    fun getInvitedRooms(): ReactiveResult<Rooms> =
           getInvitedRoomsQuery()
                    .orderBy(IRooms::lastModified.desc())
                   .get()

    /**
     * The join yields one row per player, so distinct keeps each room once. Only rooms where jid
     * is ACCEPTED or INVITED count, and rooms still waiting for the host or for all players are
     * left out.
     */
    fun getActiveRoomsForGame(game: IGames): Observable<Rooms> =
            data
                    .select(Rooms::class)
                    .distinct()
                    .join(Players::class).on(Rooms.ROOM_JID eq Players.ROOM_ID)
                    .where((IRooms::isWaitingForHost eq false)
                            and (IRooms::roomJid `in` data
                            .select(Players.ROOM_ID)
                            .where(Players.AFFILIATION.`in`(listOf("ACCEPTED", "INVITED"))
                                    and Players.PLAYER_PROFILE_ID.eq(jid)))
                            and (IRooms::isWaitingForAll eq false)
                            and (IRooms::game eq game))
                    .get()
                    .observable()

}
