/*
 * Database action run by invoking it with an entity store: it upserts the given Rooms, then sets
 * DELETED on rows whose ROOM_JID is listed.
 */
package games.kapow.db_stores

import games.kapow.db_stores.entities.IRooms
import games.kapow.db_stores.entities.Rooms
import io.requery.kotlin.BlockingEntityStore

internal class UpdateRoomsListAction(private val updatedRooms: List<Rooms>, private val deletedRoomJids: List<String>): Function1<BlockingEntityStore<Any>, Int> {

    override fun invoke(db: BlockingEntityStore<Any>): Int {
        // Upsert the updated rooms first, then flag the deleted rooms
        db.upsert<Rooms>(updatedRooms)
        // The returned Int is the row count of this update only; the upsert's result is not
        // included.
        return db.update<IRooms>(IRooms::class)
                .set(Rooms.DELETED, true)
                .where(Rooms.ROOM_JID.`in`(deletedRoomJids))
                .get().call()
    }

}
