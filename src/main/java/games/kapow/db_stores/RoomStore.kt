package games.kapow.db_stores

import games.kapow.config_module.AppConfig
import games.kapow.db_stores.entities.IRooms
import games.kapow.db_stores.entities.Rooms
import games.kapow.olympus_commons.businessObjects.Jid
import io.requery.kotlin.desc
import io.requery.kotlin.eq
import io.requery.kotlin.lt
import io.requery.reactivex.KotlinReactiveEntityStore
import io.requery.reactivex.ReactiveResult
import to.talk.logging.LoggerFactory

class RoomStore(dbStore: DbStore, guid: String) {

    companion object {
        private val logger = LoggerFactory.getTrimmer(RoomStore::class.java.simpleName)
    }

    private val data: KotlinReactiveEntityStore<Any> = dbStore.data
    private val jid = Jid(guid, AppConfig.getS("app.domain"), null).bareJid

    fun insertOrUpdateRoom(room: IRooms) {
        // Blocks until the write finishes, so the debug line is logged only after the upsert
        // succeeds.
        data.toBlocking().upsert(room)
        logger.debug("[Upserted]: $room")
    }

    // Only moves the timestamp forward, and only for a room that is not deleted.
    fun updateRoomLastModifiedTimeStamp(roomJid: String, lastModified: Long): Int {
        // Returns the number of rows changed. 0 means the room is deleted or missing, or its
        // stored timestamp is already equal or newer, since the comparison is strict.
        return data.update(IRooms::class).set(Rooms.LAST_MODIFIED, lastModified)
                .where((IRooms::isDeleted eq false) and (IRooms::roomJid eq roomJid) and (IRooms::lastModified lt lastModified))
                .get().value()
    }

    fun getNonDeletedRoomById(roomJid: String):
            ReactiveResult<IRooms> {
        val resultReactiveResult: ReactiveResult<IRooms> = data.select<IRooms, IRooms>(IRooms::class)
                .where((IRooms::isDeleted eq false) and (IRooms::roomJid eq roomJid))
                .get()
        return resultReactiveResult
    }

    fun getRoomById(roomJid: String):
            ReactiveResult<IRooms> {
        // Unlike getNonDeletedRoomById, this also matches rooms marked deleted.
        val resultReactiveResult: ReactiveResult<IRooms> = data.select<IRooms, IRooms>(IRooms::class)
                .where(IRooms::roomJid eq roomJid)
                .get()
        return resultReactiveResult
    }

    fun getAllRoomsInYourTurn():
            ReactiveResult<Rooms> {
        // Most recently modified rooms come first.
        val resultReactiveResult: ReactiveResult<Rooms> = getAllRoomsInYourTurnQuery()
                .orderBy(IRooms::lastModified.desc()).get()
        return resultReactiveResult
    }


}
