/*
 * Stores per-room preferences keyed by room and key: build an entity with getRoomPrefEntity, save
 * it with insertOrUpdateRoomPref, and read it back through getRoomPref.
 */
package games.kapow.db_stores

import games.kapow.db_stores.entities.IRoomPrefs
import games.kapow.db_stores.entities.IRooms
import games.kapow.db_stores.entities.RoomPrefs

import io.reactivex.Single
import io.requery.proxy.CompositeKey

class RoomPrefsStore(dbStore: DbStore) {
    private val data = dbStore.data

    fun insertOrUpdateRoomPref(roomPref: IRoomPrefs)
    {
        data.toBlocking()
                .upsert(roomPref)
    }

    fun getRoomPref(room: IRooms, key: String): Single<IRoomPrefs> {
        // ROOM and KEY together form the lookup key, so both are required.
        val compositeKey = CompositeKey(mutableMapOf(RoomPrefs.ROOM.to(room), RoomPrefs.KEY.to(key)))
        val roomPref = data.findByKey(IRoomPrefs::class, compositeKey)
        return roomPref.toSingle()
    }

    companion object {
        @JvmStatic
        fun getRoomPrefEntity(room: IRooms, key: String, value: String?): IRoomPrefs {
            // The returned entity is not stored until it is passed to insertOrUpdateRoomPref.
            return RoomPrefs().apply{
               setRoom(room)
               setKey(key)
               setValue(value)
            }
        }
    }
}
