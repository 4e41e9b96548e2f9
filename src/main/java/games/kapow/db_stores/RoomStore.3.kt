package games.kapow.db_stores

import games.kapow.db_stores.entities.Games
import games.kapow.db_stores.entities.IPlayers
import games.kapow.db_stores.entities.IRooms
import games.kapow.db_stores.entities.Rooms
import io.requery.kotlin.eq
import io.requery.reactivex.KotlinReactiveEntityStore
import io.requery.reactivex.ReactiveResult

class RoomStore(private val data: KotlinReactiveEntityStore<Any>) {
  /**
   * nextPlayerJid updated for room
   * @param nextPlayerJid String
   */
  fun updateNextPlayerJid(roomJid: String, nextPlayerJid: String, lastModified: Long) {
    // One transaction, so the player change and the timestamp commit or fail together.
    data.toBlocking().withTransaction {
      update(IRooms::class)
          .set(Rooms.NEXT_PLAYER_JID, nextPlayerJid)
          .where(IRooms::deleted eq false)
          .and(IRooms::roomJid eq roomJid)
          .get()
          .value()
      updateRoomLastModifiedTimeStamp(roomJid, lastModified)
      logger.debug("nextPlayerJid updated for $roomJid as $nextPlayerJid")
    }
  }

  /**
   * has game ended updated for room
   * @param roomJid String
   */
  fun markRoomAsEnded(roomJid: String, lastModified: Long): Int {
    val query = data.update(IRooms::class)
        .set(Rooms.HAS_GAME_ENDED, true)
        .set(Rooms.LAST_MODIFIED, lastModified)
        .where((IRooms::roomJid eq roomJid)
            .and(IRooms::deleted eq false)
            .and(IRooms::hasGameEnded eq false))
    // Returns the number of rows updated: 0 when the room is missing, deleted or already ended, so
    // only one caller sees 1.
    return query.get().value()
  }

  /**
   * Player inserted for room
   * @param playerEntity IPlayers
   * @param roomJid String
   */
  fun insertOrUpdatePlayer(roomJid: String, playerEntity: IPlayers, timestamp: Long) {
    // Upsert and timestamp share one transaction.
    data.toBlocking().withTransaction {
      val upserted = upsert(playerEntity)
      updateRoomLastModifiedTimeStamp(roomJid, timestamp)
      logger.debug("[Upserted]: $upserted")
    }
  }

  /**
   * Change room lock status
   * @param roomJid String
   * @param isLocked Boolean
   */
  fun updateRoomLockStatus(roomJid: String, isLocked: Boolean, lastModified: Long) {
    data.update(IRooms::class).set(Rooms.LOCKED, isLocked)
        .set<Long>(Rooms.LAST_MODIFIED, lastModified)
        .where(Rooms.DELETED eq false)
        .and(Rooms.ROOM_JID eq roomJid)
        .get()
        .value()
    logger.debug("isLocked updated for $roomJid as $isLocked")
  }

  /**
   * get list of recently played games
   * @return ReactiveResult<Games>
   */
  fun getRecentlyPlayedGames(count: Int? = null): ReactiveResult<Games> {
    // Grouping by game and ordering by each game's newest room LAST_MODIFIED lists every game
    // once, most recently active first.
    val query = data.select(Games::class)
        .join(Rooms::class)
        .on(Rooms.GAME_ID eq Games.ID)
        .where((Rooms.DELETED eq false) and (Games.USER_REGISTERED eq true))
        .groupBy(Games.ID)
        .orderBy(Rooms.LAST_MODIFIED.max().desc())

    // The inner return leaves the function with the limited result, so a null count is the only
    // path to the unlimited query.
    return count?.apply {
      return query.limit(this).get()
    } ?: query.get()
  }

  /**
   * deleted updated for room
   * @param roomJid String
   */
  fun deleteRoom(roomJid: String) {
    // Soft delete that ignores the current deleted flag, so repeated calls leave the same state.
    data.update(IRooms::class)
        .set(Rooms.DELETED, true)
        .where(Rooms.ROOM_JID eq roomJid)
        .get()
        .call()
    logger.debug("Deleted room with roomJid: $roomJid")
  }
}
